package com.didi.sdk.business.api;

import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver's online state (出车/收车) and the listeners told of each change.
 */
public class OnlineStateService {

    private static final OnlineStateService INSTANCE = new OnlineStateService();

    private final CopyOnWriteArrayList<OnlineStateServiceProvider.OnlineStateListener> mListeners = new CopyOnWriteArrayList<>();

    private boolean mOnline;

    public static OnlineStateService getInstance() {
        return INSTANCE;
    }

    public void addCallback(OnlineStateServiceProvider.OnlineStateListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeCallback(OnlineStateServiceProvider.OnlineStateListener listener) {
        mListeners.remove(listener);
    }

    public boolean isOnline() {
        return mOnline;
    }

    /**
     * Records the new state and tells every listener: onStartOff going online, onEndOff going
     * offline. An unchanged state tells nobody.
     */
    public void setOnline(boolean online, boolean triggeredBySetOnline, Bundle extras) {
        if (mOnline == online) {
            return;
        }
        mOnline = online;
        for (OnlineStateServiceProvider.OnlineStateListener listener : mListeners) {
            if (online) {
                listener.onStartOff(triggeredBySetOnline, extras);
            } else {
                listener.onEndOff(triggeredBySetOnline, extras);
            }
        }
    }
}
