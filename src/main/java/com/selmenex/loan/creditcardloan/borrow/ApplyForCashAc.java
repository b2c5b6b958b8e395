/*
 * Credit-line selection page in the creditcardloan flow; it sets only its title in the title bar
 * that BaseAc builds.
 */
package com.selmenex.loan.creditcardloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 随借随还-选择额度
 */
public class ApplyForCashAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择额度");
    }
}
