package com.didi.sdk.business.location_report;

import com.didi.sdk.business.api.OrderCallbacks;

class StaleOrderChecker extends OrderCallbacks.Callback {

	StaleOrderChecker(ReportTask task) {
		this.task = task;
	}

	// Reports in the stale mode once no update came for two minutes.
	@Override public void onTick(OrderCallbacks.Tick event) {
		// Fires on every tick after the gap passes 120000 ms, until lastUpdateTime moves on.
		if (120000L < (System.currentTimeMillis() - task.lastUpdateTime)) {
			task.report(task.staleMode);
		}
	}

	final ReportTask task;
}
