/*
 * Loan application screen that only runs the base onCreate and sets its title; it sets no layout
 * of its own.
 */
package com.selmenex.loan.secondsloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 秒啦-申请
 */
public class SecondLoanApplyAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("借款申请");
    }
}
