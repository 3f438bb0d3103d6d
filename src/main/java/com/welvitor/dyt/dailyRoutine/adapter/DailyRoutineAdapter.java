/*
 * Shows the daily routine items as a flat expandable list: every item is a group and none has
 * children. Each row's detail text depends on whether the item is a commute trip and whether it
 * has been set. Row taps and delete taps go to a RoutineActionListener, which must be registered
 * before rows are tapped. setData replaces the list and redraws it.
 */
package com.welvitor.dyt.dailyRoutine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welvitor.dyt.R;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.dailyRoutine.RoutineActionListener;
import com.welvitor.dyt.util.http.resultobj.HomeCompanyObj;

import java.util.ArrayList;

/**
 * The daily routine rows: one group per item and no children. A trip (CTYPE C) shows its start
 * time and days, home and company their address; a filled row has a delete control.
 */
public class DailyRoutineAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private ArrayList<HomeCompanyObj> items;
	private RoutineActionListener actionListener;

	public DailyRoutineAdapter(Context context, ArrayList<HomeCompanyObj> items) {
		this.context = context;
		this.items = items;
	}

	public void setActionListener(RoutineActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setData(ArrayList<HomeCompanyObj> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Groups never expand into children, so the child methods below return placeholders.
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The group position doubles as its id, and hasStableIds is false, because ids shift
		// whenever setData replaces the list.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.daily_routine_item, parent, false);
		}
		final HomeCompanyObj item = items.get(groupPosition);
		// A commute row is recognised by CTYPE alone. Every other type is treated as a home or
		// company road.
		boolean trip = AppConfig.typeCodeCommute.equals(item.getCTYPE());
		// "Set" means the row has a server id: tripScheId for a trip, coltRoadId otherwise. An
		// empty or null id shows the not-set text and hides delete.
		boolean filled = !TextUtils.isEmpty(trip ? item.gettripScheId() : item.getcoltRoadId());
		((TextView) convertView.findViewById(R.id.routine_item_title)).setText(item.getTITLE());
		((TextView) convertView.findViewById(R.id.routine_item_detail)).setText(!filled
				? context.getString(R.string.routine_not_set) : trip ? tripText(item) : item.getroadName());
		View delete = convertView.findViewById(R.id.routine_item_delete);
		delete.setVisibility(filled ? View.VISIBLE : View.GONE);
		// Both listeners are attached again on every bind. A recycled convertView would otherwise
		// act on the item it showed before.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionListener.onItemDelete(item);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionListener.onItemClick(item);
			}
		});
		return convertView;
	}

	/** "07:30 周一 周二": the start time, then the days of tripSche ("1,2"). */
	private String tripText(HomeCompanyObj item) {
		String[] names = context.getResources().getStringArray(R.array.routine_days);
		// Example: startTime "07:30" and tripSche "1,2" give "07:30 " plus names[0] plus " " plus
		// names[1]. Day n maps to array index n-1.
		StringBuilder text = new StringBuilder(item.getstartTime());
		for (String day : item.gettripSche().split(",")) {
			// Empty pieces are skipped, so an empty tripSche or a doubled comma such as "1,,2"
			// adds nothing for that piece.
			if (day.length() > 0) {
				text.append(' ').append(names[Integer.parseInt(day) - 1]);
			}
		}
		return text.toString();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return null;
	}
}
