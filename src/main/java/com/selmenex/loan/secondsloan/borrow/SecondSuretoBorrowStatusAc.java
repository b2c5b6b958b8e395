/*
 * Amount status screen that only runs the base onCreate and sets its title; it sets no layout of
 * its own.
 */
package com.selmenex.loan.secondsloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 秒啦-查看额度
 */
public class SecondSuretoBorrowStatusAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("额度状态");
    }
}
