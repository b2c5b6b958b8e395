/*
 * Holds repayment data as strings and turns the money fields into numbers. Money getters return
 * "0.00" when StringUtil.isNull is true. Each Double method takes that text, strips commas and
 * parses it, falling back to 0 with a log entry on failure. getRechargeRepayAmount and
 * getRepayAmount build on these by subtracting the account balance from the current amount due and
 * from the other fees. Setters store raw text, so defaults apply only at read time.
 */
package com.selmenex.loan.model.bean;

import com.selmenex.utils.LogManager;
import com.selmenex.utils.kit.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class PreactinfoInfo {


    /*
     * repayment_sum_money : 附加费、服务费、借款本金的合并金额
     * repayment_else_money : 其他费用：包括分期服务费、分期管理费、附加费、逾期罚息、违约金
     * user_banacle_money : 账户本金余额
     * desc : 附加费、服务费、借款本金的合并金额文字介绍（前台弹框用）
     * current_cycle : 第几期
     * is_paymentDate : 0，已出账可以预约还款，1，未出账不可以预约还款
     * loanTotalMoney : 借款总额
     * loanDeadline : 借款期数
     */

    private String current_cycle;
    private String current_repayment_money;
    private String is_paymentDate;
    private String user_banacle_money;
    private String repayment_sum_money;
    private String repayment_else_money;
    private String desc;
    private String isNotRechargeDate;
    private String isNotRechargeDateTitle;
    private String isNotRechargeDateMessage;
    private String loanDeadline;
    private String loanTotalMoney;
    private String shouldNotPrePayment;
    /**
     * Rows of label, value and optional link; null until set, and returned as the same list
     * reference.
     */
    private List<Amount_reslut> amount_reslut;

    public String getCurrent_cycle() {
        return current_cycle;
    }

    public void setCurrent_cycle(String current_cycle) {
        this.current_cycle = current_cycle;
    }

    public String getCurrent_repayment_money() {

        // Defaulting here, not in the setter, means a stored null or empty value still reads as
        // "0.00", which the Double conversion then parses to 0.
        return StringUtil.isNull(current_repayment_money) ? "0.00" : current_repayment_money;
    }

    public void setCurrent_repayment_money(String current_repayment_money) {
        this.current_repayment_money = current_repayment_money;
    }

    public String getIs_paymentDate() {
        return is_paymentDate;
    }

    public void setIs_paymentDate(String is_paymentDate) {
        this.is_paymentDate = is_paymentDate;
    }

    public String getIsNotRechargeDate() {
        return isNotRechargeDate;
    }

    public void setIsNotRechargeDate(String isNotRechargeDate) {
        this.isNotRechargeDate = isNotRechargeDate;
    }

    public String getIsNotRechargeDateTitle() {
        return isNotRechargeDateTitle;
    }

    public void setIsNotRechargeDateTitle(String isNotRechargeDateTitle) {
        this.isNotRechargeDateTitle = isNotRechargeDateTitle;
    }

    public String getIsNotRechargeDateMessage() {
        return isNotRechargeDateMessage;
    }

    public void setIsNotRechargeDateMessage(String isNotRechargeDateMessage) {
        this.isNotRechargeDateMessage = isNotRechargeDateMessage;
    }

    public String getLoanDeadline() {
        return loanDeadline;
    }

    public void setLoanDeadline(String loanDeadline) {
        this.loanDeadline = loanDeadline;
    }

    public String getLoanTotalMoney() {
        return loanTotalMoney;
    }

    public void setLoanTotalMoney(String loanTotalMoney) {
        this.loanTotalMoney = loanTotalMoney;
    }

    public String getShouldNotPrePayment() {
        return shouldNotPrePayment;
    }

    public void setShouldNotPrePayment(String shouldNotPrePayment) {
        this.shouldNotPrePayment = shouldNotPrePayment;
    }

    /**
     * Strips thousands separators before parsing, e.g. "1,180.50" gives 1180.5. Text that still
     * fails, such as "abc", throws NumberFormatException, which is caught, logged and turned into
     * 0.
     */
    public double getCurrent_repayment_moneyDouble() {
        double balance = 0;
        try {
            balance = Double.valueOf(getCurrent_repayment_money().replaceAll(",", ""));
        } catch (Exception e) {
            // All four converters log this same message, so it doesn't say which field failed.
            LogManager.e("PreactinfoInfo.balance is Not Double!");
        }
        return balance;
    }

    /**
     * Amount due this cycle minus the account balance, e.g. "1,180.00" and "200.50" give 979.5;
     * nothing clamps the result, so a balance of 1500 against 1180 gives -320.
     */
    public double getRechargeRepayAmount() {
        double amount = 0;
        try {
            // new BigDecimal(double) keeps the exact binary value of each double, and doubleValue
            // converts the difference back to the nearest double.
            BigDecimal a = new BigDecimal(getCurrent_repayment_moneyDouble());
            BigDecimal b = new BigDecimal(getUser_banacle_moneyDouble());
            amount = a.subtract(b).doubleValue();
        } catch (Exception e) {

        }
        return amount;
    }

    /**
     * Same subtraction as getRechargeRepayAmount, but it starts from the other-fees amount instead
     * of the current amount due, e.g. "30.00" minus "10.00" gives 20.0.
     */
    public double getRepayAmount() {
        double amount = 0;
        try {
            BigDecimal a = new BigDecimal(getRepayment_else_moneyDouble());
            BigDecimal b = new BigDecimal(getUser_banacle_moneyDouble());
            amount = a.subtract(b).doubleValue();
        } catch (Exception e) {

        }
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * When StringUtil.isNull is true it falls back to "0.00", so a missing balance subtracts
     * nothing in the two amount methods.
     */
    public String getUser_banacle_money() {
        return StringUtil.isNull(user_banacle_money) ? "0.00" : user_banacle_money;
    }


    /**
     * Uses the same comma stripping and fallback as the other converters. It feeds both
     * getRechargeRepayAmount and getRepayAmount, so an unparseable balance makes each of them
     * return its full amount unreduced.
     */
    public double getUser_banacle_moneyDouble() {
        double balance = 0;
        try {
            balance = Double.valueOf(getUser_banacle_money().replaceAll(",", ""));
        } catch (Exception e) {
            LogManager.e("PreactinfoInfo.balance is Not Double!");
        }
        return balance;
    }

    public void setUser_banacle_money(String user_banacle_money) {
        this.user_banacle_money = user_banacle_money;
    }

    public String getRepayment_sum_money() {

        return StringUtil.isNull(repayment_sum_money) ? "0.00" : repayment_sum_money;

    }

    /**
     * Parses the combined amount the same way, returning 0 for empty or unparseable text.
     */
    public double getRepayment_sum_moneyDouble() {
        double balance = 0;
        try {
            balance = Double.valueOf(getRepayment_sum_money().replaceAll(",", ""));
        } catch (Exception e) {
            LogManager.e("PreactinfoInfo.balance is Not Double!");
        }
        return balance;
    }

    public void setRepayment_sum_money(String repayment_sum_money) {
        this.repayment_sum_money = repayment_sum_money;
    }

    public String getRepayment_else_money() {
        return StringUtil.isNull(repayment_else_money) ? "0.00" : repayment_else_money;

    }

    /**
     * Feeds getRepayAmount; a value like "1,2,3" also parses, as 123, because every comma is
     * removed, not only thousands separators.
     */
    public double getRepayment_else_moneyDouble() {
        double balance = 0;
        try {
            balance = Double.valueOf(getRepayment_else_money().replaceAll(",", ""));
        } catch (Exception e) {
            LogManager.e("PreactinfoInfo.balance is Not Double!");
        }
        return balance;
    }

    public List<Amount_reslut> getAmount_reslut() {
        return amount_reslut;
    }

    public void setAmount_reslut(List<Amount_reslut> amount_reslut) {
        this.amount_reslut = amount_reslut;
    }

    public void setRepayment_else_money(String repayment_else_money) {
        this.repayment_else_money = repayment_else_money;
    }


    /**
     * Static nested, so instances can be created without a PreactinfoInfo, unlike the inner
     * classes in PersonInfoSelect and InitDataCreditIsCalculated; param_value stays text and is
     * never parsed here.
     */
    public static class Amount_reslut {
        /**
         * param_name : 当期应还款
         * param_value : 1180
         */

        private String param_name;
        private String param_value;
        private String param_url;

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
}
