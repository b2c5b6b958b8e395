/*
 * Guide shown once: a ViewPager shows one GuidePageFm per image, and a start button appears only
 * on the last page and closes the guide. The shown flag is stored as soon as the guide opens, so
 * shouldShow returns false from then on, even if the user leaves early.
 */
package com.selmenex.loan.lead;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selmenex.common.base.BaseAc;
import com.selmenex.store.datebase.Store;
import com.selmenex.universityloan.R;

/**
 * 引导页：首次启动时显示，最后一页点击进入首页
 */
public class GuideAc extends BaseAc {

    private static final int[] GUIDE_IMAGES = {R.drawable.lead_img01, R.drawable.lead_img02, R.drawable.lead_img03};

    /**
     * 是否需要显示引导页（只在首次启动时显示）
     */
    public static boolean shouldShow(android.content.Context context) {
        // A missing value reads as false, so a fresh install shows the guide until onCreate stores
        // the flag.
        return !Store.getsBoolean(context, Store.NAVIGATION_SHOW, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guideview);
        hideTitleBar();
        Store.putsBoolean(this, Store.NAVIGATION_SHOW, true);
        final View start = findViewById(R.id.btn_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the page underneath, which is the MainActivity that opened
                // this one.
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.vPager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GuidePageFm.newInstance(GUIDE_IMAGES[position]);
            }

            @Override
            public int getCount() {
                return GUIDE_IMAGES.length;
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images, only position 2 shows the button; the first page's visibility
                // comes from the layout, because this listener fires only when the page changes.
                start.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
