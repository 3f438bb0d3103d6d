/*
 * Static holder for the Baidu location client and for the last route results. initLocation creates
 * the client once, registers the shared LocationReceiver and sets the options; startLocating and
 * stopLocating do nothing until it has run. Each fix is stored as the current city and LatLng and
 * sent as MSG_LOCATION_RECEIVED to the Handler given to setMessageHandler, while a null fix is
 * sent as MSG_LOCATION_FAILED. Driving and transit route results are kept in static fields with
 * plain getters and setters.
 */
package com.welvitor.dyt.map;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.welvitor.dyt.config.AppConfig;

/**
 * 封装百度定位及路线结果的保存
 */
public class MapLocationManager {
	static String tag = "MapManager";
	/**
	 * Only one handler receives messages at a time; setting another replaces it.
	 */
	static Handler messageHandler = null;
	private static LocationClient locationClient;
	private static TransitRouteResult transitResult = null;
	private static DrivingRouteResult drivingResult = null;
	
	
	/**
	 * city and location are written only while a handler is set, so fixes that arrive with no
	 * handler leave them unchanged.
	 */
	private static String city;
	private static LatLng location;
	
	
	public static String getCity(){
		return city;
	}
	public static LatLng getLocation(){
		return location;
	}

	/**
	 * 定位响应的接收者
	 */
	static class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is reported as a failure and leaves the stored city and location as they
			// were.
			if (location == null) {
				if (messageHandler != null) {
					Message msg = Message.obtain();
					msg.what = AppConfig.MSG_LOCATION_FAILED;
					messageHandler.sendMessage(msg);
				}
			} else {
				// 通知定位成功
				if (messageHandler != null) {
					MapLocationManager.city=location.getCity(); 
					MapLocationManager.location=new LatLng(location.getLatitude(), location.getLongitude());
					
					Message msg = Message.obtain();
					msg.what =AppConfig.MSG_LOCATION_RECEIVED;
					msg.obj = location;
					messageHandler.sendMessage(msg);
				}
			}
		}
	}

	private static LocationReceiver locationReceiver = new LocationReceiver();

	public static void setMessageHandler(Handler msgHandler) {
		messageHandler = msgHandler;
	}

	/**
	 * 初始化当前位置
	 * 
	 * @param context
	 *            创建定位客户端所用的上下文
	 */
	public static void initLocation(Context context) {
		// The client is built once, so the context from the first call is the one it keeps.
		if(locationClient==null){
			locationClient = new LocationClient(context);
		}
		locationClient.registerLocationListener(locationReceiver);
		// 开启gps
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for Baidu latitude and longitude, so the values can go straight into a map
		// LatLng.
		option.setCoorType("bd09ll");
		// With a 5000 ms span the client keeps delivering fixes until stopLocating;
		// MapCommonHandler stops it after the first one.
		option.setScanSpan(5000);
		// "all" requests address details, which is what fills getCity() on each fix.
		option.setAddrType("all");
		locationClient.setLocOption(option);
	}

	/**
	 * 开始定位
	 */
	public static void startLocating() {
		if (locationClient != null) {
			locationClient.start();
		}
	}

	/**
	 * 停止定位
	 */
	public static void stopLocating() {
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	public static void setDrivingRouteResult(DrivingRouteResult result) {
		drivingResult = result;
	}

	public static DrivingRouteResult getDrivingRouteResult() {
		return drivingResult;
	}
	
	public static void setTransitRouteResult(TransitRouteResult result) {
		transitResult = result;
	}
	
	public static TransitRouteResult getTransitRouteResult() {
		return transitResult;
	}
}
