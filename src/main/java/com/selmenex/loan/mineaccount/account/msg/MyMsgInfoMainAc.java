/*
 * Message-center page that, when created, only sets its title in BaseAc's title bar.
 */
package com.selmenex.loan.mineaccount.account.msg;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 消息中心
 */
public class MyMsgInfoMainAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息中心");
    }
}
