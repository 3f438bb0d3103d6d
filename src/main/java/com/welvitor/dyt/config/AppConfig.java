/*
 * Process-wide static configuration and session state: fixed constants for type codes, server
 * addresses, storage paths and message numbers, plus mutable statics for the active server, debug
 * flags, user token and the current location and road. initEnvironment must run before serverUrl
 * is read, because serverUrl stays null until one of the four recognised names is passed. The
 * getters and setters share plain static fields with no locking, so every caller in the process
 * sees and overwrites the same values.
 */
package com.welvitor.dyt.config;

import android.os.Environment;

import com.welvitor.dyt.util.DebugSwitch;

import java.io.File;

public class AppConfig {

	public static final String TYPE_L ="L";
	public static final String TYPE_Z ="Z";
	public static final String TYPE_M ="M";
	public static final String TYPE_O ="O";
	public static final String TYPE_P ="P";
	public static final String TYPE_N ="N";
	
	public static final String SYSTEM_TYPE ="system";
	
	public static final String CITY_NAME = "都匀市";// (当前所在城市)
	
	public static final double CITY_LAT = 26.266118;
	public static final double CITY_LON = 107.525057;
	
	public static final int ROLE_ONE = 1;
	public static final int ROLE_TWO = 2;
	public static final int ROLE_THREE = 3;
	
	public static final String ROAD_AUDIO_DIR = "roadaudio";
	
	/**
	 * apk  名称
	 */
	public static final String APK_NAME = "dyt.apk";

	public static final String BAIDU_NEARBY_URL = "http://api.map.baidu.com/geosearch/v3/nearby?";// 获取周边信息
	// 开发环境 (kaifa)
	public static final String SERVER_URL_DEV = "http://203.0.113.1:18034/duyunWeb/";
	// 正式环境 (official)
	public static final String SERVER_URL_OFFICIAL = "http://203.0.113.2:9999/duyunWeb/";
	// 测试环境
	public static final String SERVER_URL_TEST = "http://203.0.113.3:8279/duyunWeb/";
	//  测试环境外网
	public static final String SERVER_URL_TEST_OUT = "http://203.0.113.4:8279/duyunWeb/";
	
	/**
	 * Null until initEnvironment matches a known environment name; an unknown or null name leaves
	 * it, and the two flags below, unchanged.
	 */
	public static String serverUrl;// 当前服务器地址

	/**
	 * Matches config case-insensitively, so "Official" and "OFFICIAL" both select the official
	 * server. Each branch sets serverUrl, DebugSwitch.enabled, isOfficial and isDebug together;
	 * test_out is the one branch that turns DebugSwitch off while keeping isDebug true. A null
	 * config matches no branch, because equalsIgnoreCase on a literal returns false for null.
	 */
	public static void initEnvironment(String config){
		if ("kaifa".equalsIgnoreCase(config)) {
			DebugSwitch.enabled = true;
			serverUrl = SERVER_URL_DEV;
			isOfficial = false;
			isDebug = true;
		} else if ("official".equalsIgnoreCase(config)) {
			DebugSwitch.enabled = false;
			serverUrl = SERVER_URL_OFFICIAL;
			isOfficial = true;
			isDebug = false;
		} else if ("test".equalsIgnoreCase(config)) {
			DebugSwitch.enabled = true;
			serverUrl = SERVER_URL_TEST;
			isOfficial = false;
			isDebug = true;
		} else if ("test_out".equalsIgnoreCase(config)) {
			DebugSwitch.enabled = false;
			serverUrl = SERVER_URL_TEST_OUT;
			isOfficial = false;
			isDebug = true;
		}
	}
	
	/**
	 * 用户信息
	 */
	private static String userToken;// 用户标识

	/**
	 * Stores the token in one static slot shared by the whole process; each call replaces the
	 * previous value.
	 */
	public static void setUserToken(String token) {
		userToken = token;
	}

	public static String getUserToken() {
		return userToken;
	}

	public static final String DB_NAME = "YCT.db";

	public static final String CODE_A = "A";

	public static final String CODE_B = "B";

	public static final String CODE_X = "X";

	public static final String CODE_105 = "105";

	public static final String CODE_111 = "111";

	public static final String CODE_115 = "115";

	public static final String CODE_103 = "103";

	public static final String CODE_H = "H";

	public static final String CODE_F = "F";

	public static final String CODE_C = "C";

	public static final String CODE_K = "K";

	public static final String CODE_I = "I";

	public static final String CODE_J = "J";
	
	public static final Integer MSG_LOCATION_FAILED = 8;

	/**
	 * These defaults reuse the same letters across meanings: typeCodeGoToWork equals typeCodeHome
	 * ("A") and typeCodeGoHome equals typeCodeCompany ("B"). A road type alone therefore cannot
	 * tell a commute entry from a saved place, so callers also compare a separate category code.
	 */
	public static String typeCodeHome = "A";// 我的家
	public static String typeCodeCompany = "B";// 我的公司
	public static String typeCodeCommute = "C";// 上下班行程
	public static String typeCodeGoHome = "B";// 回家
	public static String typeCodeGoToWork = "A";// 去上班
	
	public static final Integer MSG_LOCATION_RECEIVED = 17;

	public static final Integer LEVEL_34 = 34;

	public static final Integer LEVEL_24 = 24;
	
	public static final Integer LEVEL_5 = 5;
	/**
	 * application配置
	 */
	public static boolean isOfficial = false;

	public static boolean isDebug = false;

	/**
	 * 根目录
	 */
	public final static String APP_DIR = Environment
			.getExternalStorageDirectory() + "/com.example.dyt";

	/**
	 * These paths are built once, when the class is first initialised, from the external storage
	 * directory at that moment, and are not recomputed later; APP_DUT_DIR is the only one ending
	 * with a separator.
	 */
	public final static String APP_DUT_DIR = Environment
			.getExternalStorageDirectory() + "/com.example.dut/";

	public final static File CAMERA_CACHE_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DYT/CameraCache");

	public final static File SMALL_CAMERA_CACHE_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DYT/SmallCameraCache");

	/**
	 * Location fields start empty rather than null.
	 */
	public static String province = "";// 当前省
	public static String city = "";// 当前市
	public static String district = "";// 当前区县
	public static String road = "";// 当前道路

	public static String roadCode = "";// 当前道路code
	public static String roadName = "";// 当前道路name

	public static String getCity() {
		return city;
	}
	public static void setCity(String cityStr) {
		city = cityStr;
	}
	
	public static String getProvince() {
		return province;
	}
	
	public static void setProvince(String provinceStr) {
		province = provinceStr;
	}
	
	public static String getDistrict() {
		return district;
	}
	

	public static void setDistrict(String districtStr) {
		district = districtStr;
	}

	
	public static String getRoad() {
		return road;
	}
	public static void setRoad(String roadStr) {
		road = roadStr;
	}

	
	public static String getRoadCode() {
		return roadCode;
	}
	public static void setRoadCode(String roadCodeStr) {
		roadCode = roadCodeStr;
	}

	public static String getRoadName() {
		return roadName;
	}
	public static void setRoadName(String roadNameStr) {
		roadName = roadNameStr;
	}
	
	
	
	

}
