/*
 * Static entry point that forwards every alarm call to one shared AlarmBase instance, chosen on
 * first use. The first getScheduler call checks the device manufacturer and model. On matching
 * devices it installs CompatAlarm, which sets wakeup alarms as non-wakeup ones; otherwise it
 * installs a plain AlarmBase. The choice is made once and kept for the life of the process.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.didichuxing.security.safecollector.DeviceInfoCollector;

/**
 * Schedule a timer event wrapper that will be delivered at the correct time
 * on different platform rom.
 */
public final class AlarmScheduler {

    /**
     * Null until the first alarm call; assigned only inside the synchronized getScheduler.
     */
    private static volatile AlarmBase scheduler;

    /**
     * See {@link AlarmManager#set(int, long, PendingIntent)} ()} for more descriptions.
     */
    public static void setNonWakeup(Context context, long time, PendingIntent operation) {
        getScheduler().setNonWakeup(context, time, operation);
    }

    /**
     * See {@link AlarmManager#set(int, long, PendingIntent)} ()} for more descriptions.
     */
    public static void setWakeup(Context context, long triggerAtMillis,
                                 PendingIntent operation) {
        // triggerAtMillis is passed on as the delay that AlarmBase adds to the current elapsed
        // time, not as an absolute time.
        getScheduler().setWakeup(context, triggerAtMillis, operation);
    }

    /**
     * See {@link AlarmManager#setRepeating(int, long, long, PendingIntent)} for more descriptions.
     * <Br>
     * See {@link #setNonWakeup(Context, long, PendingIntent)}
     */
    public static void setRepeating(Context context, long triggerAtMillis, long intervalMillis,
                                    PendingIntent operation) {
        getScheduler().setRepeating(context, triggerAtMillis, intervalMillis, operation);
    }

    public static void setRepeatingWakeup(Context context, long triggerAtMillis, long intervalMillis,
                                          PendingIntent operation) {
        getScheduler().setRepeatingWakeup(context, triggerAtMillis, intervalMillis, operation);
    }

    public static void cancel(Context context, PendingIntent operation) {
        getScheduler().cancel(context, operation);
    }

    private static synchronized AlarmBase getScheduler() {
        // The device checks run only while no instance exists; once scheduler is set, createCompat
        // is false and the existing instance is returned.
        boolean createCompat = scheduler == null &&
                (isXiaomi()
                        || "K-TOUCH S2".equalsIgnoreCase(DeviceInfoCollector.getModel())
                        || "HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                );

        if (createCompat) {
            scheduler = new CompatAlarm();
        } else if (scheduler == null) {
            scheduler = new AlarmBase();
        }
        return scheduler;
    }

    /**
     * Matches on the manufacturer name ignoring case, or on a model name starting with "MI" or
     * "mi"; a model starting with "Mi" matches neither prefix.
     */
    static boolean isXiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }

        if (DeviceInfoCollector.getModel().startsWith("MI")
                || DeviceInfoCollector.getModel().startsWith("mi")) {
            return true;
        }
        return false;
    }

    private AlarmScheduler() {

    }
}
