/*
 * Hosts an optional title bar above page content in a vertical LinearLayout. The bar is inflated
 * from include_titlebar on the first call to showTitleBar and inserted at index 0, so content
 * added later lies beneath it. Most setters call showTitleBar first, then attach click listeners
 * that forward to the small OnBackListener, OnLeftListener and OnRightListener callbacks. Some
 * members touch the bar's views without calling showTitleBar: setHtmlClose, the hide and show
 * button methods, setTitleBarBg and getTitleHieght. These expect the bar to exist already.
 */
package com.selmenex.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.selmenex.universityloan.R;
import com.selmenex.utils.view.ViewUtils;

public class TitleLayout extends LinearLayout {
	private Context            context       = null;
	private LinearLayout       titleBar      = null;
	private LinearLayout       ll_right      = null;
	private TextView           main_title_name = null;   //标题
	private TextView           main_title_second_name = null;   //二级标题
	private ImageButton        ib_back       = null;   //返回按钮
	private TextView           tv_right      = null; //右侧按钮
	private Button             html_close    = null;
	public TitleLayout(Context context){
		super(context);
		init(context);
	}
	
	/**
	 * 显示标题栏
	 */
	public void showTitleBar(){
		// The check is repeated under a lock shared by all TitleLayout instances, so the bar is
		// inflated once. The outer check skips the lock once the bar exists.
		if(titleBar == null){			
			//同步加载标题，防止冲突
			synchronized (TitleLayout.class) {
				if(titleBar == null){
					// The bar is inflated with a null root, so it has no layout params until
					// addView(titleBar, 0). That two-argument call is not the override below, so
					// the bar gets the vertical layout's defaults: full width and wrapped height.
					titleBar    = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.include_titlebar, null);
					main_title_name = (TextView)findView(R.id.main_title_name);
					main_title_second_name = (TextView)findView(R.id.main_title_second_name);
					tv_right         = (TextView)findView(R.id.tv_right);
					ll_right    = (LinearLayout) findView(R.id.ll_right);
					ib_back     = (ImageButton)findView(R.id.ib_back);
					html_close  = (Button)findView(R.id.tv_html_close);
					addView(titleBar, 0);
				}				
			}
		}
		// This runs on every call, so showTitleBar also undoes hideTitleBar.
		titleBar.setVisibility(VISIBLE);
	}
	/**
	 * Needs the bar to exist, because html_close is null until showTitleBar has run.
	 */
	public void setHtmlClose(View.OnClickListener finish){
		html_close.setVisibility(VISIBLE);
		html_close.setOnClickListener(finish);
	}
	
	/**
	 * 添加返回按钮
	 * @param listener 按钮监听器
	 */
	public void setBack(final OnBackListener listener){
		showTitleBar();
		ib_back.setVisibility(View.VISIBLE);		
		// Replaces any listener set earlier by setBackImg. With a null listener the button stays
		// clickable but does nothing.
		ib_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(listener != null){
					listener.onBack();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	
	/**
	 * 设置标题
	 * @param title 标题内容
	 */
	public void setTitle(String title){
		showTitleBar();
		if(title != null){
			main_title_name.setText(title);
		}
	}
	
	
	/**
	 * 设置二级标题
	 * @param title 标题内容
	 */
	public void setSecondTitle(String title){
		showTitleBar();
		if(title != null){
			main_title_second_name.setText(title);
		}
	}
	
	/**
	 * 用图片添加返回按钮
	 * @param resid 返回按钮图片资源ID
	 * @param listener 监听事件
	 */
	public void setBackImg(int resid, final OnLeftListener listener){
		showTitleBar();
		ib_back.setVisibility(View.VISIBLE);
		ib_back.setImageResource(resid);
		// With a null listener, the click handler already on ib_back stays in place.
		if(listener != null){			
			ib_back.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					listener.onClick();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
	}
	
	/**
	 * 在右侧添加文字按钮
	 * @param text 按钮文字
	 * @param listener 监听事件
	 */
	public void setRightText(String text, final OnRightListener listener){
		showTitleBar();
		// A null text leaves the button hidden and attaches no listener, though the bar is still
		// inflated. The listener goes on the ll_right container, so the whole right area responds
		// to clicks.
		if(text != null){
			tv_right.setVisibility(View.VISIBLE);
			tv_right.setText(text);
			if(listener != null){
				ll_right.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						listener.onClick();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
			}
		}
	}
	
	/**
	 * 设置右侧按钮文本信息
	 * @param text
	 */
	public void setRightText(String text){
		// Changes only the text. Visibility and the listener stay as they were, and tv_right must
		// already exist.
		if( text != null){
			tv_right.setText(text);
		}
	}
	
	/**
	 * 在右侧添加文字按钮
	 * @param text 按钮文字
	 * @param colors 文字颜色
	 * @param listener 监听事件
	 */
	public void setRightText(String text, ColorStateList colors, final OnRightListener listener){
		setRightText(text, listener);
		// Colours are applied only with non-null text, the same case in which the delegated call
		// shows the button.
		if(text != null && colors != null){
			tv_right.setTextColor(colors);
		}
	}
	
	/**
	 * 在右侧添加文字按钮
	 * @param text 按钮文字
	 * @param color 文字颜色
	 * @param listener 监听事件
	 */
	public void setRightText(String text, int color, final OnRightListener listener){
		
		setRightText(text, listener);
		
		if(text != null){
			tv_right.setTextColor(color);
		}	
	}
	
	/**
	 * 用图片设置右侧按钮
	 * @param resid 图片资源ID
	 * @param listener 监听事件
	 */
	public void setRightImg(int resid, final OnRightListener listener){
		showTitleBar();
		tv_right.setVisibility(View.VISIBLE);
		// The image becomes the background of tv_right, so any text already set is drawn over it.
		tv_right.setBackgroundResource(resid);
		if(listener != null){
			ll_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					listener.onClick();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
	}
	public void setRightImg(int resid) {
		tv_right.setBackgroundResource(resid);
	}
	
	public void setRightImgVisibility(int i){
		tv_right.setVisibility(i);
	}
	
	/**
	 * 隐藏返回按钮
	 */
	public void hideBackBtn(){
		ib_back.setVisibility(View.GONE);
	}
	/**
	 * 显示返回按钮
	 */
	public void showBackBtn(){
		ib_back.setVisibility(View.VISIBLE);
	}
	/**
	 * 显示右边按钮
	 */
	public void showRightBtn(){
		tv_right.setVisibility(View.VISIBLE);
	}
	/**
	 * 隐藏右边按钮
	 */
	public void hideRightBtn(){
		tv_right.setVisibility(View.GONE);
	}
	/**
	 * 隐藏标题
	 */
	public void hideTitleBar(){
		// Safe to call before the bar is inflated, unlike the other hide and show methods.
		if(titleBar!=null){
			titleBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 通过颜色代号设置背景
	 */
	public void setTitleBarBg(int color) {
		titleBar.setBackgroundColor(color);
	}
	
	public int getTitleHieght() {
		// Returns 0 while the bar is GONE. It needs the bar to be inflated, because titleBar is
		// read directly.
		return GONE == titleBar.getVisibility() ? 0 : ViewUtils.getHeight(titleBar);
	}
	
	private void init(Context context){
		this.context = context;
		this.setOrientation(TitleLayout.VERTICAL);
	}
	
	public interface OnLeftListener
	{
		public void onClick();
	}
	public interface OnRightListener
	{
		public void onClick();

	}
	public interface OnBackListener
	{
		public void onBack();
	}
	
	private View findView(int id) {
		return titleBar.findViewById(id);
	}
	
	/**
	 * 添加其它view
	 */
	@Override
	public void addView(View child) {
		// Content added with the one-argument addView fills the width and, with weight 1, takes
		// the space left below the title bar.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		super.addView(child, lp);
	}
}
