/*
 * Wires the title bar's left button to RechargeYiLianLoadingAc: the activity is held from
 * construction, and each click calls its doTitleBack method.
 */
package com.selmenex.loan.recharge;

import com.selmenex.widgets.TitleLayout;

class RechargeYiLianLoadingAcLeftListener implements TitleLayout.OnLeftListener {

	final RechargeYiLianLoadingAc rechargeYiLianLoadingAc;

	RechargeYiLianLoadingAcLeftListener(RechargeYiLianLoadingAc rechargeYiLianLoadingAc) {
		this.rechargeYiLianLoadingAc = rechargeYiLianLoadingAc;
	}

	@Override
	public void onClick() {
		rechargeYiLianLoadingAc.doTitleBack();
	}

}
