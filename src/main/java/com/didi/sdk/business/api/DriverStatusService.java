package com.didi.sdk.business.api;

import com.didi.sdk.business.carstatus.OnlineStatusManager;

/**
 * While started (off duty, with no order served), asks the server for the driver's online state
 * on every tick of TimerService, so a change made on the server reaches the app.
 */
public class DriverStatusService {

    private static final DriverStatusService INSTANCE = new DriverStatusService();

    /**
     * One Runnable is kept for the service's whole life, so stop removes the same task that start
     * added.
     */
    private final Runnable mPoll = () -> OnlineStatusManager.getInstance().requestOnlineStatus();

    public static DriverStatusService getInstance() {
        return INSTANCE;
    }

    public void start() {
        TimerService.getInstance().addTask(mPoll);
    }

    public void stop() {
        TimerService.getInstance().removeTask(mPoll);
    }
}
