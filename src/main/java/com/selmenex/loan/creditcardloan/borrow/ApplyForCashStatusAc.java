/*
 * Credit-line status page in the creditcardloan flow; onCreate sets only the title shown in
 * BaseAc's title bar.
 */
package com.selmenex.loan.creditcardloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 随借随还-查看额度
 */
public class ApplyForCashStatusAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("额度状态");
    }
}
