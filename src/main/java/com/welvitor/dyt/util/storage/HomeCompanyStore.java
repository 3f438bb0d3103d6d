package com.welvitor.dyt.util.storage;

import com.welvitor.dyt.util.http.resultobj.HomeCompanyObj;

/**
 * Holds the home or company address last saved on the map.
 */
public class HomeCompanyStore {

	private HomeCompanyObj data;

	public void setData(HomeCompanyObj data) {
		this.data = data;
	}

	public HomeCompanyObj getData() {
		return data;
	}
}
