package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in the foreground (an activity of it started) or in the background. The
 * foreground listeners are the ForegroundStateChangeListener classes listed in META-INF/services;
 * each hears 1 when the app comes to the foreground and 0 when it goes to the background.
 */
public class AppStateServiceProvider {

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    private static final AppStateServiceProvider INSTANCE = new AppStateServiceProvider();

    private final List<ForegroundStateChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private int mStarted;

    private AppStateServiceProvider() {
        for (ForegroundStateChangeListener listener : ServiceLoader.load(ForegroundStateChangeListener.class)) {
            mListeners.add(listener);
        }
    }

    public static AppStateServiceProvider getInstance() {
        return INSTANCE;
    }

    /**
     * True before any activity starts, including before init runs.
     */
    public boolean isInBackground() {
        return mStarted == 0;
    }

    /** A new app process has no activity started. */
    void onAppCreated() {
        mStarted = 0;
    }

    void onActivityStarted() {
        // Post-increment: only the step from 0 to 1 started activities reports active; a second
        // activity starting moves the count from 1 to 2 without notifying.
        if (mStarted++ == 0) {
            notifyState(STATE_ACTIVE);
        }
    }

    void onActivityStopped() {
        // An unmatched stop never takes the count below 0, and only the step from 1 to 0 reports
        // inactive.
        if (mStarted > 0 && --mStarted == 0) {
            notifyState(STATE_INACTIVE);
        }
    }

    private void notifyState(int state) {
        for (ForegroundStateChangeListener listener : mListeners) {
            listener.onForegroundStateChanged(state);
        }
    }

    public interface ForegroundStateChangeListener {
        void onForegroundStateChanged(int foregroundState);
    }
}
