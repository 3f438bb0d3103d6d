/*
 * Loads the line of the bus held in CurrentBusHolder. onBusLineLoaded then asks for the user's
 * collected stations and for the next buses at the picked stop. The mode worked out from the
 * loaded line goes with every next-bus query. Tapping a station repeats only the next-bus query,
 * for that station.
 */
package com.welvitor.dyt.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitor.dyt.BaseActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.bus.adapter.LiveStationAdapter;
import com.welvitor.dyt.bus.model.BusQueryLiveInfo;
import com.welvitor.dyt.config.CurrentBusHolder;
import com.welvitor.dyt.util.http.HttpClientHelper;
import com.welvitor.dyt.util.http.resultobj.RealTimeBusStationsInfo;
import com.welvitor.dyt.util.http.resultobj.RealTimeDuraInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The live bus of the line chosen in CurrentBusHolder: the line's stations with the user's collect
 * marks, and the next buses at the chosen station (or at a tapped one).
 */
public class BusQuery_LiveBus extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	BusQueryLiveInfo liveInfo;
	boolean destroyed;
	ArrayList<RealTimeBusStationsInfo> stationList = new ArrayList<RealTimeBusStationsInfo>();
	LiveStationAdapter stationAdapter;
	/** 0 (planned departures) while no bus of the line is on the road, 1 (real time) otherwise. */
	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busquery_livebus);
		initBaseView();
		// The holder must already carry a bus, because the title and every query below read from
		// it.
		liveInfo = CurrentBusHolder.getCurrentBus();
		findViewById(R.id.app_left_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.app_title_textview)).setText(liveInfo.getLineName() + " "
				+ liveInfo.getAlias());
		stationAdapter = new LiveStationAdapter(this);
		ListView list = (ListView) findViewById(R.id.busquery_livebus_list);
		list.setAdapter(stationAdapter);
		list.setOnItemClickListener(this);
		showProgressDialog();
		HttpClientHelper.post("api/bus/line.json", liveInfo, new LineInfoCallback(this));
	}

	void onBusLineLoaded(ArrayList<RealTimeBusStationsInfo> line) {
		stationList.clear();
		stationList.addAll(line);
		// mode is worked out again on every load: it starts at 0, and any station with one or more
		// buses sets it to 1. For example, bus counts 0, 0, 2, 0 give 1.
		mode = 0;
		for (RealTimeBusStationsInfo station : stationList) {
			if (station.getBusCount() > 0) {
				mode = 1;
			}
		}
		// The direction flag comes from the first station, so the line must come back non-empty.
		// The collect query below posts liveInfo with this flag.
		liveInfo.setFlag(stationList.get(0).getFlag());
		stationAdapter.setData(stationList);
		HttpClientHelper.post("api/collect/station/data.json", liveInfo, new CollectStatusCallback(this));
		// sequence counts from 1, so sequence 3 picks stationList index 2.
		loadNextBus(stationList.get(liveInfo.getSequence() - 1));
	}

	/**
	 * Posts lineId, flag, the station's strank and the current mode. The callback gets the mode
	 * and station as they were when the call was made.
	 */
	private void loadNextBus(RealTimeBusStationsInfo station) {
		HashMap<String, Object> query = new HashMap<String, Object>();
		query.put("lineId", liveInfo.getLineId());
		query.put("flag", liveInfo.getFlag());
		query.put("strank", station.getStrank());
		query.put("mode", mode);
		HttpClientHelper.post("api/bus/next.json", query, new NextBusCallback(this, mode, station));
	}

	/**
	 * The real-time notice of one coming bus, e.g. "下一班: 还有2站, 约5分钟"; null gives the no-data
	 * notice.
	 */
	public String getNextStationNotice(RealTimeDuraInfo info, boolean next) {
		// next chooses between the next-bus label and the one-after label.
		String prefix = getString(next ? R.string.next_bus : R.string.next_next_bus) + ": ";
		if (info == null) {
			return prefix + getString(R.string.no_bus_data);
		}
		return prefix + getString(R.string.busquery_livebus_notice, info.getStations(), info.getMinutes());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter shows stationList itself, so a row position is also an index into that list.
		loadNextBus(stationList.get(position));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}
}
