/*
 * Thread-safe ordered list of order filters, with all methods synchronized on the registry.
 * matchOrder and findBuilder both scan in insertion order and stop at the first filter that
 * accepts. matchOrder also records that match with the broadcast order service.
 */
package com.didi.sdk.business.location_report;

import com.didi.sdk.business.api.broadorder.BroadOrderServiceProxy;
import com.didi.sdk.business.api.broadorder.DriverOrderFilter;
import com.didi.sdk.business.api.broadorder.filter.FilterOrderBuilder;
import com.didi.sdk.business.api.broadorder.filter.FilterStatus;
import com.didi.sdk.business.api.broadorder.filter.OrderInfo;

import java.util.ArrayList;

public class OrderRegistry {

	private final ArrayList<DriverOrderFilter> orders = new ArrayList<DriverOrderFilter>();

	/**
	 * A null filter is rejected and returns false. Duplicates are kept, because the ArrayList
	 * accepts them.
	 */
	public synchronized boolean add(DriverOrderFilter f){
		if(null == f){
			return false;
		}

		return orders.add(f);
	}

	public synchronized boolean matchOrder(OrderInfo order) {
		// A null order counts as a match, and it is neither logged nor recorded.
		if (order == null)
			return true;
		ReportController.log("filterOrder OrderId:" + order.getServiceName());
		if (orders.size() > 0) {
			for (DriverOrderFilter filter : orders) {
				// The first accepting filter wins, so filters added earlier take precedence.
				if (filter.accepts(order)) {
					BroadOrderServiceProxy.getInstance().recordMatch(order, filter.getFilterType().getValue());
					return true;
				}
			}
		}
		return false;
	}

	public synchronized FilterOrderBuilder findBuilder(FilterStatus type) {
		// Returns null when the list is empty or when no filter accepts the status.
		if (orders.size() <= 0)
			return null;
		for (DriverOrderFilter filter :  orders) {
			if (filter.accepts(type)) {
				return filter.getBuilder();
			}
		}
		return null;
	}
}
