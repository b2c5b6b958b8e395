/*
 * Loan application page in the creditcardloan flow, which sets just its title after BaseAc builds
 * the title bar.
 */
package com.selmenex.loan.creditcardloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 随借随还-申请
 */
public class LoanApplyAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("借款申请");
    }
}
