// Stand-in for the Baidu SDK's BDLocationListener: gets LocationClient fixes (null when there is none).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
