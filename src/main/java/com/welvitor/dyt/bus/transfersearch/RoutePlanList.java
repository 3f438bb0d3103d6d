/*
 * Reads two points from the intent extras, starts an asynchronous transit search between them with
 * the map SDK's RoutePlanSearch, and lists the plans when the listener fires. The progress dialog
 * shown before the search is dismissed first thing in the result callback, whether the search
 * worked or not. The search object lives as long as the screen and is destroyed in onDestroy.
 */
package com.welvitor.dyt.bus.transfersearch;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.welvitor.dyt.BaseActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.map.MapLocationManager;
import com.welvitor.dyt.util.view.DialogUtil;

/**
 * Transit plans between the extras' two points (start, end, startLat/Lng, endLat/Lng, cityName).
 * The result is kept with MapLocationManager.setTransitRouteResult.
 */
public class RoutePlanList extends BaseActivity implements OnGetRoutePlanResultListener, View.OnClickListener {

	private RoutePlanSearch routeSearch;
	private ListView planList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_plan_list);
		initBaseView();
		// The extras must be present; a missing coordinate reads as 0.0 from getDouble.
		Bundle extras = getIntent().getExtras();
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.app_title_textview)).setText(extras.getString("start") + " → "
				+ extras.getString("end"));
		planList = (ListView) findViewById(R.id.route_plan_listview);

		LatLng start = new LatLng(extras.getDouble("startLat"), extras.getDouble("startLng"));
		LatLng end = new LatLng(extras.getDouble("endLat"), extras.getDouble("endLng"));
		routeSearch = RoutePlanSearch.newInstance();
		// The listener is set before transitSearch, so no result can arrive unheard.
		routeSearch.setOnGetRoutePlanResultListener(this);
		showProgressDialog();
		routeSearch.transitSearch(new TransitRoutePlanOption().from(PlanNode.withLocation(start))
				.to(PlanNode.withLocation(end)).city(extras.getString("cityName")));
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		dismissProgress();
		// A null result or any error code ends with one message and an empty list.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			DialogUtil.showMessage(this, getString(R.string.travel_prompt16));
			return;
		}
		// Kept in MapLocationManager, where code outside this screen can read the same result.
		MapLocationManager.setTransitRouteResult(result);
		planList.setAdapter(new ArrayAdapter<TransitRouteLine>(this, R.layout.route_plan_item, R.id.route_plan_title,
				result.getRouteLines()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				TransitRouteLine line = getItem(position);
				// The info line converts units: metres over 1000 give kilometres, and seconds over
				// 60 give whole minutes. For example, 3450 m and 1530 s show 3.45 and 25.
				StringBuilder steps = new StringBuilder();
				for (TransitRouteLine.TransitStep step : line.getAllStep()) {
					// Joins the step instructions with newlines, with no separator before the
					// first one.
					steps.append(steps.length() == 0 ? "" : "\n").append(step.getInstructions());
				}
				((TextView) row.findViewById(R.id.route_plan_title)).setText(line.getTitle());
				((TextView) row.findViewById(R.id.route_plan_info)).setText(getString(R.string.route_plan_info,
						line.getDistance() / 1000f, line.getDuration() / 60));
				((TextView) row.findViewById(R.id.route_plan_steps)).setText(steps);
				return row;
			}
		});
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Released when the screen closes, whether or not a result came.
		routeSearch.destroy();
		super.onDestroy();
	}
}
