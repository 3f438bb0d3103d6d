// Stand-in for the Baidu SDK's MKOfflineMapListener: told of each download step (type, city id).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
