/*
 * Lays out every adapter row as a child of a vertical LinearLayout, so rows are never recycled and
 * the layout never scrolls by itself. setAdapter builds all rows at once, and each row's click
 * goes to the single LinearListViewOnItemClickListener with its position.
 */
package com.selmenex.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用 LinearLayout 排列适配器的全部行（放在 ScrollView 中，不自己滚动）
 */
public class LinearLayoutForListView extends LinearLayout {

	private BaseAdapter adapter;
	private LinearListViewOnItemClickListener onItemClickListener;

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// No data observer is registered, so after the adapter's data changes, setAdapter must be
		// called again to rebuild the rows.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View view = adapter.getView(i, null, this);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(LinearLayoutForListView.this, view, position);
					}
				}
			});
			addView(view);
		}
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(LinearListViewOnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface LinearListViewOnItemClickListener {
		void onItemClick(LinearLayoutForListView parent, View view, int position);
	}
}
