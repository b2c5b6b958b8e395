/*
 * Holds the data for a product's detail page and passes it through unchanged. Nearly every value
 * is a String that a plain getter/setter pair stores and returns, with no parsing, validation or
 * cross-field logic. Three nested classes describe repeated entries: Loan_cycle for period
 * options, Amount_reslu for name/value/url rows and Amount_detail for name/value rows. The outer
 * object holds lists of these entries plus one separately stored Loan_cycle. No setter depends on
 * another, so fields can be filled in any order, and any field left unset keeps its Java default.
 */
package com.selmenex.loan.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取详情页数据
 *
 */
public class ProductMainInfo implements Serializable {

    /**
     * Fixed serialization version. Keep it as it is while the field layout stays compatible; a
     * different value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Lists start as null, not empty, so readers must handle null when the data never set them.
     * Each setter stores the caller's list reference as is, so later edits to that list show
     * through the getter.
     */
    private List<Amount_detail> amount_detail;
    /**
     * The element type is Amount_reslu, while the field and its accessors are spelled
     * amount_reslut. Binding by field and binding by accessor therefore both see the property name
     * amount_reslut.
     */
    private List<Amount_reslu> amount_reslut;
    /**
     * Money values such as this one are kept as raw Strings and no arithmetic is done on them
     * here. Any numeric parsing or formatting happens wherever the value is used, along with its
     * failure on empty or non-numeric text.
     */
    private String amount;
    private String amount_valid_date;
    private String approved_amount;
    private String approved_amount_unit;
    private String sign;
    private String desc;
    /**
     * This is a primitive long, so an object whose cid was never set reports 0 rather than null.
     * Callers cannot tell an unset cid from an explicit 0.
     */
    private long cid;
    private String url;
    private String send_lib_desc;
    /**
     * This holds the list of period options. The single option kept in loan_cycle_checked is
     * stored separately, and nothing here keeps the two in agreement.
     */
    private List<Loan_cycle> loan_cycle;
    /**
     * Like cid, this is a primitive long that reads 0 when never set, and it is stored exactly as
     * given, including negative values.
     */
    private long money_increase;
    /**
     * Unlike the other fields this one is public, so it can be read or written directly as well as
     * through getProtocol_url and setProtocol_url. Both paths reach the same field.
     */
    public String protocol_url;
    private String lid;
    private String repayment_cycle;
    private String repayment_money;
    private String will_repayment_cycle;
    private String will_repayment_money;
    private String current_repayment_money;
    private String user_banacle_money;
    private String jxd_desc;
    private String desc1;
    private String desc2;
    private String desc3;
    private String protocol_authorization_url;
    private String person_agreement_url;
    private String protocol_manager_url;
    private String default_amount;
    private String proId;
    private String vflag;
    private String product_detail_url;
    private String will_repay_guaran_money;
    private String repay_type;
    /**
     * The lower and upper bounds are Strings and are never compared with each other or with any
     * amount here. A lower bound above the upper one is stored unchanged.
     */
    private String lower_limit_amount;
    private String upper_limit_amount;
    private String loanAmount;
    private String loan_amount_desc;
    private String msg;
    /**
     * Flags such as isOverTime, seckill_isopen and vflag are Strings, not booleans. An unset flag
     * is null, and any yes/no test on it is a text comparison made by the caller.
     */
    private String isOverTime;
    private String seckill_isopen;
    private String seckill_title;
    /**
     * This is one Loan_cycle held apart from the loan_cycle list. It need not be an element of
     * that list or the entry whose checked value is set, because the setter stores whatever object
     * it is given.
     */
    private Loan_cycle loan_cycle_checked;
    private String seckill_desc;
    private String payAmount;
    private String pfServiceFee;
    private String creditServiceFee;
    private String loanAfterManageFee;
    private String monthRepayAmount;
    private String monthBx;
    private String shouldMaintenance;
    private String totalAmount;
    private String shouldMaintenanceManageFee;
    private String loan_detail_url;

    public String getShouldMaintenanceManageFee() {
        return shouldMaintenanceManageFee;
    }

    public void setShouldMaintenanceManageFee(String shouldMaintenanceManageFee) {
        this.shouldMaintenanceManageFee = shouldMaintenanceManageFee;
    }

    public String getLoan_detail_url() {
        return loan_detail_url;
    }

    public void setLoan_detail_url(String loan_detail_url) {
        this.loan_detail_url = loan_detail_url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIsOverTime() {
        return isOverTime;
    }

    public void setIsOverTime(String isOverTime) {
        this.isOverTime = isOverTime;
    }

    public String getSeckill_isopen() {
        return seckill_isopen;
    }

    public void setSeckill_isopen(String seckill_isopen) {
        this.seckill_isopen = seckill_isopen;
    }

    public String getSeckill_title() {
        return seckill_title;
    }

    public void setSeckill_title(String seckill_title) {
        this.seckill_title = seckill_title;
    }

    public String getSeckill_desc() {
        return seckill_desc;
    }

    public void setSeckill_desc(String seckill_desc) {
        this.seckill_desc = seckill_desc;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoan_amount_desc() {
        return loan_amount_desc;
    }

    public void setLoan_amount_desc(String loan_amount_desc) {
        this.loan_amount_desc = loan_amount_desc;
    }

    public String getLower_limit_amount() {
        return lower_limit_amount;
    }

    public void setLower_limit_amount(String lower_limit_amount) {
        this.lower_limit_amount = lower_limit_amount;
    }

    public String getUpper_limit_amount() {
        return upper_limit_amount;
    }

    public void setUpper_limit_amount(String upper_limit_amount) {
        this.upper_limit_amount = upper_limit_amount;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getDesc3() {
        return desc3;
    }

    public void setDesc3(String desc3) {
        this.desc3 = desc3;
    }

    public String getProtocol_authorization_url() {
        return protocol_authorization_url;
    }

    public void setProtocol_authorization_url(String protocol_authorization_url) {
        this.protocol_authorization_url = protocol_authorization_url;
    }

    public String getPerson_agreement_url() {
        return person_agreement_url;
    }

    public void setPerson_agreement_url(String person_agreement_url) {
        this.person_agreement_url = person_agreement_url;
    }

    public String getProtocol_manager_url() {
        return protocol_manager_url;
    }

    public void setProtocol_manager_url(String protocol_manager_url) {
        this.protocol_manager_url = protocol_manager_url;
    }

    public String getDefault_amount() {
        return default_amount;
    }

    public void setDefault_amount(String default_amount) {
        this.default_amount = default_amount;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getVflag() {
        return vflag;
    }

    public void setVflag(String vflag) {
        this.vflag = vflag;
    }

    public String getProduct_detail_url() {
        return product_detail_url;
    }

    public void setProduct_detail_url(String product_detail_url) {
        this.product_detail_url = product_detail_url;
    }


    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public String getAmount_valid_date() {
        return amount_valid_date;
    }

    public void setAmount_valid_date(String amount_valid_date) {
        this.amount_valid_date = amount_valid_date;
    }

    public String getSend_lib_desc() {
        return send_lib_desc;
    }

    public void setSend_lib_desc(String send_lib_desc) {
        this.send_lib_desc = send_lib_desc;
    }

    public String getApproved_amount() {
        return approved_amount;
    }

    public void setApproved_amount(String approved_amount) {
        this.approved_amount = approved_amount;
    }

    public String getApproved_amount_unit() {
        return approved_amount_unit;
    }

    /**
     * Writes the same field as setApproved_amount_unit further down, so whichever of the two runs
     * last wins. Accessor-based binding treats this method as a separate write-only property named
     * aapproved_amount_unit.
     */
    public void setAapproved_amount_unit(String approved_amount_unit) {
        this.approved_amount_unit = approved_amount_unit;
    }


    public List<Loan_cycle> getLoan_cycle() {
        return loan_cycle;
    }

    public void setLoan_cycle(List<Loan_cycle> loan_cycle) {
        this.loan_cycle = loan_cycle;
    }


    public long getMoney_increase() {
        return money_increase;
    }

    public void setMoney_increase(long money_increase) {
        this.money_increase = money_increase;
    }

    public List<Amount_reslu> getAmount_reslut() {
        return amount_reslut;
    }

    public void setAmount_reslut(List<Amount_reslu> amount_reslut) {
        this.amount_reslut = amount_reslut;
    }

    public List<Amount_detail> getAmount_detail() {
        return amount_detail;
    }

    public void setAmount_detail(List<Amount_detail> amount_detail) {
        this.amount_detail = amount_detail;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getRepayment_cycle() {
        return repayment_cycle;
    }

    public void setRepayment_cycle(String repayment_cycle) {
        this.repayment_cycle = repayment_cycle;
    }


    public String getRepayment_money() {
        return repayment_money;
    }

    public void setRepayment_money(String repayment_money) {
        this.repayment_money = repayment_money;
    }

    public String getWill_repayment_cycle() {
        return will_repayment_cycle;
    }

    public void setWill_repayment_cycle(String will_repayment_cycle) {
        this.will_repayment_cycle = will_repayment_cycle;
    }

    public String getWill_repayment_money() {
        return will_repayment_money;
    }

    public void setWill_repayment_money(String will_repayment_money) {
        this.will_repayment_money = will_repayment_money;
    }

    public String getCurrent_repayment_money() {
        return current_repayment_money;
    }

    public void setCurrent_repayment_money(String current_repayment_money) {
        this.current_repayment_money = current_repayment_money;
    }

    public String getUser_banacle_money() {
        return user_banacle_money;
    }

    public void setUser_banacle_money(String user_banacle_money) {
        this.user_banacle_money = user_banacle_money;
    }

    public String getJxd_desc() {
        return jxd_desc;
    }

    public void setJxd_desc(String jxd_desc) {
        this.jxd_desc = jxd_desc;
    }

    public String getWill_repay_guaran_money() {
        return will_repay_guaran_money;
    }

    public void setWill_repay_guaran_money(String will_repay_guaran_money) {
        this.will_repay_guaran_money = will_repay_guaran_money;
    }

    public String getRepay_type() {
        return repay_type;
    }

    public void setRepay_type(String repay_type) {
        this.repay_type = repay_type;
    }

    /**
     * This setter pairs with getApproved_amount_unit, so accessor-based binding sees
     * approved_amount_unit as a read/write property through this method.
     */
    public void setApproved_amount_unit(String approved_amount_unit) {
        this.approved_amount_unit = approved_amount_unit;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPfServiceFee() {
        return pfServiceFee;
    }

    public void setPfServiceFee(String pfServiceFee) {
        this.pfServiceFee = pfServiceFee;
    }

    public String getCreditServiceFee() {
        return creditServiceFee;
    }

    public void setCreditServiceFee(String creditServiceFee) {
        this.creditServiceFee = creditServiceFee;
    }

    public String getLoanAfterManageFee() {
        return loanAfterManageFee;
    }

    public void setLoanAfterManageFee(String loanAfterManageFee) {
        this.loanAfterManageFee = loanAfterManageFee;
    }

    public String getMonthRepayAmount() {
        return monthRepayAmount;
    }

    public void setMonthRepayAmount(String monthRepayAmount) {
        this.monthRepayAmount = monthRepayAmount;
    }

    public String getMonthBx() {
        return monthBx;
    }

    public void setMonthBx(String monthBx) {
        this.monthBx = monthBx;
    }

    public String getShouldMaintenance() {
        return shouldMaintenance;
    }

    public void setShouldMaintenance(String shouldMaintenance) {
        this.shouldMaintenance = shouldMaintenance;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Loan_cycle getLoan_cycle_checked() {
        return loan_cycle_checked;
    }

    public void setLoan_cycle_checked(Loan_cycle loan_cycle_checked) {
        this.loan_cycle_checked = loan_cycle_checked;
    }

    /**
     * One period option in the loan_cycle list. As an inner class it holds a hidden reference to
     * an enclosing ProductMainInfo, so it must be created from an instance, as in outer.new
     * Loan_cycle(). Serializing it also writes that enclosing object, which works because
     * ProductMainInfo is Serializable.
     */
    public class Loan_cycle implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The fields did, cycle and checked are public and also have accessors, so direct writes
         * and setter calls reach the same value. The field unit is private and reachable only
         * through getUnit and setUnit.
         */
        public String did;
        public String cycle;
        /**
         * This is a String, so whether an option counts as checked depends on the caller's text
         * comparison. Nothing here keeps the flag unique across the list.
         */
        public String checked;
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }
    }

    /**
     * A name/value row with an extra param_url, used as an element of amount_reslut. Its three
     * fields are public as well as accessor-backed, and it has the same inner-class rules as
     * Loan_cycle.
     */
    public class Amount_reslu implements Serializable {
        private static final long serialVersionUID = 1L;
        public String param_value;
        public String param_name;
        public String param_url;

        public String getParam_name() {
            return param_name;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }

        public String getParam_value() {
            return param_value;
        }

        public void setParam_value(String param_value) {
            this.param_value = param_value;
        }

        public String getParam_url() {
            return param_url;
        }

        public void setParam_url(String param_url) {
            this.param_url = param_url;
        }
    }

    /**
     * A name/value row used as an element of amount_detail. It has the same inner-class rules as
     * Loan_cycle, so it needs an enclosing ProductMainInfo to be created and carries that object
     * along when serialized.
     */
    public class Amount_detail implements Serializable {
        public String detail_value;

        public String getDetail_name() {
            return detail_name;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }

        public String getDetail_value() {
            return detail_value;
        }

        public void setDetail_value(String detail_value) {
            this.detail_value = detail_value;
        }

        /**
         * This field is declared after the methods but is an ordinary public instance field like
         * detail_value. Its getter and setter above refer to it normally.
         */
        public String detail_name;
    }


}
