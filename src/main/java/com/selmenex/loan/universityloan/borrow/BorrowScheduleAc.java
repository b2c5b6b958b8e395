/*
 * Borrowing progress screen that only runs the base onCreate and sets its title; it sets no layout
 * of its own.
 */
package com.selmenex.loan.universityloan.borrow;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 借款进度
 */
public class BorrowScheduleAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("借款进度");
    }
}
