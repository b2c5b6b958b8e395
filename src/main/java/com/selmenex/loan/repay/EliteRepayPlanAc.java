/*
 * Repayment-plan screen that only runs the base onCreate and sets its title; it sets no layout of
 * its own.
 */
package com.selmenex.loan.repay;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 还款计划（argLid、argStatus）
 */
public class EliteRepayPlanAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("还款计划");
    }
}
