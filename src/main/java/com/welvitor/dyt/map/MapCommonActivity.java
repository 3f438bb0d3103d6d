/*
 * Lets the user choose a place by keyword search or by tapping the map, then hands that place
 * back. A search fills a suggestion list. A map tap goes through the overlay popup and a reverse
 * geocode, and a picked suggestion arrives through onPointAddressSelected. Either path stores the
 * place in placePoint and the place fields. handleSearch then returns the place as extras or posts
 * it to the server, depending on the "type" extra. The location updates, PoiSearch and GeoCoder
 * are created in onCreate and released in onDestroy.
 */
package com.welvitor.dyt.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welvitor.dyt.BaseActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.util.http.HttpClientHelper;
import com.welvitor.dyt.util.http.requestobj.MyLifeInfoRequestParameters;
import com.welvitor.dyt.util.http.resultobj.BicycleObj;
import com.welvitor.dyt.util.http.resultobj.ParkObj;
import com.welvitor.dyt.util.http.resultobj.PathObj;
import com.welvitor.dyt.util.http.resultobj.ServiceObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图选点：搜索地点或点选地图，确定后把地点交回调用者。
 * With extra "type" (A home, B company) the place is saved on the server; without it the place
 * goes back as the extras street, latitude, longtitude and city.
 */
public class MapCommonActivity extends BaseActivity implements MapEventListener,
		MapInfoWindowListener, OnGetPoiSearchResultListener, OnGetGeoCoderResultListener {

	Context context;
	EditText searchInput;
	View clearButton;
	View searchButton;
	/**
	 * False while the field shows a chosen place, so that text does not start a search.
	 */
	boolean searchEnabled = true;
	BaiduMap baiduMap;
	private ListView suggestionList;
	private TaxiMapOverlay overlay;
	private PoiSearch poiSearch;
	private GeoCoder geoCoder;
	private String type;
	/**
	 * The chosen place: a picked suggestion or the reverse-geocoded map point.
	 */
	private LatLng placePoint;
	private String placeName, placeCity, placeProvince, placeDistrict;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_common);
		initBaseView();
		context = this;
		// A null type means the place is returned to the caller as extras, not saved on the
		// server.
		type = getIntent().getStringExtra("type");
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.app_title_textview)).setText(title != null ? title
				: getString(R.string.travel_map));
		findViewById(R.id.app_left_textview).setOnClickListener(new MapCommonFinishListener(this));
		baiduMap = ((MapView) findViewById(R.id.map_common_mapview)).getMap();
		LayoutInflater inflater = getLayoutInflater();
		overlay = new TaxiMapOverlay(R.drawable.map_click_marker, R.drawable.map_point_marker,
				baiduMap, inflater.inflate(R.layout.taxi_popup_view, null),
				inflater.inflate(R.layout.taxi_detail_view, null), this, this);
		searchInput = (EditText) findViewById(R.id.map_common_search_edit);
		searchInput.addTextChangedListener(new MapCommonSearchWatcher(this));
		searchInput.setOnClickListener(new MapCommonActionListener(this));
		clearButton = findViewById(R.id.map_common_clear_button);
		clearButton.setOnClickListener(new MapCommonClearListener(this));
		searchButton = findViewById(R.id.map_common_search_button);
		searchButton.setOnClickListener(new MapCommonRouteListener(this));
		suggestionList = (ListView) findViewById(R.id.map_common_suggestion_list);
		suggestionList.setOnItemClickListener(new MapCommonItemClickListener(this));
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		// The handler is set before locating starts, so the first fix is delivered to this screen.
		// onLocationReceived then centres the map on it.
		MapLocationManager.setMessageHandler(new MapCommonHandler(this));
		MapLocationManager.startLocating();
	}

	@Override
	protected void onDestroy() {
		// Locating stops and the search objects are destroyed before super.onDestroy(). Their
		// callbacks would otherwise reach a finished activity.
		MapLocationManager.stopLocating();
		overlay.recycleIcons();
		poiSearch.destroy();
		geoCoder.destroy();
		super.onDestroy();
	}

	/**
	 * Searches the located city, or the default one, for the field's text.
	 */
	void doSearch() {
		String keyword = searchInput.getText().toString();
		// An empty field sends no request, so the suggestion list stays as it was.
		if (keyword.length() == 0) {
			return;
		}
		// The located city is preferred. AppConfig.CITY_NAME is used only until a location has set
		// one.
		String city = MapLocationManager.getCity() != null ? MapLocationManager.getCity()
				: AppConfig.CITY_NAME;
		poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword));
	}

	static void setSuggestionsVisible(MapCommonActivity activity, boolean visible) {
		activity.suggestionList.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Hands the chosen place back: saved on the server for a type, else returned as extras.
	 */
	static void handleSearch(MapCommonActivity activity, View v) {
		// Nothing is returned or saved until a place has been chosen. The toast is the only
		// effect.
		if (activity.placePoint == null) {
			Toast.makeText(activity, R.string.map_common_no_place, Toast.LENGTH_SHORT).show();
			return;
		}
		// Coordinates travel as decimal strings, both in the extras and in PathObj.
		String lat = String.valueOf(activity.placePoint.latitude);
		String lon = String.valueOf(activity.placePoint.longitude);
		if (activity.type == null) {
			Intent intent = new Intent();
			// Callers read these exact extra keys, including the spelling "longtitude".
			intent.putExtra("street", activity.placeName);
			intent.putExtra("latitude", lat);
			intent.putExtra("longtitude", lon);
			intent.putExtra("city", activity.placeCity);
			activity.setResult(RESULT_OK, intent);
			activity.finish();
		} else {
			// Province and district are filled only after a reverse geocode. For a picked
			// suggestion they are null here.
			MyLifeInfoRequestParameters parameters = new MyLifeInfoRequestParameters(activity.type,
					activity.placeProvince, activity.placeCity, new PathObj(lat, lon,
							activity.placeCity, activity.placeName, activity.placeDistrict), "add");
			// This replaces the request's default interface address for this add call.
			parameters.setInterfaceAddress("api/collect/coltroad.json");
			HttpClientHelper.postMyLifeInfo(parameters, new HomeCompanyResponseHandler(activity));
		}
	}

	static void onLocationReceived(MapCommonActivity activity, BDLocation location) {
		activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location
				.getLatitude(), location.getLongitude())));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// On failure the old suggestions are cleared, so they cannot be picked for a search that
		// failed.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			suggestionList.setAdapter(null);
			Toast.makeText(this, R.string.z_search_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// Each row map carries the name under "name", which SimpleAdapter displays, and the point
		// under "pt".
		for (PoiInfo info : result.getAllPoi()) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("name", info.name);
			item.put("pt", info.location);
			items.add(item);
		}
		suggestionList.setAdapter(new SimpleAdapter(this, items,
				android.R.layout.simple_list_item_1, new String[] { "name" },
				new int[] { android.R.id.text1 }));
		setSuggestionsVisible(this, true);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, R.string.travel_prompt16, Toast.LENGTH_SHORT).show();
			return;
		}
		String street = result.getAddressDetail().street;
		// searchEnabled is cleared before setText. Per the field's rule, the street written into
		// the field must not start a new search.
		searchEnabled = false;
		searchInput.setText(street);
		// onPointAddressSelected clears province and district and sets searchEnabled back to true.
		// The two assignments below must therefore come after this call, or they would be wiped.
		onPointAddressSelected(result.getLocation(), result.getAddressDetail().city, street,
				result.getAddress());
		placeProvince = result.getAddressDetail().province;
		placeDistrict = result.getAddressDetail().district;
	}

	/**
	 * The popup at the click marker was tapped: its point becomes the chosen place once
	 * reverse-geocoded.
	 */
	@Override
	public void onInfoWindowClicked(LatLng position) {
		// The popup is hidden first. The point becomes the chosen place only when
		// onGetReverseGeoCodeResult succeeds.
		baiduMap.hideInfoWindow();
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(position));
	}

	/**
	 * Makes the place chosen; its name is already in the field, so typing searches again.
	 */
	@Override
	public void onPointAddressSelected(LatLng position, String city, String name, String address) {
		placePoint = position;
		placeName = name;
		// City falls back in this order: the given city, then the located city, then
		// AppConfig.CITY_NAME. For example, a null city with no location fix gives CITY_NAME.
		placeCity = city != null ? city : (MapLocationManager.getCity() != null ? MapLocationManager
				.getCity() : AppConfig.CITY_NAME);
		// Clearing these stops a province or district from an earlier map pick being sent with a
		// later suggestion.
		placeProvince = null;
		placeDistrict = null;
		searchEnabled = true;
	}

	/**
	 * The MapEventListener callbacks from here on do nothing on this screen.
	 */
	@Override
	public void onLocationRequested(LatLng position) {
	}

	@Override
	public void onPointSelected(LatLng position) {
	}

	@Override
	public void onPointLabelled(LatLng position, String detail) {
	}

	@Override
	public void onBicycleSelected(BicycleObj obj) {
	}

	@Override
	public void onParkSelected(ParkObj obj) {
	}

	@Override
	public void onServiceSelected(ServiceObj obj) {
	}

	@Override
	public void onRouteRequested(LatLng position) {
	}

	@Override
	public void onNavigateRequested(LatLng position) {
	}

	@Override
	public void onPointDetailRequested(LatLng position) {
	}
}
