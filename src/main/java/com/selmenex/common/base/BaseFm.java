/*
 * Base fragment that provides a Handler feeding onReceiveMessage, an onVisible hook that fires
 * whenever the page appears, and helpers for starting activities and showing toasts.
 */
package com.selmenex.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Fragment 基类：消息处理、页面可见回调、页面跳转
 */
public class BaseFm extends Fragment {

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs the fragment.
	 */
	private final Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onReceiveMessage(msg.what, msg.obj);
		}
	};

	public Handler getMessageHandler() {
		return messageHandler;
	}

	/**
	 * 处理 getMessageHandler() 收到的消息
	 */
	protected void onReceiveMessage(int msgWhat, Object msg) {
	}

	/**
	 * 页面显示给用户时调用
	 */
	protected void onVisible() {
	}

	/**
	 * Together with onHiddenChanged, this covers both ways a page appears: resuming while not
	 * hidden, and being unhidden while already resumed, as when MainActivity shows and hides
	 * fragments.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!isHidden()) {
			onVisible();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && isResumed()) {
			onVisible();
		}
	}

	protected void startAc(Class<?> cls) {
		startAc(cls, null);
	}

	protected void startAc(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(getActivity(), cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	public void showToast(String text) {
		// Skips the toast when the fragment is detached, because there is no context.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		}
	}
}
