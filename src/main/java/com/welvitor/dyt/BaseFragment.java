/*
 * Base of the fragments, with empty initView and loadHistory hooks to override.
 */
package com.welvitor.dyt;

import android.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment {

	public void initView(View view) {
	}

	public void loadHistory() {
	}
}
