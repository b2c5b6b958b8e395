/*
 * Wraps the real PagerAdapter in LoopAdapter, which shows n + 2 inner pages when there are n > 1
 * pages: inner page 0 copies the last page and inner page n + 1 copies the first. Public calls
 * translate between inner and real positions with toRealPosition, and the listener set in the
 * constructor forwards real positions to the caller's listener. When scrolling stops on a copy,
 * the pager jumps without animation to the matching real page.
 */
package com.selmenex.widgets.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环的 ViewPager：多于一页时首尾各加一页（末页、首页的副本），滑到副本上即跳到真实的页面。
 * setCurrentItem、getCurrentItem 和页面回调都使用真实的页码。
 */
public class LoopViewPager extends ViewPager {

	private PagerAdapter realAdapter;
	private OnPageChangeListener outerListener;

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls super because the overridden setOnPageChangeListener only stores the outer
		// listener.
		super.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (outerListener != null) {
					outerListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (outerListener != null) {
					outerListener.onPageSelected(toRealPosition(position));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				int position = LoopViewPager.super.getCurrentItem();
				if (state == SCROLL_STATE_IDLE && isLooping() && (position == 0 || position == realAdapter.getCount() + 1)) {
					// With n = 3, stopping on inner 4 maps to real 0 and jumps to inner 1, and
					// stopping on inner 0 maps to real 2 and jumps to inner 3.
					LoopViewPager.super.setCurrentItem(toRealPosition(position) + 1, false);
				}
				if (outerListener != null) {
					outerListener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		realAdapter = adapter;
		super.setAdapter(new LoopAdapter());
		// When looping, inner page 1 is real page 0.
		super.setCurrentItem(isLooping() ? 1 : 0, false);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		outerListener = listener;
	}

	@Override
	public int getCurrentItem() {
		return toRealPosition(super.getCurrentItem());
	}

	/**
	 * item 为真实页码；item 等于页数时向前滑到首页
	 */
	@Override
	public void setCurrentItem(int item) {
		// With n = 3, item 3 becomes inner 4, the copy of page 0, so the pager moves forward and
		// then lands on real page 0.
		super.setCurrentItem(isLooping() ? item + 1 : item);
	}

	private boolean isLooping() {
		return realAdapter != null && realAdapter.getCount() > 1;
	}

	private int toRealPosition(int position) {
		if (!isLooping()) {
			return position;
		}
		int count = realAdapter.getCount();
		// Adding count before the last modulo keeps inner 0 at real n - 1 instead of -1.
		return ((position - 1) % count + count) % count;
	}

	private class LoopAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return isLooping() ? realAdapter.getCount() + 2 : realAdapter.getCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The real adapter is asked for each edge position twice, once for the page and once
			// for its copy, so it must build a separate view each time.
			return realAdapter.instantiateItem(container, toRealPosition(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			realAdapter.destroyItem(container, toRealPosition(position), object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return realAdapter.isViewFromObject(view, object);
		}
	}
}
