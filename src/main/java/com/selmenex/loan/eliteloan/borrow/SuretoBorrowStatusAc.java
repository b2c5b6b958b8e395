/*
 * Credit-line status page in the eliteloan flow; it sets just its title in BaseAc's title bar.
 */
package com.selmenex.loan.eliteloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 嘉英贷-查看额度
 */
public class SuretoBorrowStatusAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("额度状态");
    }
}
