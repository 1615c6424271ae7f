/*
 * Registered as the ReportLifecycle service provider. It forwards each lifecycle event (start,
 * stop, pause, resume, order and status changes) to the ReportTask singleton. Every forwarding
 * method first checks the driver service config and does nothing while reporting is disabled.
 * Static helpers route module logging to BusinessLogger.
 */
package com.didi.sdk.business.location_report;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.DriverServiceManager;
import com.didi.sdk.business.api.ReportLifecycle;
import com.didi.sdk.business.api.broadorder.filter.FilterStatus;

@com.didichuxing.foundation.spi.annotation.ServiceProvider(ReportLifecycle.class)
public class ReportController implements ReportLifecycle {

	@Override
	public void start(){

		// The enabled flag is checked on every call, so a start skipped while disabled is not
		// replayed if reporting is enabled later.
		if(!DriverServiceManager.getInstance().getConfig().isEnabled()){
			return;
		}

		ReportTask.getInstance().start();
	}

	@Override
	public void stopCollect(){

		if(!DriverServiceManager.getInstance().getConfig().isEnabled()){
			return;
		}

		ReportTask.getInstance().stop();
	}

	@Override
	public void onOrderChanged(FilterStatus newOrder) {

		if(!DriverServiceManager.getInstance().getConfig().isEnabled()){
			return;
		}

		ReportTask.getInstance().onOrderChanged(newOrder);
	}

	@Override
	public void pauseCollect(){

		if(!DriverServiceManager.getInstance().getConfig().isEnabled()){
			return;
		}

		ReportTask.getInstance().pause();
	}

	@Override
	public void onStatusChanged(int status) {

		if(!DriverServiceManager.getInstance().getConfig().isEnabled()){
			return;
		}

		ReportTask.getInstance().onStatusChanged(status);
	}

	@Override
	public void resumeCollect(){

		if(!DriverServiceManager.getInstance().getConfig().isEnabled()){
			return;
		}

		ReportTask.getInstance().resume();
	}

	/**
	 * Every message logged here uses the fixed "loc-report" tag.
	 */
	public static void log(String s) {
		BusinessLogger.getInstance().log("loc-report", s);
	}

	/**
	 * Callers choose the tag here instead of the fixed module tag.
	 */
	public static void logTagged(String tag, String msg) {
		BusinessLogger.getInstance().log(tag, msg);
	}

	/**
	 * The throwable is passed on to the logger together with the tag and message.
	 */
	public static void logError(String tag, String msg, Throwable err) {
		BusinessLogger.getInstance().log(tag, msg, err);
	}
}
