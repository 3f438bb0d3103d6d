/*
 * Holds one global, mutable debug flag that is off until code sets it.
 */
package com.welvitor.dyt.util;

public class DebugSwitch {
	public static boolean enabled = false;
}
