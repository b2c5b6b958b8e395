/*
 * Quick application page shared by products; it only sets its title in BaseAc's title bar.
 */
package com.selmenex.loan.homepage;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 通用申请流程
 */
public class QuickApplyAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("快速申请");
    }
}
