/*
 * Schedules uploads of collected info through CollectUploader and runs a repeating wakeup alarm
 * that broadcasts a fixed action to this app. scheduleAlarm and cancelAlarm build the
 * PendingIntent the same way: same action, package, request code 0 and flags. This lets a cancel
 * match an alarm that was scheduled earlier. resetAlarms cancels the alarm and then queues a
 * forced collect upload followed by an unforced one.
 */
package com.didi.sdk.business.location_report;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContext;
import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.location_report.upload.CollectUploader;
import com.didi.sdk.tools.utils.alarm.AlarmScheduler;

import java.util.Calendar;

public class AssistantAlarm {

    /**
     * scheduleAlarm and cancelAlarm share this action string, so both build the same
     * PendingIntent.
     */
    private static final String actionName = "action.service.assistant";
    /**
     * scheduleAlarm resets this counter to zero.
     */
    private static int requestCount = 0;
    private final long lastTime = 0;
    // Repeat interval of the assistant alarm
    private static  final long intervalMillis = 300000;
    // Allowed delivery window of the alarm and of the basic upload
    private  static final long windowMillis = 300000;

    /**
     * Queues an unforced basic upload using the 300000 ms (five minute) window.
     */
    public static void scheduleBasicUpload() {
        scheduleUpload(false, windowMillis);
    }

    /**
     * immediate goes into the bundle as "force". The window is passed through to CollectUploader
     * with the fixed value 12.
     */
    public static void scheduleUpload(boolean immediate, long window) {
        Context context = AppContext.getInstance().getContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", immediate);
        CollectUploader.upload(context, "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO", bundle, 12, window);
    }

    /**
     * Unlike scheduleUpload, this uses the upload overload that takes no window.
     */
    private static void scheduleCollectUpload(boolean immediate) {
        Context context = AppContext.getInstance().getContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", immediate);
        CollectUploader.upload(context, "HH_ACTION_UPLOAD_COLLECT_INFO", bundle, 12);
    }

    /**
     * Example with startHour 8 and endHour 22: hour 7 gives 0, hours 8 to 13 give 1, hours 14 to
     * 21 give 2, and hour 22 or later gives 3. If endHour is at most startHour + 6, slot 2 can
     * never be returned.
     */
    private static int getTimeSlot(int startHour, int endHour) {
        long curTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int first = startHour;
        int last = endHour;
        // 0 before startHour, 1 within six hours after it, 2 until endHour, 3 afterwards
        if (hour < first) {
            return 0;
        } else if (hour < first + 6) {
            return 1;
        }
        else if (hour < last) {
            return 2;
        }
        else {
            return 3;
        }
    }



    /**
     * FLAG_CANCEL_CURRENT replaces any existing PendingIntent with the same identity before the
     * repeating wakeup is set with the five minute interval and window.
     */
    public static void scheduleAlarm() {
        requestCount = 0;
        long repeatMillis = intervalMillis;
        Context context = AppContext.getInstance().getContext();
        Intent intent = new Intent(actionName);
        // Setting the package limits the broadcast to receivers in this app.
        intent.setPackage(AppInfoService.getInstance().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmScheduler.setRepeatingWakeup(context, repeatMillis, windowMillis, pendingIntent);
    }

    /**
     * The intent is built exactly as in scheduleAlarm, so it matches the alarm that was set there.
     */
    public static void cancelAlarm() {
        Context context = AppContext.getInstance().getContext();
        Intent intent = new Intent(actionName);
        intent.setPackage(AppInfoService.getInstance().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmScheduler.cancel(context, pendingIntent);
    }

    /**
     * The alarm is cancelled first, then the forced collect upload is queued before the unforced
     * one.
     */
    public static void resetAlarms() {
        cancelAlarm();
        scheduleCollectUpload(true);
        scheduleCollectUpload(false);
    }
}
