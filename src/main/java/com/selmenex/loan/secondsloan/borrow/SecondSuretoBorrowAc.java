/*
 * Amount selection screen that only runs the base onCreate and sets its title; it sets no layout
 * of its own.
 */
package com.selmenex.loan.secondsloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 秒啦-选择额度
 */
public class SecondSuretoBorrowAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择额度");
    }
}
