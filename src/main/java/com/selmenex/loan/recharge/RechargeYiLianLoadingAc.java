/*
 * Recharge-in-progress screen that only sets its title and gives the title bar's back image a
 * listener built from this activity; doTitleBack simply finishes it.
 */
package com.selmenex.loan.recharge;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 易联充值处理中
 */
public class RechargeYiLianLoadingAc extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("充值处理中");
		titleLayout.setBackImg(android.R.drawable.ic_media_previous, new RechargeYiLianLoadingAcLeftListener(this));
	}

	void doTitleBack() {
		finish();
	}
}
