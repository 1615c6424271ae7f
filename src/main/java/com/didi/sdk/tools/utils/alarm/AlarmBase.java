/*
 * Schedules one-shot and repeating alarms through the system AlarmManager, timed as a delay from
 * now on the elapsed-realtime clock. Each method quietly returns if the context, the PendingIntent
 * or the AlarmManager is null. Otherwise it cancels any alarm held for that PendingIntent before
 * setting the new one, so calling again replaces the alarm rather than adding one. The wakeup and
 * non-wakeup variants differ only in the alarm type, which lets a subclass swap one for the other.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

/**
 * Schedule a timer event wrapper that will be delivered at the correct time
 * on different platform rom.
 */
class AlarmBase {

    /**
     * See {@link AlarmManager#set(int, long, PendingIntent)} ()} for more descriptions.
     */
    public void setNonWakeup(Context context, long time, PendingIntent operation) {
        // Null inputs make the call a silent no-op, so the caller gets no exception and no alarm.
        if (context == null || operation == null) {
            return;
        }

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm == null) {
            return;
        }
        // Cancelling first drops any earlier alarm matching this PendingIntent, so a reschedule
        // replaces it.
        alarm.cancel(operation);
        // time is a delay, not a timestamp: with elapsedRealtime at 10000 ms and time 5000, the
        // alarm is due at 15000. ELAPSED_REALTIME does not wake a sleeping device, so delivery
        // waits until it next wakes.
        alarm.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + time, operation);
    }

    /**
     * See {@link AlarmManager#set(int, long, PendingIntent)} ()} for more descriptions.
     * <Br>
     * See {@link #setNonWakeup(Context, long, PendingIntent)}
     */
    public void setWakeup(Context context, long time, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm == null) {
            return;
        }
        alarm.cancel(operation);
        // Same timing as setNonWakeup, but ELAPSED_REALTIME_WAKEUP wakes the device when due.
        alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time,
                operation);
    }

    /**
     * See {@link AlarmManager#setRepeating(int, long, long, PendingIntent)} for more descriptions.
     * <Br>
     * See {@link #setNonWakeup(Context, long, PendingIntent)}
     */
    public void setRepeating(Context context, long firstTime, long interval, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm == null) {
            return;
        }

        alarm.cancel(operation);
        // firstTime is the delay to the first firing; interval is passed through unchanged as the
        // gap between later firings.
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + firstTime, interval, operation);
    }

    public void setRepeatingWakeup(Context context, long firstTime, long interval,
                                   PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm == null) {
            return;
        }

        alarm.cancel(operation);
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + firstTime, interval, operation);
    }

    public void cancel(Context context, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm == null) {
            return;
        }
        alarm.cancel(operation);
    }
}
