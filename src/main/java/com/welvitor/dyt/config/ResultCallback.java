/*
 * Reports an outcome as success or failure, each carrying an untyped payload.
 */
package com.welvitor.dyt.config;

public interface ResultCallback {
	void onSuccess(Object object);
	
	void onFailure(Object object);
}
