/*
 * List adapter contract that also supplies a header view per row, where rows returning the same
 * getHeaderId share one header.
 */
package com.selmenex.widgets.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带字母分组头的列表适配器：相同 headerId 的行共用一个头
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
