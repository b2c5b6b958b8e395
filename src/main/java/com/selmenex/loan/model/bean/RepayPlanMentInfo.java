/*
 * Holds the nested bean for one period of a repayment plan; the outer class has no fields of its
 * own. Each period carries its index, due date, due total and state as strings, with getters only.
 */
package com.selmenex.loan.model.bean;

/**
 * 还款计划
 */
public class RepayPlanMentInfo {

    /**
     * 还款计划中的一期
     */
    public static class RepayPlanMent {
        // 第几期
        private String indexsOfloanCycle;
        // 应还日期
        private String shouldTime;
        // 应还金额
        private String shouldTotals;
        // 状态：正常、逾期、已还……
        private String state;

        public String getIndexsOfloanCycle() {
            return indexsOfloanCycle;
        }

        public String getShouldTime() {
            return shouldTime;
        }

        public String getShouldTotals() {
            return shouldTotals;
        }

        public String getState() {
            return state;
        }
    }
}
