/*
 * Redirects both wakeup methods of AlarmBase to their non-wakeup counterparts, so alarms are set
 * with ELAPSED_REALTIME and never wake the device.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.PendingIntent;
import android.content.Context;

/**
 * Schedules wakeup alarms as non-wakeup ones.
 */
final class CompatAlarm extends AlarmBase {

    @Override
    public void setWakeup(Context context, long time, PendingIntent operation) {
        super.setNonWakeup(context, time, operation);
    }

    @Override
    public void setRepeatingWakeup(Context context, long firstTime, long interval, PendingIntent operation) {
        super.setRepeating(context, firstTime, interval, operation);
    }
}
