/*
 * Fetches a device location through the Baidu location SDK and stores it in the
 * "SHAREDPRE_USERDATE" preferences for the static getters to read. The lazily built singleton
 * registers its listener and starts the client in its constructor. Each callback stops the client
 * whether or not its fix was saved, and only GPS or network fixes are written, so startLocation is
 * needed to request a fresh one. Before any successful save, the getters return "".
 */
package com.selmenex.utils.baidusdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selmenex.utils.LogManager;

public class BaiduLocation {

	private final String TAG = "BaiduLocation";
	public LocationClient mLocationClient ;
	public MyLocationListener mMyLocationListener ;
	
	private Context context;
	
	/**
	 * One shared instance holds the application context of the first getInstance call.
	 */
	private static BaiduLocation mBaiduLocation;
	
	/**
	 * Receives the application context from getInstance, so the instance never holds an Activity.
	 */
	private BaiduLocation (Context context){
		this.context = context;
//		第一步，创建LocationClient
		mLocationClient = new LocationClient(context);
//		第二步，创建BDLocationListener
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
//		第三步，配置定位SDK参数
	    LocationClientOption option = new LocationClientOption();
	    // Requests address fields, which saveLocation stores as province, city, district and
	    // street.
	    option.setIsNeedAddress(true);
	    mLocationClient.setLocOption(option);
	    // Starting here means the first getInstance call already triggers a location request.
	    mLocationClient.start();
	}
	
	public static BaiduLocation getInstance(Context activity){
		// Later calls ignore their context and return the first instance.
		if(mBaiduLocation == null){
			mBaiduLocation = new BaiduLocation(activity.getApplicationContext());
		}
		return mBaiduLocation;
	}

	public void startLocation(){
		Log.v(TAG, " startLocation ");
		// Restarts the client that the listener stopped, asking for a new fix.
		mLocationClient.start();
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			saveLocation(context , location);
			// Stopping after every callback means one start yields at most one saved update.
			mLocationClient.stop();
		}
	}
	private  void saveLocation(Context context , BDLocation location){
		if(context ==null || location==null){
			return;
		}
		// 定位失败的结果没有真实坐标，不覆盖上次保存的位置
		if(location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation){
			return;
		}
		Log.i(TAG,"   onReceiveLocation   city:"+location.getCity()+" getStreet:"+location.getStreet()+"   x:"+location.getLongitude());
		SharedPreferences sharepre= getLocaShared(context);
		// Longitude is stored under "x" and latitude under "y", both as text.
		sharepre.edit().putString("x",""+ location.getLongitude())
				.putString("y", "" + location.getLatitude())
				.putString("province", location.getProvince())
				.putString("city", location.getCity())
				.putString("district", location.getDistrict())
				.putString("street", location.getStreet()).commit();
	}
	private static SharedPreferences getLocaShared(Context context) {
		return context == null ? null : context.getSharedPreferences("SHAREDPRE_USERDATE", Context.MODE_PRIVATE );
	}
	public static String getLocation_x(Context context) {
		// Unlike getProvince, a null context throws NullPointerException here.
		return context.getSharedPreferences("SHAREDPRE_USERDATE", Context.MODE_PRIVATE ).getString("x", "");
	}

	public static String getLocation_y(Context context) {
		return context.getSharedPreferences("SHAREDPRE_USERDATE", Context.MODE_PRIVATE ).getString("y", "");
	}

	public static String getProvince(Context context) {
		return context == null ? "" : getLocaShared(context).getString("province","");
	}
	public static String getCityOrDistrict(Context context) {
		if(context == null){
			return "";
		}
		SharedPreferences sharepr= getLocaShared(context);
		String cityStr = sharepr.getString("city","");
		// When the stored city contains Beijing, Shanghai, Tianjin or Chongqing, the saved
		// district is returned instead; otherwise the city, or "" if none was saved.
		if(cityStr.contains("北京") || cityStr.contains("上海") || cityStr.contains("天津") || cityStr.contains("重庆")){
			cityStr = sharepr.getString("district","");
			LogManager.e("  getCityOrDistrict   district:"+cityStr);
		}
		return cityStr;
	}
}
