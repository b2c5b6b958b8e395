/*
 * Fixes a ListView's height to the total height of all its rows, so the whole list lays out inside
 * a scrolling parent.
 */
package com.selmenex.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

    /**
     * 按全部行的高度设置 ListView 的高度（放在 ScrollView 中时使用）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for every position,
            // so each row is measured on its own.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so three 50px rows with 2px dividers give 150 + 2*2 =
        // 154, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
