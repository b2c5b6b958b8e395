/*
 * Credit-line selection page in the eliteloan flow; onCreate only sets the title that BaseAc
 * displays.
 */
package com.selmenex.loan.eliteloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 嘉英贷-选择额度
 */
public class SuretoBorrowAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择额度");
    }
}
