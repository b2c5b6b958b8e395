/*
 * Recharge-repayment screen that only runs the base onCreate and sets its title; it sets no layout
 * of its own.
 */
package com.selmenex.loan.repay;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 充值还款（argLid）
 */
public class EliteRechargeRepayAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("充值还款");
    }
}
