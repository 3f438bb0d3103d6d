/*
 * Callbacks from the routine list: delete and click pass the row's item, while the group and child
 * actions pass a name and a position.
 */
package com.welvitor.dyt.dailyRoutine;

import com.welvitor.dyt.util.http.resultobj.HomeCompanyObj;

/**
 * What the rows of the daily routine list report to their screen.
 */
public interface RoutineActionListener {

	void onItemDelete(HomeCompanyObj item);

	void onGroupAction(String name, int pos);

	void onChildAction(String name, int pos);

	void onItemClick(HomeCompanyObj item);
}
