/*
 * Hosts three fragments in one container and switches between them with two bottom tabs. Tab 0
 * always shows the home page. Tab 1 shows the no-repayment page when the user is logged out;
 * otherwise it requests the current repayment and picks a fragment when the response arrives. The
 * "choose" extra selects the tab both at creation and in onNewIntent, and currentTab is checked in
 * the response hooks so that a late response does not replace the page after the user has moved to
 * the other tab.
 */
package com.selmenex.loan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.selmenex.common.base.BaseAc;
import com.selmenex.loan.homepage.HomePageFm;
import com.selmenex.loan.lead.GuideAc;
import com.selmenex.loan.model.bean.RepayMentInfo;
import com.selmenex.loan.repay.RepayNoDataFm;
import com.selmenex.loan.repay.SecondRepayFm;
import com.selmenex.network.HttpErrorInfo;
import com.selmenex.store.datebase.Store;
import com.selmenex.universityloan.R;

/**
 * 主页面：底部标签切换页面（0 借款，1 还款），extra "choose" 为要显示的标签
 */
public class MainActivity extends BaseAc {

    private static final int TAB_REPAY = 1;
    private static final int REQUEST_REPAY = 201;

    private HomePageFm homePageFm;
    private SecondRepayFm secondRepayFm;
    private RepayNoDataFm repayNoDataFm;
    private View[] tabs;
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        hideTitleBar();
        homePageFm = new HomePageFm();
        secondRepayFm = new SecondRepayFm();
        repayNoDataFm = new RepayNoDataFm();
        // The order of this array sets the tab indexes that "choose" and TAB_REPAY refer to.
        tabs = new View[]{findViewById(R.id.my_assets_tab_text_1), findViewById(R.id.my_assets_tab_text_2)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // The guide is started after the first tab is shown, so it opens on top of this page and
        // returns here when it finishes.
        showTab(getChoose(getIntent()));
        if (GuideAc.shouldShow(this)) {
            startAc(GuideAc.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see its extras.
        setIntent(intent);
        showTab(getChoose(intent));
    }

    /**
     * Accepts only a digits-only value below the tab count: "1" gives 1, while "5", "-1", "" or a
     * missing extra give 0.
     */
    private int getChoose(Intent intent) {
        String choose = intent.getStringExtra("choose");
        if (!TextUtils.isEmpty(choose) && TextUtils.isDigitsOnly(choose)
                && Integer.parseInt(choose) < tabs.length) {
            return Integer.parseInt(choose);
        }
        return 0;
    }

    private void showTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        if (index != TAB_REPAY) {
            showFragment(homePageFm);
        } else if (!Store.isLogined()) {
            showFragment(repayNoDataFm);
        } else {
            // Sends no parameters; the result returns with REQUEST_REPAY to
            // onSuccessResultHttpData or onErrorResultHttpData.
            getData("当前还款", null, REQUEST_REPAY);
        }
    }

    /**
     * Adds the target fragment on first use and hides every other added fragment, so each fragment
     * is added once and afterwards only shown or hidden.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : new Fragment[]{homePageFm, secondRepayFm, repayNoDataFm}) {
            if (f == fragment) {
                if (!f.isAdded()) {
                    transaction.add(R.id.fragment_center, f);
                }
                transaction.show(f);
            } else if (f.isAdded()) {
                transaction.hide(f);
            }
        }
        transaction.commit();
        // Applies the transaction now rather than on a later pass of the main thread, so the
        // fragment is already added when the caller continues.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onSuccessResultHttpData(int requestCode, Object resultData) {
        super.onSuccessResultHttpData(requestCode, resultData);
        if (REQUEST_REPAY == requestCode && currentTab == TAB_REPAY) {
            RepayMentInfo repayMentInfo = (RepayMentInfo) resultData;
            // 没有借款编号即没有待还款
            if (repayMentInfo == null || TextUtils.isEmpty(repayMentInfo.getLid())) {
                showFragment(repayNoDataFm);
            } else {
                showFragment(secondRepayFm);
                // Hands the repayment info to SecondRepayFm through its message handler, where
                // onReceiveMessage receives it with SecondRepayMessage as the what value.
                secondRepayFm.getMessageHandler()
                        .obtainMessage(SecondRepayFm.SecondRepayMessage, repayMentInfo).sendToTarget();
            }
        }
    }

    @Override
    public void onErrorResultHttpData(int requestCode, HttpErrorInfo errorInfo) {
        super.onErrorResultHttpData(requestCode, errorInfo);
        // Any failure on this request shows the no-repayment page, after the base class has shown
        // the error toast.
        if (REQUEST_REPAY == requestCode && currentTab == TAB_REPAY) {
            showFragment(repayNoDataFm);
        }
    }
}
