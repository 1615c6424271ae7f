/*
 * Serializable carrier for one location-report sample, holding business, GPS, order, billing and
 * tracking state.
 */
package com.didi.sdk.business.location_report;

import com.didi.sdk.business.api.broadorder.filter.FilterStatus;
import com.didi.sdk.foundation.protobuf.DriverOrderMoneyGetReqV2;

import java.io.Serializable;

public class CollectInfo implements Serializable {

	public int bizStatus;
	public int gpsSource;
	public DriverOrderMoneyGetReqV2 plutus_data;
	public int orderStatus;
	public String carLevel;
	//是否开始计费
	public Boolean isBilling;
	public int sStatus;
	public FilterStatus mOrder;
	public String trackId;

	/**
	 * Only mOrder, bizStatus, gpsSource, sStatus and plutus_data are printed, while carLevel,
	 * orderStatus, isBilling and trackId are left out.
	 */
	@Override
	public String toString() {
		return "CollectInfo{" +
				"mOrder=" + mOrder +
				", bizStatus=" + bizStatus +
				", gpsSource=" + gpsSource +
				", sStatus=" + sStatus +
				", plutus_data=" + plutus_data +
				'}';
	}
}
