/*
 * A mutable holder: the line name and the flag can change after construction, and the live screen
 * overwrites the flag once the line loads.
 */
package com.welvitor.dyt.bus.model;

/**
 * The bus chosen for the live-bus screen: a line, the stop picked on it and the direction flag
 * (set from the loaded line). Posted as it is to the line and collected-stations interfaces.
 */
public class BusQueryLiveInfo {
	private String lineId;
	private String lineName;
	private String alias;
	private int sequence;
	private int flag;
	private int stationCode;

	public BusQueryLiveInfo(String lineId, String busType, String remark, String stationName, String alias,
			String queryType, int sequence, int flag, int busCount, int stationCode) {
		this.lineId = lineId;
		this.alias = alias;
		this.sequence = sequence;
		this.flag = flag;
		this.stationCode = stationCode;
	}

	public String getLineId() {
		return lineId;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * Position of the picked stop on the line, counted from 1; the live screen subtracts one to
	 * index its station list.
	 */
	public int getSequence() {
		return sequence;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
