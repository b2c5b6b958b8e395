/*
 * Handles a tap that opens the borrowing progress screen. Logged-out users go to phone login.
 * Otherwise it shows a progress dialog and sends request 501; on success it opens an H5 page when
 * the response's vflag is "2", and the native BorrowScheduleAc in every other case. The context
 * must be an Activity, and a BaseAc on the success path. With finish true, the host closes after
 * navigating, and the dialog is closed from onResponsFinished on the UI thread.
 */
package com.selmenex.loan.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selmenex.common.base.BaseAc;
import com.selmenex.loan.common.LoadHtmlAc;
import com.selmenex.loan.login.InputPhoneNumAc;
import com.selmenex.loan.universityloan.borrow.BorrowScheduleAc;
import com.selmenex.network.HttpErrorInfo;
import com.selmenex.network.HttpTaskUtils;
import com.selmenex.network.IHttpCallback;
import com.selmenex.store.datebase.Store;
import com.selmenex.utils.LogManager;
import com.selmenex.utils.collect.AdobeAnalyticsUtil;
import com.selmenex.widgets.dialog.BkProgressDialog;

import java.util.TreeMap;

public class OnBorrowScheduleClick implements View.OnClickListener {
    private BkProgressDialog progressDialog;
    private Context context;
    /**
     * When true, the host activity is finished after navigation. HomePageFm passes false, so the
     * home screen stays open.
     */
    private boolean finish;

    public OnBorrowScheduleClick(Context context, boolean finish) {
        this.context = context;
        this.finish = finish;
    }

    @Override
    public void onClick(View v) {
        if (!Store.isLogined()) {
            InputPhoneNumAc.startThisAc((Activity) context);
        } else {
            showProgressDialog();
            HttpTaskUtils.getData("借款进度", null, null, 501, true,
                    new IHttpCallback() {
                        @Override
                        public void onResponsSuccess(int requestCode, Object responsData) {
                            // A null response, or any vflag other than "2", falls through to the
                            // native progress screen.
                            if (responsData != null) {
                                TreeMap<String, String> datas = (TreeMap<String, String>) responsData;
                                String vflag = datas.get("vflag");
                                if ("2".equals(vflag)) {// 使用H5借款进度
                                    Intent intent = new Intent(context, LoadHtmlAc.class);
                                    intent.putExtra("web_view_title", "借款进度");
                                    intent.putExtra("web_view_url", datas.get("url"));
                                    context.startActivity(intent);
                                    //统计相关
                                    AdobeAnalyticsUtil.trackPageState(context, "进度查询");
                                    if (finish) {
                                        ((BaseAc) context).finish();
                                    }
                                    return;
                                }
                            }
                            ((BaseAc) context).startAc(BorrowScheduleAc.class);
                            if (finish) {
                                ((BaseAc) context).finish();
                            }
                        }

                        // Nothing is shown on failure; the dialog is still closed through
                        // onResponsFinished.
                        @Override
                        public void onResponsFailed(int requestCode, HttpErrorInfo errorInfo) {
                        }

                        // Dismissal goes through runOnUiThread, so it happens on the main thread
                        // whichever thread delivers this callback.
                        @Override
                        public void onResponsFinished(int requestCode) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            });

                        }
                    });
        }
    }

    private void showProgressDialog() {
        // Created on the first click and reused by later clicks on the same listener.
        if (progressDialog == null) {
            progressDialog = BkProgressDialog.getInstance(context);
        }
        progressDialog.setContentText("加载中，请稍后……");
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Any exception thrown by dismiss is logged instead of propagating out of the
            // UI-thread runnable.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                LogManager.e("网络提示框关闭失败");
            }
        }
    }
}
