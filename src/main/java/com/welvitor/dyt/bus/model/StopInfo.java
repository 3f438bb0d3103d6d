/*
 * Getters only. For example, startIndex 5 with endIndex 2 is a bus about five minutes and two
 * stops away, while -1 in either field means there is no bus.
 */
package com.welvitor.dyt.bus.model;

/**
 * One stop of a line in one direction. startIndex: minutes until the next bus, endIndex: stops
 * until it; -1 when there is none. code is the stop's code as a decimal string.
 */
public class StopInfo {
	private String name;
	private String alias;
	private int sequence;
	private String code;
	private int startIndex;
	private int endIndex;

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public int getSequence() {
		return sequence;
	}

	public String getCode() {
		return code;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}
}
