package com.selmenex.loan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.selmenex.common.base.BaseAc;
import com.selmenex.loan.homepage.HomePageFm;
import com.selmenex.universityloan.R;

/**
 * 主页面：底部标签切换页面，extra "choose" 为要显示的标签
 */
public class MainActivity extends BaseAc {

    private Fragment[] fragments;
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        hideTitleBar();
        fragments = new Fragment[]{new HomePageFm()};
        tabs = new View[]{findViewById(R.id.my_assets_tab_text_1)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(getChoose(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(getChoose(intent));
    }

    private int getChoose(Intent intent) {
        String choose = intent.getStringExtra("choose");
        if (!TextUtils.isEmpty(choose) && TextUtils.isDigitsOnly(choose)
                && Integer.parseInt(choose) < fragments.length) {
            return Integer.parseInt(choose);
        }
        return 0;
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.fragment_center, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
    }
}
