/*
 * Overriding isFocused is enough because TextView runs the marquee only while it believes it is
 * focused; the real focus state is never consulted.
 */
package com.welvitor.dyt.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView that always marquees (the layout sets singleLine and ellipsize="marquee"):
 * it reports itself focused, so the text scrolls without focus.
 */
public class MarqueeText extends TextView {

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
