/*
 * Starts top-up payments through three channels and routes each outcome to the success screen or
 * an error dialog. The Sina path signs order data with an MD5 key chosen by the shared static
 * mode, starts an external cashier for a result, and payRes verifies the reply. The LianLian path
 * hands server data to MobileSecurePayer, and doHandlerLianLian later reads its reply. The YiLian
 * path registers a one-off broadcast receiver under a fresh action name before it starts the
 * plugin.
 */
package com.selmenex.loan.recharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.selmenex.common.base.BaseAc;
import com.selmenex.common.payment.sinawqd.comm.sign.RequestParameterUtil;
import com.selmenex.common.payment.sinawqd.comm.sign.WeiBoRequest;
import com.selmenex.common.payment.sinawqd.comm.vercheck.PreparePay;
import com.selmenex.common.payment.sinawqd.demo.GeneratePayDatasTools;
import com.selmenex.common.payment.sinawqd.demo.GoodsData;
import com.selmenex.common.payment.sinawqd.demo.PartnerConfig;
import com.selmenex.common.payment.sinawqd.demo.SdkRes;
import com.selmenex.common.payment.yintong.pay.utils.BaseHelper;
import com.selmenex.common.payment.yintong.pay.utils.MobileSecurePayer;
import com.selmenex.component.application.App;
import com.selmenex.config.Constant;
import com.selmenex.network.IResultInfo;
import com.selmenex.utils.LogManager;
import com.selmenex.widgets.ShowDialog;
import com.selmenex.widgets.dialog.CommonDialog;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeUtils {
	
	/**
	 * 充值成功后返回的广播
	 */
	public static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";
	
	/**
	 * 在线模式
	 */
	public static final int MODE_ONLINE = 0;
	/**
	 * 调试模式
	 */
	public static final int MODE_DEBUG = 1;
	
	/**
	 * 测试模式
	 */
	public static final int MODE_TEST = 2;
	
	/**
	 * 充值结果查询
	 */
	public static final int RECHARGE_GATHERQUERY = 8;
	
	/**
	 * 充值
	 */
	public static final int RECHARGE_LIANLIAN = 4;
	
	public static final int RECHARGE_SINA = 5;
	
	public static final int RECHARGE_YILIAN = 6;
	
	/**
	 * 01,生产
	 * 00,测试
	 */
	public static final String RECHARGE_YILIAN_ENVIRONMENT = Constant.RunModel.PRO == Constant.AppRunModel?"01":"00";
	
	/**
	 * 连连充值类型
	 */
	public static final String RECHARGE_TYPE_LIANLIAN_BIG = "4";
	public static final String RECHARGE_TYPE_SINA = "2";
	/**
	 * In doResponseLianLian, "5" selects MobileSecurePayer.pay and "4" selects payAuth; any other
	 * value starts no LianLian payment.
	 */
	public static final String RECHARGE_TYPE_LIANLIAN = "5";
	public static final String RECHARGE_TYPE_YILIAN = "6";

	/**
	 * Read by getPublicKey, startAppPay and payRes. The MD5 key that signs an order and the one
	 * that verifies its reply both come from this value, so it must not change between starting a
	 * Sina payment and handling its result.
	 */
	public static int mode = MODE_ONLINE;
	
	/**
	 * 签名类型
	 */
	public static String signType = "1";
	
	/**
	 * 充值确认接口
	 * 
	 * @param baseAc
	 * @param treeMap
	 * @param reqCode
	 */
	public static void requestOpenRechargeConfirm(BaseAc baseAc, TreeMap<String, String> treeMap, int reqCode) {
		// A null map is only logged; the request below is still made with it.
		if (treeMap == null) {
			LogManager.e("充值确认接口  参数为null");
		}
		baseAc.getData("充值确认", treeMap, reqCode);
	}
	
	/**
	 * 充值接口
	 * 
	 * @param baseAc
	 * @param treeMap
	 * @param reqCode
	 */
	public static void requestRecharge(BaseAc baseAc, TreeMap<String, String> treeMap, int reqCode) {
		if (treeMap == null) {
			LogManager.e("充值支付接口  参数为null");
		}
		// Unlike requestOpenRechargeConfirm, this supplies an IResultInfo converter whose getData
		// returns the response object's toString().
		baseAc.getData("充值支付", treeMap, new IResultInfo() {

			@Override
			public Object getData(Object obj) throws Exception {
				return obj.toString();
			}
		}, reqCode);
	}

	/**
	 * Confirming calls PreparePay.install with the same context, and the NBSEventTraceEngine enter
	 * and exit calls bracket that click.
	 */
	public static void verNote(final Context context) {
		CommonDialog mDialog = new CommonDialog(context);
		mDialog.setTitle("请先安装安全支付插件");
		mDialog.setPositiveButton("确认", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				PreparePay.install(context);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mDialog.setNegativeButton("取消");
		mDialog.show();
	}

	/**
	 * Starts from the key App reads from its certificate. MODE_TEST and MODE_ONLINE each replace
	 * it with a fixed key string, so only MODE_DEBUG returns the certificate key.
	 */
	public static String getPublicKey() {
		String pubKey = App.getInstance().getKeyFromCrt();
		if (mode == MODE_TEST) {
			pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDKmycDsIIPK5/lNcNpSB2zY3Rej8lVDoARuAUCbGmxnL0Z5EmtVtvwcRJLYAZ6XR1TFXLOf367H6lN4cpaT+mDFaEU6zEI9IGaLePtEhlgfFj4lBrwnyhCNsg3CXl4h3MZc+Ookwo/ijzTSIeZ8r+aoL7SHeK8LPairChDAjDoDQIDAQAB";
		} else if (mode == MODE_ONLINE) {
			pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClu4oOmzXb5nMtkNOkI+YGLb0Zkox3ZlWOw2I2HlZQS423///5OzmjCRNpxX361vhwqqtDfZn5jvH6yCWVggWxevuYA7VUvdxxlvo7OBV0ZgaAdPZSj0+BSJZZYRlf552MXNi8nMGTNtmpmFiP3tTRGzBdWPxPL57+4KdCKr2nawIDAQAB";
		}
		return pubKey;
	}

	/**
	 * Builds the Sina order for the current mode and signs its sign content with that mode's MD5
	 * key and the request's own sign type. It then launches the cashier with the content and the
	 * signature.
	 */
	public static void startAppPay(Activity c, GoodsData goodsData) {
		String md5Key = PartnerConfig.getMD5_KEY(mode);
		WeiBoRequest weiBoRequest = GeneratePayDatasTools.normalPayData(c,
				mode, signType, goodsData);
		String signMessage = RequestParameterUtil.getSign(
				weiBoRequest.getSignContent(), weiBoRequest.getSignType(),
				md5Key);
		startSdkToPay(c, weiBoRequest.getSignContent(), signMessage, mode);
	}

	public static void startSdkToPay(Activity ac, String content,
			String signMsg, int mode) {
		Intent payIntent = new Intent();
		payIntent.setAction("com.sinapay.wqb.cashier.desk");

		Bundle bundle = new Bundle();
		// The signature is added as one more query-style field, so the cashier gets
		// "content&signMsg=signature" as a single string.
		bundle.putString("order_info", content + "&signMsg=" + signMsg);
		bundle.putInt("mode", mode);
		bundle.putInt("type", 0);
		payIntent.putExtras(bundle);

		// The reply arrives in the calling activity's onActivityResult under request code 2003;
		// payRes takes that resultCode and Intent.
		ac.startActivityForResult(payIntent, 2003);
	}

	/**
	 * Only RESULT_OK with extras is parsed. A head.code of 100000 still needs the MD5 signature
	 * over signContent to match under the current mode's key, and the success screen opens only
	 * when isRecharge is true.
	 */
	public static void payRes(Activity ac, int resultCode, Intent data,
			String pKey, String amount, String no_order,
			String recharge_way_name, String lib, String loanType, boolean isRecharge) {
		String payResult = "";
		if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
			Bundle bundle = data.getExtras();
			Gson gson = new Gson();
			payResult = bundle.getString("result");

			SdkRes sdkRes = NBSGsonInstrumentation.fromJson(gson, payResult, SdkRes.class);
			if (sdkRes.head.code == 100000) {
				String md5Key = PartnerConfig.getMD5_KEY(mode);
				boolean md5verify = RequestParameterUtil.checkMd5Sign(
						sdkRes.signContent, sdkRes.signature, md5Key);
				if (md5verify) {
					if (isRecharge) {
						startRechargeSuccessAc(ac, amount);
					}
				} else {
					// Code 100000 with a signature that does not verify is treated as coming from
					// an unknown source, and no success screen opens.
					ShowDialog.showOkDialog(ac, "信息来源不明", null);
				}
			} else {
				// Any head.code other than 100000 shows the message the cashier sent.
				ShowDialog.showOkDialog(ac, sdkRes.head.msg, null);
			}
		} else {
			ShowDialog.showOkDialog(ac, "支付失败", null);
		}
	}

	/**
	 * Reads the order number for the caller to keep, then passes the same raw data to
	 * MobileSecurePayer. It returns "" when data is not JSON. A type other than "4" or "5" still
	 * returns the number but starts nothing.
	 */
	public static String doResponseLianLian(Activity ac, String rechargeType,
			String data, Handler mHandler) {
		String no_order = "";
		try {
			no_order = NBSJSONObjectInstrumentation.init(data).optString("no_order");
		} catch (JSONException e) {
			e.printStackTrace();
			LogManager.e("连连充值订单号失败," + data);
		}
		MobileSecurePayer msp = new MobileSecurePayer();
		if(RECHARGE_TYPE_LIANLIAN_BIG.equals(rechargeType)){
			msp.payAuth(data, mHandler, 1, ac, false);
		}else if(RECHARGE_TYPE_LIANLIAN.equals(rechargeType)){
			msp.pay(data,  mHandler, 1, ac, false);
		}
		return no_order;
	}
	
	/**
	 * 易联支付结果广播接收器
	 */
	private static BroadcastReceiver payecoPayBroadcastReceiver;
	/**
	 * 易联支付结果广播名称,每次发起支付时生成
	 */
	private static String payecoPayBroadcastAction = BROADCAST_PAY_END;
	/**
	 * 
	 * @param ac
	 * @param data 充值获取到的数据
	 * @param it 充值成功之后的跳转Intent对象
	 * @return 充值订单号
	 */
	public static String doResponseYiLian(Activity ac, String data, Intent it) {
		String no_order = "";
		try {
			no_order = NBSJSONObjectInstrumentation.init(data).optString("MerchOrderId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The order number rides on the success Intent, which the receiver starts only when the
		// plugin reports respCode "0000".
		it.putExtra("no_order", no_order);
		// Must run before the Broadcast extra is read below, because it replaces
		// payecoPayBroadcastAction with the new per-payment name the receiver listens for.
		initPayecoPayBroadcastReceiver(ac,it);
		Intent intent = new Intent(ac, PayecoPluginLoadingActivity.class);
		intent.putExtra("upPay.Req", data);
		intent.putExtra("Broadcast", payecoPayBroadcastAction);
		intent.putExtra("Environment", RECHARGE_YILIAN_ENVIRONMENT);
		ac.startActivity(intent);
		return no_order;
	}
	/**
	 * 易联充值处理方法
	 * @param ac
	 * @param amount
	 * @param cardNum
	 * @param cardId
	 * @param no_order
	 * @param recharge_way_name
	 */
	public static void doHandlerYiLian(Activity ac, String amount,
			String cardNum, String cardId, String no_order, String recharge_way_name) {
		startRechargeSuccessAc(ac, amount);
	}
	/**
	 * 新浪充值处理方法
	 * @param baseAc
	 * @param data
	 * @param big_result 充值金额
	 */
	public static GoodsData doResponseSina(BaseAc baseAc, String data, String big_result) {
		// Stays null if data is not JSON; that case returns at once without checking for or
		// starting the plugin.
		GoodsData goodsData = null;
		try {
			JSONObject data_result_obj = NBSJSONObjectInstrumentation.init(data);
			String OrderNum = data_result_obj.optString("order_number");
			String serverUrl = data_result_obj.optString("server_url");
			String merchantAccount = data_result_obj.optString("merchant_account");
			String pid = data_result_obj.optString("pid");
			
			// big_result is the amount text, so "100.50" becomes 100.5f. A non-numeric value
			// throws NumberFormatException, which the JSONException catch does not stop.
			float parseFloat = Float.parseFloat(big_result);
			goodsData = new GoodsData("充值", "您我贷账户充值",
					parseFloat, "");
			goodsData.OrderNum = OrderNum;
			goodsData.serveUrl = serverUrl;
			goodsData.merchantAccount = merchantAccount;
			goodsData.pid = pid;
		} catch (JSONException e) {
			e.printStackTrace();
			return goodsData;
		}
		PreparePay mPreparePay = new PreparePay(baseAc);
		// If PreparePay's check passes, the payment starts behind a progress dialog; otherwise the
		// user is asked to install the plugin. The filled GoodsData is returned in both cases.
		if (mPreparePay.safelyCheck()) {
			baseAc.showProgressDialog("正在启动安全支付插件...");
			RechargeUtils.startAppPay(baseAc, goodsData);
		} else {
			RechargeUtils.verNote(baseAc);
		}
		return goodsData;
	}

	public static boolean doHandlerLianLian(Activity ac, String strRet,
			String lib, String amount, String cardNum, String cardId,
			String no_order, String recharge_way_name, String loanType,
			boolean isRecharge) {
		// ret_code "0000" or "2008" together with result_pay SUCCESS or PROCESSING, in any case,
		// counts as success. For example, "2008" with "processing" returns true and opens the
		// success screen when isRecharge is set. Every other combination shows ret_msg plus "！"
		// and returns false.
		JSONObject objContent = BaseHelper.string2JSON(strRet);
		String retCode = objContent.optString("ret_code");
		String retMsg = objContent.optString("ret_msg");
		if ("0000".equals(retCode)
				|| "2008".equals(retCode)) {
			String resulPay = objContent.optString("result_pay");
			if ("SUCCESS".equalsIgnoreCase(resulPay)
					|| "PROCESSING"
							.equalsIgnoreCase(resulPay)) {
				if(isRecharge){
					RechargeUtils.startRechargeSuccessAc(ac, amount);
				}
				return true;
			} else {
				ShowDialog.showOkDialog(ac, retMsg + "！", null);
			}
		} else {
			ShowDialog.showOkDialog(ac, retMsg + "！", null);
		}

		return false;
	}

	/**
	 * Shared exit for all three channels: opens RechargeSuccessAc with the amount string as the
	 * "amount" extra.
	 */
	private static void startRechargeSuccessAc(Activity ac, String amount) {
		Intent it = new Intent();
		it.setClass(ac, RechargeSuccessAc.class);
		it.putExtra("amount", amount);
		ac.startActivity(it);
	}
	
	/**
	 *  true 表示首次充值标志为"1"
	 * @param is_first_recharge_flag 
	 * @return
	 */
	public static boolean isFirstRecharge(String is_first_recharge_flag){
		// Null or any value other than "1" gives false.
		return "1".equals(is_first_recharge_flag);
	}
	
	
	/**
	 * 注册广播
	 */
	public static void registerPayecoPayBroadcastReceiver(Activity ac) {
		// Registers whatever receiver and action the static fields hold at that moment, so it
		// belongs after initPayecoPayBroadcastReceiver has set both.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(payecoPayBroadcastAction);
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		ac.registerReceiver(payecoPayBroadcastReceiver, intentFilter);
	}
	/**
	 * 解除广播
	 */
	public static void unRegisterPayecoPayBroadcastReceiver(Activity ac) {
		if (payecoPayBroadcastReceiver != null) {
			try {
				// Unregistering a receiver that is not registered throws. The field is cleared
				// either way, so a later call does not try again.
				ac.unregisterReceiver(payecoPayBroadcastReceiver);
				payecoPayBroadcastReceiver = null;
			} catch (Exception e) {
				payecoPayBroadcastReceiver = null;
			}
		}
	}
    /**
     * 初始化广播接收器,主要是接收Plugin传递的支付结果
     */
    public static void initPayecoPayBroadcastReceiver(final Activity ac, final Intent it) {
    	//先解除注册再初始化
    	unRegisterPayecoPayBroadcastReceiver(ac);
    	// Unregistering first keeps at most one receiver alive. The UUID suffix gives each payment
    	// its own action, so a reply sent under an earlier payment's name does not match the new
    	// filter.
    	payecoPayBroadcastAction = BROADCAST_PAY_END + "." + UUID.randomUUID().toString();
    	// Captured in a final local so the receiver compares against its own payment's name even
    	// after a later call changes the static field.
    	final String expectedAction = payecoPayBroadcastAction;
        // 初始化支付结果广播接收器
    	payecoPayBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 拒绝非自己内部的广播
                String broadcastName = intent.getAction();
                if (!expectedAction.equals(broadcastName)) {
                    Log.e("test", "接收到广播，但与注册的名称不一致["+broadcastName+"]");
                    return;
                }
                String mPayResult = intent.getExtras().getString("upPay.Rsp");
                Log.i("test", "接收到广播内容：" + mPayResult);
                try {
                	 JSONObject json = NBSJSONObjectInstrumentation.init(mPayResult);
                     // Only a reply carrying respCode ends the exchange and unregisters; a reply
                     // without it leaves the receiver waiting.
                     if (json.has("respCode")) {
                		 unRegisterPayecoPayBroadcastReceiver(ac); // 取消注册
                         // respCode和respDesc为请求结果
                         String respCode = json.getString("respCode");
                         // W101 shows a cancelled notice, 0000 starts the success Intent carrying
                         // no_order, and any other code shows respDesc from the same reply.
                         if ("W101".equals(respCode)) {
                             ShowDialog.showOkDialog(ac, "充值已取消", null);
                         }else if ("0000".equals(respCode)) {
                        	 ac.startActivity(it);
						} else {
                             String respDesc = json.getString("respDesc");
                             ShowDialog.showOkDialog(ac, respDesc, null);
                         }
                     }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        //注册广播接收器
    	registerPayecoPayBroadcastReceiver(ac);
    }
}
