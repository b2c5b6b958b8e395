/*
 * Back action for the title bar of RechargeSuccessAc: a left-button click calls doFinish on the
 * activity given to the constructor.
 */
package com.selmenex.loan.recharge;

import com.selmenex.widgets.TitleLayout;

class RechargeSuccessAcLeftListener implements TitleLayout.OnLeftListener {

	final RechargeSuccessAc rechargeSuccessAc;

	RechargeSuccessAcLeftListener(RechargeSuccessAc rechargeSuccessAc) {
		this.rechargeSuccessAc = rechargeSuccessAc;
	}

	@Override
	public void onClick() {
		rechargeSuccessAc.doFinish();
	}

}
