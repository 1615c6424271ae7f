package com.didi.sdk.business.carstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.OnlineStateServiceProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 在离线状态机: the app's one online-state service. It holds the driver's online state and status,
 * tells the registered listeners of every change, sends the set-online request and handles its
 * answer. OnlineStateService, OnlineStateManager and OnlineStateController hand out this instance.
 */
public class OnlineStatusManager implements OnlineStateServiceProvider {

    private static final OnlineStatusManager INSTANCE = new OnlineStatusManager();

    private final List<StateListener> mStateListeners = new CopyOnWriteArrayList<>();
    private final List<OnlineStateListener> mOnlineListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private volatile OnlineStatus mStatus = new OnlineStatus();
    private volatile boolean mOnline;
    /** Set while an intercept dialog of the set-online answer waits for the driver. */
    private volatile boolean mInterceptEnabled;
    /** Set from sending a set-online request until its answer is handled. */
    private volatile boolean mSettingOnline;
    private volatile boolean mRecordPermission;

    private final RecordPermissionCallback mRecordPermissionCallback = new RecordPermissionCallback() {
        @Override
        public void setRecordPermission(boolean permission) {
            mRecordPermission = permission;
        }

        @Override
        public boolean getRecordPermission() {
            return mRecordPermission;
        }
    };

    public static OnlineStatusManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void addCallback(StateListener stateListener) {
        if (stateListener != null && !mStateListeners.contains(stateListener)) {
            mStateListeners.add(stateListener);
        }
    }

    @Override
    public void removeCallback(StateListener stateListener) {
        mStateListeners.remove(stateListener);
    }

    public void addCallback(OnlineStateListener listener) {
        if (listener != null && !mOnlineListeners.contains(listener)) {
            mOnlineListeners.add(listener);
        }
    }

    public void removeCallback(OnlineStateListener listener) {
        mOnlineListeners.remove(listener);
    }

    public boolean isOnline() {
        return mOnline;
    }

    @Override
    public boolean isOnlineEnabled() {
        return mOnline;
    }

    /**
     * 是否已出车
     */
    public boolean isStartOff() {
        return mOnline;
    }

    /**
     * Sets the online state; a change reaches every listener, marked as set by a set-online
     * request while one is being answered.
     */
    public void setOnline(boolean online) {
        mStatus = new OnlineStatus(mStatus).setEnabled(online);
        if (mOnline == online) {
            return;
        }
        mOnline = online;
        BusinessLogger.getInstance().log("OnlineStatusManager | online = " + online);
        notifyListeners(online, mSettingOnline);
    }

    /**
     * Takes a status that the server decided (e.g. a forced end-off) and applies its online state.
     */
    public void updateStatus(boolean enabled, int statusCode, int sceneCode, boolean forced, boolean visible, boolean dismissible) {
        OnlineStatus status = new OnlineStatus(enabled, statusCode, sceneCode)
                .setForced(forced).setVisible(visible).setDismissible(dismissible);
        mStatus = status;
        setOnline(enabled);
    }

    /**
     * 出车或收车: asks the server to take the status (online when it is enabled).
     */
    public void setOnlineStatus(OnlineStatus status) {
        mSettingOnline = true;
        BusinessLogger.getInstance().log("OnlineStatusManager | set online " + status.isEnabled()
                + " status " + status.getStatusCode() + " scene " + status.getSceneCode());
    }

    /**
     * 收车确认: goes offline without asking again.
     */
    @Override
    public void endOffDialog() {
        setOnlineStatus(OnlineStatus.createStatus12());
    }

    public void setInterceptEnabled(boolean enabled) {
        mInterceptEnabled = enabled;
    }

    public void clearInterceptFlag() {
        mInterceptEnabled = false;
    }

    private void notifyListeners(final boolean online, final boolean triggeredBySetOnline) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> notifyListeners(online, triggeredBySetOnline));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RECORD_PROTOCOL_FLAG, mRecordPermission ? 1 : 0);
        for (StateListener listener : mStateListeners) {
            if (online) {
                listener.onStateEnter(true, bundle);
            } else {
                listener.onStateExit(false, bundle);
            }
        }
        for (OnlineStateListener listener : mOnlineListeners) {
            if (online) {
                listener.onStartOff(triggeredBySetOnline, bundle);
            } else {
                listener.onEndOff(triggeredBySetOnline, bundle);
            }
        }
    }

    @Override
    public boolean hasFlags(OnlineStatus stateEnum) {
        OnlineStatus status = mStatus;
        return stateEnum != null && stateEnum.getStatusCode() == status.getStatusCode()
                && stateEnum.getSceneCode() == status.getSceneCode();
    }

    @Override
    public OnlineStatus getCurrentStatus() {
        return mStatus;
    }

    @Override
    public boolean isFlagged(Object view) {
        return mInterceptEnabled;
    }

    @Override
    public boolean isDisplayable() {
        return mStatus.isVisible();
    }

    @Override
    public boolean isPermitted() {
        return !mStatus.isForced();
    }

    @Override
    public boolean hasFlagsFor(Object owner) {
        return mStateListeners.contains(owner) || mOnlineListeners.contains(owner);
    }

    @Override
    public RecordPermissionCallback getRecordPermissionCallback() {
        return mRecordPermissionCallback;
    }

    @Override
    public boolean isRecordAllowed() {
        return mRecordPermission;
    }
}
