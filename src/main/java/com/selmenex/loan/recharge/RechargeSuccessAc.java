/*
 * Shows the recharge-success screen. It sets the layout and title, gives the title bar's back
 * image a listener built with this activity, and writes the "amount" intent extra into the amount
 * text view.
 */
package com.selmenex.loan.recharge;

import android.os.Bundle;
import android.widget.TextView;

import com.selmenex.common.base.BaseAc;
import com.selmenex.universityloan.R;

/**
 * 充值成功（extra amount）
 */
public class RechargeSuccessAc extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the amount view is looked up, or findViewById finds
		// nothing.
		setContentView(R.layout.ac_recharge_success);
		setTitle("充值成功");
		titleLayout.setBackImg(android.R.drawable.ic_media_previous, new RechargeSuccessAcLeftListener(this));
		((TextView) findViewById(R.id.tv_recharge_amount)).setText(getIntent().getStringExtra("amount"));
	}

	void doFinish() {
		finish();
	}
}
