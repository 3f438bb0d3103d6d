/*
 * Screen for planning a bus transfer between a start and an end place. Each place is typed into an
 * EditTextBlueWithDel whose view tag holds the chosen LatLng or null. Typing runs a Baidu POI city
 * search whose hits fill resultList; otherwise the list shows saved RouteSegment history. Locating
 * at attach time fills the city and the start field through LocationHandler and a reverse geocode.
 * The search button resolves missing coordinates, opens RoutePlanList and records the query. The
 * helper listener classes in this package work on the package-visible fields directly.
 */
package com.welvitor.dyt.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welvitor.dyt.BaseFragment;
import com.welvitor.dyt.R;
import com.welvitor.dyt.bus.adapter.PoiSearchAdapter;
import com.welvitor.dyt.bus.adapter.TransferHistoryAdapter;
import com.welvitor.dyt.bus.model.RouteSegment;
import com.welvitor.dyt.bus.transfersearch.RoutePlanList;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.contract.SearchProgressHost;
import com.welvitor.dyt.map.MapLocationManager;
import com.welvitor.dyt.util.storage.AppDataStore;
import com.welvitor.dyt.util.storage.TransferHistoryStore;
import com.welvitor.dyt.util.view.AddressPopupHelper;
import com.welvitor.dyt.util.view.DialogUtil;
import com.welvitor.dyt.util.view.EditTextBlueWithDel;
import com.welvitor.dyt.util.view.SearchInputCallback;

import java.util.ArrayList;
import java.util.List;

public class TransferQueryFragment extends BaseFragment implements View.OnClickListener, OnGetGeoCoderResultListener,
		OnGetPoiSearchResultListener, SearchInputCallback {

	/**
	 * Set to the host activity in onAttach and nulled in onDestroy; showPromptToast checks it
	 * before use.
	 */
	Context context = null;

	static String TAG = "TransferQuery";

	/**
	 * The host activity, cast in onAttach; attaching throws ClassCastException if the host does
	 * not implement SearchProgressHost.
	 */
	private SearchProgressHost progressHost;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The geocoder gets its listener before locating starts, so LocationHandler finds a
		// non-null geoCoder when the first fix arrives. The handler already exists because it is
		// built in a field initializer.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(TransferQueryFragment.this);
		MapLocationManager.setMessageHandler(locationHandler);
		MapLocationManager.startLocating();

		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		context = activity;

		historyStore = AppDataStore.getInstance().getTransferHistoryStore();

		progressHost = (SearchProgressHost) activity;
	}

	/**
	 * View
	 */
	EditTextBlueWithDel startEdit = null;
	EditTextBlueWithDel endEdit = null;
	ListView resultList = null;
	private ImageButton startPickButton;
	private ImageButton endPickButton;
	LinearLayout startContainer;
	LinearLayout endContainer;
	/**
	 * Set by showAddressPopup and nulled by PlacePickCallback after a pick; a null or hidden popup
	 * is rebuilt on the next tap.
	 */
	PopupWindow addressPopup = null;

	/**
	 * History items
	 */
	private TransferHistoryStore historyStore;
	/**
	 * Filled by loadHistory and appended to by addHistoryItem. It is written back only by
	 * saveHistory, which onDestroy calls.
	 */
	private ArrayList<RouteSegment> historyList;

	TransferHistoryAdapter historyAdapter = null;

	/**
	 * Suggestion for start and end places
	 */
	private List<PoiInfo> startSuggestions;
	/**
	 * The last POI results for each field, stored by showSuggestions according to which field had
	 * focus. The search button takes element 0 when a field has no coordinate tag.
	 */
	private List<PoiInfo> endSuggestions;

	/**
	 * Current geo information
	 */
	private String cityName;
	/**
	 * City returned by the map picker. launchRoutePlan prefers it over cityName, and clearing the
	 * search text resets it to null.
	 */
	private String pickedCity;
	/**
	 * Set by a successful reverse geocode and handed to the address popup helper whenever a popup
	 * is built.
	 */
	private LatLng currentLatLng = null;
	GeoCoder geoCoder = null;

	/**
	 * Search for start and end places
	 */
	private PoiSearch poiSearch = null;
	/**
	 * One option object is reused, and each search overwrites its city and keyword.
	 */
	private PoiCitySearchOption poiOption = new PoiCitySearchOption();
	private PoiSearchAdapter suggestionAdapter = null;

	private Handler locationHandler = new LocationHandler(this);

	private void showPromptToast() {
		if (context != null) {
			Toast.makeText(context, R.string.travel_prompt16, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * A popup is built only when none is showing, and its callback is bound to the container passed
	 * at that moment, so a popup closed by a pick or a second tap is not reused for the other field.
	 * The current location is handed to the helper only at build time.
	 */
	private void showAddressPopup(View view) {
		if (addressPopup == null || !addressPopup.isShowing()) {
			if (currentLatLng != null) {
				AddressPopupHelper.getInstance().setCurrentLatLng(currentLatLng);
			} else {
				AddressPopupHelper.getInstance().setCurrentLatLng(null);
			}

			addressPopup = AddressPopupHelper.getInstance().createPopup(
					getActivity(), new PlacePickCallback(this, view));
		}
		addressPopup.setWidth(view.getWidth());
		addressPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		addressPopup.showAsDropDown(view, 0, 0);
	}

	private void launchRoutePlan() {
		Intent intent = new Intent(context, RoutePlanList.class);
		Bundle extras = new Bundle();
		// These extras keys are the ones HistoryItemClickListener rebuilds from a saved
		// RouteSegment, so the two must change together.
		extras.putString("start", startEdit.getEditTextString());
		extras.putString("end", endEdit.getEditTextString());

		if (startEdit.getTag() != null) {
			extras.putDouble("startLng", ((LatLng) startEdit.getTag()).longitude);
			extras.putDouble("startLat", ((LatLng) startEdit.getTag()).latitude);
		}

		if (endEdit.getTag() != null) {
			extras.putDouble("endLng", ((LatLng) endEdit.getTag()).longitude);
			extras.putDouble("endLat", ((LatLng) endEdit.getTag()).latitude);
		}
		// The map-picked city wins, then cityName. If both are null or empty, no cityName extra is
		// sent and the history item gets a null city.
		if (pickedCity != null && pickedCity.length() != 0)
			extras.putString("cityName", pickedCity);
		else if (cityName != null && cityName.length() != 0)
			extras.putString("cityName", cityName);
		intent.putExtras(extras);
		startActivity(intent);
		addHistoryItem(new RouteSegment(startEdit.getEditTextString(), endEdit.getEditTextString(), extras
				.getString("cityName"), (LatLng) startEdit.getTag(), (LatLng) endEdit.getTag()));
	}

	private void showSuggestions(List<PoiInfo> results) {
		progressHost.hideProgress();
		// Before initView, or after onDestroy nulls startEdit, late results are dropped; the
		// progress indicator is still hidden first.
		if (resultList == null || startEdit == null || endEdit == null) {
			return;
		}
		resultList.setAdapter(null);
		// Results are stored per field by focus. If neither field is focused they are shown but
		// not stored, so the search button cannot fall back to them.
		if (startEdit.getFocusedState()) {
			startSuggestions = results;
		} else if (endEdit.getFocusedState()) {
			endSuggestions = results;
		}
		resultList.setAdapter(suggestionAdapter);
		suggestionAdapter.setPoiList(results);
		resultList.setOnItemClickListener(suggestionItemClickListener);
	}

	public void removeHistoryItem(RouteSegment item) {
		if (item != null) {
			historyList.remove(item);
			if (historyAdapter != null) {
				historyAdapter.notifyDataSetChanged();
			}
		}
	}

	private void addHistoryItem(RouteSegment routeSegment) {
		// Searches from the current-location placeholder are not saved. onGetReverseGeoCodeResult
		// writes the hint_info1 string into startEdit, so such a search has that text as its start
		// and is skipped here.
		if (routeSegment.getId().equals(getString(R.string.hint_info1))
				|| routeSegment.getName().equals(getString(R.string.hint_info1))) {
			return;
		}
		// A segment already in the list by RouteSegment.equals is not added again; new items go to
		// the end.
		if (historyList != null && !historyList.contains(routeSegment)) {
			historyList.add(routeSegment);
		}
	}

	public void saveHistory() {
		if (historyStore != null) {
			historyStore.save(historyList);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.busquery_transfer_layout, container, false);

		cityName = AppConfig.CITY_NAME;
		// initView runs before loadHistory, so historyAdapter is built while historyList may still
		// be null; onResume later hands it the loaded list.
		initView(view);
		loadHistory();
		return view;
	}

	/**
	 * Setup history items
	 */
	@Override
	public void loadHistory() {
		// A null load becomes an empty list, so after this the rest of the fragment can treat
		// historyList as non-null.
		historyList = historyStore.load();
		if (historyList == null) {
			historyList = new ArrayList<RouteSegment>();
		}
		historyStore.close();
	}

	/**
	 * Listeners for history and suggestion items
	 */

	AdapterView.OnItemClickListener historyItemClickListener = new HistoryItemClickListener(this);

	AdapterView.OnItemClickListener suggestionItemClickListener = new SuggestionItemClickListener(this);

	@Override
	public void onResume() {
		if (historyList != null) {
			if (resultList.getAdapter() != historyAdapter) {
				resultList.setAdapter(historyAdapter);
			}
			historyAdapter.setHistoryList(historyList);
			resultList.setOnItemClickListener(historyItemClickListener);
		} else {
			resultList.setAdapter(null);
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		// Locating stops once the screen is no longer visible; LocationHandler also stops it after
		// the first fix.
		MapLocationManager.stopLocating();
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// History is saved first. The Baidu search objects are then destroyed and nulled, and the
		// null checks in onSearchTextChanged and LocationHandler rely on that.
		saveHistory();

		startEdit = null;

		poiSearch.destroy();
		poiSearch = null;
		geoCoder.destroy();
		geoCoder = null;

		cityName = null;
		context = null;
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 16 and 32 are the request codes PlacePickCallback uses when it opens the map picker for
		// the start or end field.
		if (requestCode == 16) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				String address = data.getStringExtra("street");
				if (address != null) {
					// When "street" is present, both coordinate extras must be decimal strings, or
					// Double.valueOf throws. For example, latitude "30.5" and longtitude "114.3"
					// give LatLng(30.5, 114.3).
					String latitude = data.getStringExtra("latitude");
					String longitude = data.getStringExtra("longtitude");
					LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
					startEdit.setText(address);
					startEdit.setEditTextSelection(startEdit.getLength());
					startEdit.setTag(latLng);
					// Picks for either field overwrite the one shared pickedCity, so the search
					// uses the city of the last map pick.
					pickedCity = data.getStringExtra("city");
				}
			}
		}
		if (requestCode == 32) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				String address = data.getStringExtra("street");
				if (address != null) {
					String latitude = data.getStringExtra("latitude");
					String longitude = data.getStringExtra("longtitude");
					LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
					endEdit.setText(address);
					endEdit.setEditTextSelection(endEdit.getLength());
					endEdit.setTag(latLng);
					pickedCity = data.getStringExtra("city");
				}
			}
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed or missing geocode leaves cityName and currentLatLng unchanged and only shows a
		// prompt.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(), R.string.travel_prompt16, Toast.LENGTH_LONG).show();
			return;
		}
		// Get my city name
		cityName = result.getAddressDetail().city;
		currentLatLng = result.getLocation();
		if (startEdit != null) {
			// The start field gets the hint_info1 text with the current location as its tag, so a
			// search from here needs no suggestion. The field is reset before the edit and the
			// fragment re-registered as text listener after it, the same order the pick and
			// suggestion handlers use.
			startEdit.resetState();
			startEdit.setTag(currentLatLng);
			startEdit.setText(getString(R.string.hint_info1));
			startEdit.setEditTextSelection(startEdit.getLength());
			startEdit.setOnTextChangedListener(this);
		}
		Log.d(TAG, "myCityName=" + cityName);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {

		// On error the list is emptied and progress hidden. A success with hits goes through
		// showSuggestions, which hides progress itself.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			resultList.setAdapter(null);
			progressHost.hideProgress();
			showPromptToast();
			return;
		}
		if (result != null && result.getTotalPoiNum() > 0) {
			List<PoiInfo> allPoi = result.getAllPoi();
			if (allPoi.size() == 0) {
				return;
			}
			showSuggestions(allPoi);
		}
	}

	@Override
	public void onStartFocus() {
	}

	@Override
	public void onEndFocus() {

	}

	@Override
	public void initView(View view) {
		view.findViewById(R.id.app_left_textview).setOnClickListener(this);
		((TextView) view.findViewById(R.id.app_title_textview)).setText(getString(R.string.function_realtimebus_name));

		final ImageButton exchangeButton = (ImageButton) view.findViewById(R.id.exchangeBtn);
		exchangeButton.setOnClickListener(this);

		// Setup search entrance
		final Button goButton = (Button) view.findViewById(R.id.searchBtn);
		goButton.setOnClickListener(this);

		/**
		 * View for edit locations
		 */
		startContainer = (LinearLayout) view.findViewById(R.id.startBack);
		endContainer = (LinearLayout) view.findViewById(R.id.endBack);

		startEdit = (EditTextBlueWithDel) view.findViewById(R.id.startEdit);
		startEdit.setup(null, EditorInfo.IME_ACTION_NEXT, getString(R.string.input_start));
		startEdit.setEditTextSelection(startEdit.getLength());
		startEdit.setOnTextChangedListener(this);
		startEdit.setEditTextTagListener(new StartEditTagListener(this));

		endEdit = (EditTextBlueWithDel) view.findViewById(R.id.endEdit);
		endEdit.setup(null, EditorInfo.IME_ACTION_NEXT, getString(R.string.input_end));
		endEdit.setEditTextSelection(endEdit.getLength());
		endEdit.setOnTextChangedListener(this);
		endEdit.setEditTextTagListener(new EndEditTagListener(this));

		startPickButton = (ImageButton) view.findViewById(R.id.start_address_point);
		// The pick buttons keep a Boolean open/closed toggle in their tag. onClick casts it, so it
		// must be set here before any tap.
		startPickButton.setTag(false);
		startPickButton.setOnClickListener(this);
		
		endPickButton = (ImageButton) view.findViewById(R.id.end_address_point);
		endPickButton.setTag(false);
		endPickButton.setOnClickListener(this);

		resultList = (ListView) view.findViewById(R.id.transfer_input_list);
		suggestionAdapter = new PoiSearchAdapter(getActivity(), null);
		historyAdapter = new TransferHistoryAdapter(historyList, context, this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.app_left_textview: {
			getActivity().finish();
		}
			break;
		case R.id.exchangeBtn:
			// With both fields filled, their texts and tags are swapped. With one field empty, the
			// filled one moves over and the emptied one gets its hint back; with both empty,
			// nothing changes. For example, start "A" with an empty end becomes an empty start and
			// end "A".
			startEdit.resetState();
			endEdit.resetState();
			if (startEdit.getLength() == 0 || endEdit.getLength() == 0) {
				if (startEdit.getLength() != 0 && endEdit.getLength() == 0) {
					endEdit.setText(startEdit.getEditTextString());
					endEdit.setTag(startEdit.getTag());
					startEdit.setText(null);
					startEdit.setTag(null);
					startEdit.setHint(getString(R.string.input_start));
				} else if (startEdit.getLength() == 0 && endEdit.getLength() != 0) {
					startEdit.setText(endEdit.getEditTextString());
					startEdit.setTag(endEdit.getTag());
					endEdit.setText(null);
					endEdit.setTag(null);
					endEdit.setHint(getString(R.string.input_end));
				}
			} else {
				String tempAddress = startEdit.getEditTextString();
				LatLng tempCoord = (LatLng) startEdit.getTag();
				startEdit.setText(endEdit.getEditTextString());
				startEdit.setTag(endEdit.getTag());
				endEdit.setText(tempAddress);
				endEdit.setTag(tempCoord);
				if (startEdit.hasFocus()) {
					startEdit.setEditTextSelection(startEdit.getLength());
				} else if (endEdit.hasFocus()) {
					endEdit.setEditTextSelection(endEdit.getLength());
				}
			}

			startEdit.setOnTextChangedListener(this);
			endEdit.setOnTextChangedListener(this);
			break;
		case R.id.start_address_point:
			// The first tap opens the popup under the field's container; the next tap dismisses
			// it.
			if (!(Boolean) startPickButton.getTag()) {
				showAddressPopup(startContainer);
				startPickButton.setTag(true);
			} else {
				if (addressPopup != null)
					addressPopup.dismiss();
				startPickButton.setTag(false);
			}
			break;
		case R.id.end_address_point:
			if (!(Boolean) endPickButton.getTag()) {
				showAddressPopup(endContainer);
				endPickButton.setTag(true);
			} else {
				if (addressPopup != null)
					addressPopup.dismiss();
				endPickButton.setTag(false);
			}
			break;
		case R.id.searchBtn:
			if (startEdit.getLength() == 0) { // 没输入起始位置
				DialogUtil.showDialog(getActivity(), getString(R.string.title2), getString(R.string.err_msg1),
						getString(R.string.sure));
			} else if (endEdit.getLength() == 0) { // 没输入终点位置
				DialogUtil.showDialog(getActivity(), getString(R.string.title2), getString(R.string.err_msg2),
						getString(R.string.sure));
			} else if (startEdit.getEditTextString().equalsIgnoreCase(endEdit.getEditTextString())) {
				DialogUtil.showDialog(getActivity(), getString(R.string.title2), getString(R.string.err_msg3),
						getString(R.string.sure));
			} else {
				// A field with no coordinate takes the name and location of its first stored
				// suggestion. If there is none, the dialog is shown and break leaves the switch
				// without launching; a start already filled this way keeps its new value.
				if (startEdit.getTag() == null) {
					if (startSuggestions == null || startSuggestions.size() == 0) {
						DialogUtil.showDialog(getActivity(), getString(R.string.title2),
								getString(R.string.z_search_failed), getString(R.string.sure));
						break;
					}
					startEdit.setTag(startSuggestions.get(0).location);
					startEdit.setText(startSuggestions.get(0).name);
				}
				if (endEdit.getTag() == null) {
					if (endSuggestions == null || endSuggestions.size() == 0) {
						DialogUtil.showDialog(getActivity(), getString(R.string.title2),
								getString(R.string.z_search_failed), getString(R.string.sure));
						break;
					}
					endEdit.setTag(endSuggestions.get(0).location);
					endEdit.setText(endSuggestions.get(0).name);
				}
				resultList.setAdapter(historyAdapter);
				resultList.setOnItemClickListener(historyItemClickListener);
				launchRoutePlan();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onKeyCleared() {

	}

	@Override
	public void onEndTextCleared() {
	}

	@Override
	public void onSearchTextChanged(String keyword) {
		// A null keyword switches the list back to history and forgets the map-picked city. Any
		// other keyword shows progress and searches in cityName, or in AppConfig.CITY_NAME while
		// no city is known, until onGetPoiResult answers.
		if (keyword == null) {
			resultList.setAdapter(historyAdapter);
			resultList.setOnItemClickListener(historyItemClickListener);
			pickedCity = null;
		} else {
			if (cityName == null || cityName.length() == 0) {
				if (poiSearch != null) {
					progressHost.showProgress();
					poiSearch.searchInCity(poiOption.city(AppConfig.CITY_NAME).keyword(keyword));
				}
			} else {
				if (poiSearch != null) {
					progressHost.showProgress();
					poiSearch.searchInCity(poiOption.city(cityName).keyword(keyword));
				}
			}
		}
	}

	@Override
	public void onSearchDismissed() {
	}
}
