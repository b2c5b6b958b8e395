/*
 * Stand-in for the pull-to-refresh library the app was built with: a fork of
 * com.handmark.pulltorefresh 2.1.1 that adds onRefreshComplete(String). Only the members the app
 * calls: a label above the content, a pull down from the top of the content starts onRefresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only two of the library's modes; it also has PULL_FROM_END, BOTH and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int LABEL_HIDE_DELAY = 1000;

    private final TextView headerLabel;
    private T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLabel = new TextView(context);
        headerLabel.setGravity(Gravity.CENTER);
        headerLabel.setPadding(0, 20, 0, 20);
        headerLabel.setVisibility(GONE);
        super.addView(headerLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        T view = createRefreshableView(context, attrs);
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        refreshableView = view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is scrolled to its top, where a pull down starts a refresh. */
    protected abstract boolean isReadyForPull();

    /** Children declared in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return mode != Mode.DISABLED && !refreshing && isReadyForPull() && event.getY() - downY > 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing moves during the pull here, unlike the library, whose header follows the finger
        // with pull and release labels; this label shows only after a release past the threshold.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > getPullThreshold()) {
            setRefreshing();
        }
        return true;
    }

    private float getPullThreshold() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    /**
     * Private in this stub, while the library's setRefreshing() is public, so the app can start a
     * refresh itself.
     */
    private void setRefreshing() {
        refreshing = true;
        removeCallbacks(hideLabel);
        headerLabel.setText("正在刷新…");
        headerLabel.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerLabel.setVisibility(GONE);
    }

    /** Ends the refresh and shows the label for a moment. */
    public final void onRefreshComplete(String label) {
        refreshing = false;
        headerLabel.setText(label);
        headerLabel.setVisibility(VISIBLE);
        removeCallbacks(hideLabel);
        postDelayed(hideLabel, LABEL_HIDE_DELAY);
    }

    private final Runnable hideLabel = new Runnable() {
        @Override
        public void run() {
            if (!refreshing) {
                headerLabel.setVisibility(GONE);
            }
        }
    };
}
