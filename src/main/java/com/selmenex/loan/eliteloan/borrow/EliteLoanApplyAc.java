/*
 * Loan application page in the eliteloan flow, setting only its title in the title bar that BaseAc
 * supplies.
 */
package com.selmenex.loan.eliteloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 嘉英贷-申请
 */
public class EliteLoanApplyAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("借款申请");
    }
}
