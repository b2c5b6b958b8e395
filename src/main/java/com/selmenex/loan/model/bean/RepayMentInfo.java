/*
 * Read-only bean for the current repayment of one loan. It holds the loan id, the current period
 * and its amount due, the loan terms, a list of extra name/value amount rows, and flag strings,
 * each with title and message text alongside. Every value, amounts and dates included, is a
 * String. There are only getters, so values can enter only through private-field access, such as a
 * reflection-based mapper.
 */
package com.selmenex.loan.model.bean;

import java.util.List;

/**
 * 当前还款信息（秒啦）
 */
public class RepayMentInfo {
    // 借款编号
    private String lid;
    // 本期期数、本期应还
    private String current_cycle;
    private String current_repayment_money;
    // 还款日、还款方式、还款银行卡
    private String loanDate;
    private String loanStyleType;
    private String loanBandCard;
    // 借款金额、借款期限
    private String loanTotalMoney;
    private String loanDeadline;
    /**
     * Extra amount rows, each an Amount_reslut label/value pair; the list stays null unless the
     * source supplied it.
     */
    private List<Amount_reslut> resultlist;
    // 1 可充值还款
    private String isJYDrepayment;
    private String desc;
    // 1 不在可充值日期内
    private String isNotRechargeDate;
    /**
     * Title and message text that go with the isNotRechargeDate flag.
     */
    private String isNotRechargeDateTitle;
    private String isNotRechargeDateMessage;
    // 1 不可提前还款
    private String shouldNotPrePayment;
    /**
     * Title and message text that go with the shouldNotPrePayment flag.
     */
    private String shouldNotPrePaymentTitle;
    private String shouldNotPrePaymentMessage;
    // 1 逾期
    private String overDueStatus;

    public String getLid() {
        return lid;
    }

    public String getCurrent_cycle() {
        return current_cycle;
    }

    public String getCurrent_repayment_money() {
        return current_repayment_money;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public String getLoanStyleType() {
        return loanStyleType;
    }

    public String getLoanBandCard() {
        return loanBandCard;
    }

    public String getLoanTotalMoney() {
        return loanTotalMoney;
    }

    public String getLoanDeadline() {
        return loanDeadline;
    }

    public List<Amount_reslut> getResultlist() {
        return resultlist;
    }

    public String getIsJYDrepayment() {
        return isJYDrepayment;
    }

    public String getDesc() {
        return desc;
    }

    public String getIsNotRechargeDate() {
        return isNotRechargeDate;
    }

    public String getIsNotRechargeDateTitle() {
        return isNotRechargeDateTitle;
    }

    public String getIsNotRechargeDateMessage() {
        return isNotRechargeDateMessage;
    }

    public String getShouldNotPrePayment() {
        return shouldNotPrePayment;
    }

    public String getShouldNotPrePaymentTitle() {
        return shouldNotPrePaymentTitle;
    }

    public String getShouldNotPrePaymentMessage() {
        return shouldNotPrePaymentMessage;
    }

    public String getOverDueStatus() {
        return overDueStatus;
    }

    /**
     * One extra amount row: the label text in param_name and its value text in param_value.
     */
    public static class Amount_reslut {
        private String param_name;
        private String param_value;

        public String getParam_name() {
            return param_name;
        }

        public String getParam_value() {
            return param_value;
        }
    }
}
