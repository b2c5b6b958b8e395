package com.selmenex.loan.recharge;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 充值成功（extra amount）
 */
public class RechargeSuccessAc extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("充值成功");
		titleLayout.setBackImg(android.R.drawable.ic_media_previous, new RechargeSuccessAcLeftListener(this));
	}

	void doFinish() {
		finish();
	}
}
