/*
 * Supplies TabHost tab content as a new empty View built from the stored context, ignoring the
 * tag, so every tab gets its own blank placeholder.
 */
package com.welvitor.dyt.config;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class TabViewFactory implements TabHost.TabContentFactory {
	
    private Context context;

    public TabViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(context);
    }
}
