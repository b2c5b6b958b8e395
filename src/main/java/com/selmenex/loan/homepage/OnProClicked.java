/*
 * Routes a tap on a home-page product row to the screen for that product. onItemClick reads the
 * tapped ProInfo, records an analytics event, then branches on its product id: the offline product
 * shows a toast, the credit, elite and second products fetch product details from the server, and
 * any other id goes to login or the quick-apply screen. Each fetch stores the response in
 * productMainInfo, stamps proId on it, parses its vflag and hands the number to gotoNextAc, which
 * picks the target activity from that flag and the id. A progress dialog is shown before each
 * fetch and dismissed when the request finishes, and gotoElite and gotoSecond are also public
 * entry points that can close the host activity afterwards.
 */
package com.selmenex.loan.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selmenex.common.base.BaseAc;
import com.selmenex.loan.MainActivity;
import com.selmenex.loan.common.LoadHtmlAc;
import com.selmenex.loan.creditcardloan.borrow.ApplyForCashAc;
import com.selmenex.loan.creditcardloan.borrow.ApplyForCashStatusAc;
import com.selmenex.loan.creditcardloan.borrow.LoanApplyAc;
import com.selmenex.loan.eliteloan.borrow.EliteLoanApplyAc;
import com.selmenex.loan.eliteloan.borrow.SuretoBorrowAc;
import com.selmenex.loan.eliteloan.borrow.SuretoBorrowStatusAc;
import com.selmenex.loan.login.InputPhoneNumAc;
import com.selmenex.loan.model.bean.HomePageProInfo;
import com.selmenex.loan.model.bean.ProductMainInfo;
import com.selmenex.loan.secondsloan.borrow.SecondLoanApplyAc;
import com.selmenex.loan.secondsloan.borrow.SecondSuretoBorrowAc;
import com.selmenex.loan.secondsloan.borrow.SecondSuretoBorrowStatusAc;
import com.selmenex.network.HttpErrorInfo;
import com.selmenex.network.HttpTaskUtils;
import com.selmenex.network.IHttpCallback;
import com.selmenex.store.datebase.Store;
import com.selmenex.utils.LogManager;
import com.selmenex.utils.collect.AdobeAnalyticsUtil;
import com.selmenex.widgets.dialog.BkProgressDialog;
import com.selmenex.widgets.listview.LinearLayoutForListView;

import java.util.TreeMap;

/**
 * 产品列表点击跳转类
 */
public class OnProClicked implements LinearLayoutForListView.LinearListViewOnItemClickListener {

    /**
     * Used to build intents and dialogs, and cast to Activity and to BaseAc inside the network
     * callbacks, so any path that sends a request needs an Activity that extends BaseAc here.
     */
    private Context context;

    /**
     * Id of the product currently being handled; each click, gotoElite or gotoSecond call
     * overwrites it before the request is sent, and the success callback copies it onto the
     * response.
     */
    private String proId;

    private BkProgressDialog progressDialog;

    /**
     * Last product response; gotoNextAc reads it for the id, the url and the extras, so it must be
     * assigned before gotoNextAc runs.
     */
    private ProductMainInfo productMainInfo;

    public OnProClicked(Context context) {
        this.context = context;
    }

    /**
     * 跳转页面配置跳转类
     */
    private void gotoNextAc(int flag) {
        // Cases 0, 1, 3 and 5 only replace this empty Intent when the product id matches one of
        // the three products in ProConfig, and unknown flags fall to default and keep it; an
        // Intent left empty opens nothing.
        Intent intent = new Intent();
        // The flag is the parsed vflag of the response; for example vflag "3" with id "35" opens
        // ApplyForCashAc, while vflag "3" with id "58" opens SuretoBorrowAc.
        switch (flag) {
            case 0:
            case 1://申请
                // getProId returns the id stamped by the success callback, so these comparisons
                // follow the product that was requested.
                if(productMainInfo.getProId().equals(ProConfig.pro_eliteloan)){
                    intent = new Intent(context, EliteLoanApplyAc.class);
                }else if(productMainInfo.getProId().equals(ProConfig.pro_creditloan)){
                    intent = new Intent(context, LoanApplyAc.class);
                }else if(productMainInfo.getProId().equals(ProConfig.pro_secondloan)){
                    intent = new Intent(context, SecondLoanApplyAc.class);
                }
             break;
            case 2://网页查看借款进度
                // The page title is fixed here and the url is taken from the response as is.
                intent = new Intent(context, LoadHtmlAc.class);
                intent.putExtra("web_view_title", "借款进度");
                intent.putExtra("web_view_url", productMainInfo.getUrl());
                break;
            case 3://选择额度
                if(productMainInfo.getProId().equals(ProConfig.pro_creditloan)){
                    intent = new Intent(context, ApplyForCashAc.class);
                }else if(productMainInfo.getProId().equals(ProConfig.pro_eliteloan)) {
                    intent = new Intent(context, SuretoBorrowAc.class);
                }else if(productMainInfo.getProId().equals(ProConfig.pro_secondloan)){
                    intent = new Intent(context, SecondSuretoBorrowAc.class);
                }
            break;
            case 4:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("choose", "1");
                break;
            case 5://查看额度
                if(productMainInfo.getProId().equals(ProConfig.pro_creditloan)){//随借随还
                    intent = new Intent(context, ApplyForCashStatusAc.class);
                }else if(productMainInfo.getProId().equals(ProConfig.pro_eliteloan)){//嘉英贷
                    intent = new Intent(context, SuretoBorrowStatusAc.class);
                }else if(productMainInfo.getProId().equals(ProConfig.pro_secondloan)){//秒啦
                    intent = new Intent(context, SecondSuretoBorrowStatusAc.class);
                }
                // The status extra is added even when no id matched, but that Intent stays empty
                // and is not started.
                intent.putExtra("status", 5);
                break;
            default:
                break;
        }
        // Every Intent, including an empty one, carries the whole response under "data" for the
        // next screen.
        intent.putExtra("data", productMainInfo);
        // Only the Intent(context, class) constructors set a component, so an unknown flag such as
        // 7, or an unmatched id, ends here without opening anything.
        if (intent.getComponent() != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 开始显示进度条
     */
    private void showProgressDialog(){
        // Created on first use and then reused, so repeated taps show the same dialog with its
        // text reset.
        if (progressDialog == null) {
            progressDialog = BkProgressDialog.getInstance(context);
        }
        progressDialog.setContentText("加载中，请稍后……");
        progressDialog.show();
    }

    /**
     * 取消进度条
     */
    public void dismissProgressDialog(){
        // Calling this when no dialog exists or it is already hidden does nothing, and an
        // exception from dismiss is only logged, not thrown.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                LogManager.e("网络提示框关闭失败");
            }
        }
    }

    @Override
    public void onItemClick(final LinearLayoutForListView parent, final View view, final int position) {
        // The adapter must hold ProInfo items, since the item is cast without a check.
        HomePageProInfo.ProInfo data = (HomePageProInfo.ProInfo) parent.getAdapter().getItem(position);
        proId = data.getProject_type_id();
        String proName = data.getProject_type_name();
        LogManager.d("OnProClicked","   产品+ID:"+proName+proId);
        AdobeAnalyticsUtil.trackEvent(context, "借款", proName);//数据统计
        // Each check calls equals on the constant, so a null product id skips every named product
        // and falls to the generic flow.
        if (ProConfig.pro_univerloan.equals(proId)) {
            Toast.makeText(context,"此产品已下线",Toast.LENGTH_SHORT).show();
        } else if(ProConfig.pro_creditloan.equals(proId)) {//随借随还
            showProgressDialog();
            TreeMap<String, String> paramMap = new TreeMap<String, String>();
            paramMap.put("product_id", proId);
            // Each of the three product requests uses its own request code: 103 here, 104 for
            // elite and 105 for second.
            HttpTaskUtils.getData("产品显示页", paramMap, null,
                    103, true, new IHttpCallback() {

                        @Override
                        public void onResponsSuccess(int requestCode, Object data) {
                            if (data != null) {
                                // The response is cast to ProductMainInfo, and setProId records
                                // which product was asked for so gotoNextAc can branch on it.
                                productMainInfo = (ProductMainInfo) data;
                                productMainInfo.setProId(proId);
                                String vflag = productMainInfo.getVflag();
                                // Only a non-empty, digits-only vflag is parsed: "5" gives 5,
                                // while "", "-1" or "5a" fail the checks and nothing is opened.
                                if(!TextUtils.isEmpty(vflag) && TextUtils.isDigitsOnly(vflag)){
                                    int flag = Integer.parseInt(vflag);
                                    gotoNextAc(flag);
                                }
                            }
                        }

                        @Override
                        public void onResponsFinished(int requestCode) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            });
                        }

                        @Override
                        public void onResponsFailed(int requestCode, final HttpErrorInfo errorInfo) {
                            // With a null errorInfo nothing is logged or shown; the dialog is
                            // still dismissed by the finished callback.
                            if (errorInfo != null) {
                                LogManager.i("     errorInfo:" + errorInfo.toString());
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((BaseAc) context).showToast(errorInfo.toString());
                                    }
                                });
                            }
                        }
                    });
        } else if(ProConfig.pro_eliteloan.equals(proId)) {//嘉英贷
            // Passing false keeps the host activity open after the request.
            gotoElite(false);
        } else if(ProConfig.pro_secondloan.equals(proId)) {//秒啦
            gotoSecond(false);
        } else {//通用申请流程
            // For every other product, a logged-out user is sent to phone entry; a logged-in user
            // gets the quick-apply screen with the id and name.
            if (!Store.isLogined()) {
                InputPhoneNumAc.startThisAc((Activity) context);
            } else {
                Intent intent = new Intent(context, QuickApplyAc.class);
                intent.putExtra("proId", proId);
                intent.putExtra("proName", proName);
                context.startActivity(intent);
                AdobeAnalyticsUtil.trackPageState(context, "线下产品-申请");  //数据统计
            }
        }
    }

    /**
     * 跳转到秒啦（首页秒啦专用）
     *
     * @param finishAc  执行完接口后是否要关闭此页面
     */
    public void gotoSecond(final boolean finishAc) {
        // When not logged in, no request is sent and finishAc has no effect.
        if (!Store.isLogined()) {
            InputPhoneNumAc.startThisAc((Activity) context);
        } else {
            // The id is set before the request so the success callback stamps the second-loan id
            // on the response.
            proId = ProConfig.pro_secondloan;
            showProgressDialog();
            TreeMap<String, String> paramMap = new TreeMap<String, String>();
            paramMap.put("product_id", proId);
            HttpTaskUtils.getData("首页秒啦-跳转", paramMap, null,
                    105, true, new IHttpCallback() {

                        @Override
                        public void onResponsSuccess(int requestCode, Object data) {
                            if (data != null) {
                                productMainInfo = (ProductMainInfo) data;
                                productMainInfo.setProId(proId);
                                String vflag = productMainInfo.getVflag();
                                if(!TextUtils.isEmpty(vflag) && TextUtils.isDigitsOnly(vflag)){
                                    int flag = Integer.parseInt(vflag);
                                    gotoNextAc(flag);
                                }
                            }
                        }

                        @Override
                        public void onResponsFinished(int requestCode) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            });
                            // With finishAc true the host activity is finished directly, not
                            // posted like the dismissal, whatever vflag led to.
                            if(finishAc){
                                ((Activity) context).finish();
                            }
                        }

                        @Override
                        public void onResponsFailed(int requestCode, final HttpErrorInfo errorInfo) {
                            if (errorInfo != null) {
                                LogManager.i("     errorInfo:" + errorInfo.toString());
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((BaseAc) context).showToast(errorInfo.toString());
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * 跳转到嘉英贷（首页嘉英贷专用）
     *
     * @param finishAc  执行完接口后是否要关闭此页面
     */
    public void gotoElite(final boolean finishAc) {
        // Same login guard as gotoSecond: without a login only the phone-entry screen opens.
        if (!Store.isLogined()) {
            InputPhoneNumAc.startThisAc((Activity) context);
        } else {
            // Fixes the id to the elite product so gotoNextAc branches on it once the response
            // arrives.
            proId = ProConfig.pro_eliteloan;
            showProgressDialog();
            TreeMap<String, String> paramMap = new TreeMap<String, String>();
            paramMap.put("product_id", proId);
            HttpTaskUtils.getData("首页嘉英贷-跳转", paramMap, null,
                    104, true, new IHttpCallback() {

                        @Override
                        public void onResponsSuccess(int requestCode, Object data) {
                            if (data != null) {
                                productMainInfo = (ProductMainInfo) data;
                                productMainInfo.setProId(proId);
                                String vflag = productMainInfo.getVflag();
                                if(!TextUtils.isEmpty(vflag) && TextUtils.isDigitsOnly(vflag)){
                                    int flag = Integer.parseInt(vflag);
                                    gotoNextAc(flag);
                                }
                            }
                        }

                        @Override
                        public void onResponsFinished(int requestCode) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            });
                            // The host activity closes after the request when the caller asked for
                            // it, even if no next screen was started.
                            if(finishAc){
                               ((Activity) context).finish();
                            }
                        }

                        @Override
                        public void onResponsFailed(int requestCode, final HttpErrorInfo errorInfo) {
                            if (errorInfo != null) {
                                LogManager.i("     errorInfo:" + errorInfo.toString());
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((BaseAc) context).showToast(errorInfo.toString());
                                    }
                                });
                            }
                        }
                    });
        }
    }
}
