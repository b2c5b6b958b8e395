/*
 * Fragment that only inflates the static ac_repay_no_data layout and hides the title bar during
 * widget setup. Its event and data hooks are empty, so it shows no dynamic content.
 */
package com.selmenex.loan.repay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmenex.common.base.BaseCenterFm;
import com.selmenex.universityloan.R;

public class RepayNoDataFm extends BaseCenterFm {
	
	@Override
	public View onInitCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
	        fgView = inflater.inflate(R.layout.ac_repay_no_data, container, false);
	        return fgView;
	    }

	@Override
	protected void initWidgets() {
		  hideTitleBar();
	}

	@Override
	protected void initWidgetsEvent() {

	}

	@Override
	protected void initWidgetsData() {

	}
}
