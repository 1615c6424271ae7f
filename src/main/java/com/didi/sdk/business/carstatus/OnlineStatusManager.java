/*
 * Keeps the driver's online status in one shared instance and reports changes to two listener
 * lists. setOnline and updateStatus both go through applyStatus, which replaces the status and
 * notifies only when the enabled flag flips, with delivery moved to the main thread.
 * setOnlineStatus raises mSettingOnline, sends the set-online request and routes the answer by the
 * requested flag. A success refreshes state through requestOnlineStatus, and a refusal goes to
 * showError, which picks an intercept dialog, a notice dialog or a toast. The record-permission
 * flag comes from the get-online-status answer and reaches every listener in a bundle.
 */
package com.didi.sdk.business.carstatus;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.api.OrderStateManager;
import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.business.api.UserInfoManager;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 在离线状态机: the app's one online-state service. It holds the driver's online state and status,
 * tells the registered listeners of every change, sends the set-online request and handles its
 * answer. OnlineStateService, OnlineStateManager and OnlineStateController hand out this instance.
 */
public class OnlineStatusManager implements OnlineStateServiceProvider {

    /** The server's set-online (出车/收车) and get-online-status apis. */
    public static final String API_SET_ONLINE_STATUS = "dSetOnlineStatus";
    /**
     * Queried by requestOnlineStatus; its answer also refreshes mRecordPermission.
     */
    public static final String API_GET_ONLINE_STATUS = "dGetOnlineStatus";

    /**
     * Created eagerly, so every getInstance caller shares the same status and listener lists.
     */
    private static final OnlineStatusManager INSTANCE = new OnlineStatusManager();

    /**
     * Copy-on-write lists iterate over a snapshot, so a listener may add or remove listeners while
     * notifyListeners is looping.
     */
    private final List<StateListener> mStateListeners = new CopyOnWriteArrayList<>();
    private final List<OnlineStateListener> mOnlineListeners = new CopyOnWriteArrayList<>();
    /**
     * Lets notifyListeners move delivery onto the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** The driver's status; its enabled flag is the online state. */
    private volatile OnlineStatus mStatus = new OnlineStatus();
    /** Set while an intercept dialog of the set-online answer waits for the driver. */
    private volatile boolean mInterceptEnabled;
    /** Set from sending a set-online request until its answer is handled. */
    private volatile boolean mSettingOnline;
    /**
     * False until the get-online-status answer sets it (isRecordPermission 1 gives true) or a
     * caller writes it through mRecordPermissionCallback.
     */
    private volatile boolean mRecordPermission;

    /**
     * Hands outside code read and write access to mRecordPermission without exposing the field.
     */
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
        // Null and already registered listeners are skipped, so a listener is not called twice for
        // one change.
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

    /**
     * isOnline, isOnlineEnabled and isStartOff all read the same enabled flag of the current
     * status.
     */
    public boolean isOnline() {
        return mStatus.isEnabled();
    }

    @Override
    public boolean isOnlineEnabled() {
        return mStatus.isEnabled();
    }

    /**
     * 是否已出车
     */
    public boolean isStartOff() {
        return mStatus.isEnabled();
    }

    /**
     * Sets the online state; a change reaches every listener, marked as set by a set-online
     * request while one is being answered.
     */
    public void setOnline(boolean online) {
        // Copies the current status, so code, scene and flags are kept and only the enabled flag
        // changes.
        applyStatus(new OnlineStatus(mStatus).setEnabled(online));
    }

    /**
     * Takes a status that the server decided (e.g. a forced end-off) and applies its online state.
     */
    public void updateStatus(boolean enabled, int statusCode, int sceneCode, boolean forced, boolean visible, boolean dismissible) {
        // Builds a whole new status, so every field of the old one is replaced, not just the
        // enabled flag.
        OnlineStatus status = new OnlineStatus(enabled, statusCode, sceneCode)
                .setForced(forced).setVisible(visible).setDismissible(dismissible);
        applyStatus(status);
    }

    private void applyStatus(OnlineStatus status) {
        // The status is swapped even when the flag does not change, so code, scene and flags
        // update silently. Example: going from offline with code 5 to offline with code 12 stores
        // code 12 but notifies nobody.
        boolean wasOnline = mStatus.isEnabled();
        mStatus = status;
        boolean online = status.isEnabled();
        if (wasOnline == online) {
            return;
        }
        BusinessLogger.getInstance().log("OnlineStatusManager | online = " + online);
        // mSettingOnline is read at this moment. In EndOffCallback, setOnline(false) runs before
        // handleResponse clears the flag, so that change reaches listeners as triggered by
        // set-online.
        notifyListeners(online, mSettingOnline);
    }

    /**
     * 出车或收车: asks the server to take the status (online when it is enabled); the answer
     * decides the state, or shows why not.
     */
    public void setOnlineStatus(OnlineStatus status) {
        // Raised before sending; handleResponse and showError lower it again.
        mSettingOnline = true;
        BusinessLogger.getInstance().log("OnlineStatusManager | set online " + status.isEnabled()
                + " status " + status.getStatusCode() + " scene " + status.getSceneCode());
        // is_online goes out as 1 or 0, together with the status and scene codes of the requested
        // status.
        NetRequest request = new NetRequest.Builder().url(API_SET_ONLINE_STATUS)
                .param("phone", UserInfoManager.getInstance().getPhone())
                .param("is_online", status.isEnabled() ? 1 : 0)
                .param("status_code", status.getStatusCode())
                .param("scene_code", status.getSceneCode())
                .threadType(ThreadType.MAIN)
                .build();
        // The requested enabled flag picks the callback: going online uses SetOnlineStatusCallback
        // bound to this manager, going offline uses EndOffCallback.
        if (status.isEnabled()) {
            NetManager.getInstance().execute(request, new SetOnlineStatusCallback(this));
        } else {
            NetManager.getInstance().execute(request, new EndOffCallback());
        }
    }

    /**
     * 收车确认: goes offline without asking again.
     */
    @Override
    public void endOffDialog() {
        // Goes through the same request path as any other status, so the answer is routed by the
        // enabled flag of the status that createStatus12 builds.
        setOnlineStatus(OnlineStatus.createStatus12());
    }

    /**
     * Asks the server for the driver's online state; CarStateFlavor applies the answer.
     */
    public void requestOnlineStatus() {
        // Only the phone is sent. GetOnlineStatusCallback stores the record permission before
        // CarStateFlavor sees the answer.
        NetRequest request = new NetRequest.Builder().url(API_GET_ONLINE_STATUS)
                .param("phone", UserInfoManager.getInstance().getPhone())
                .threadType(ThreadType.MAIN)
                .build();
        NetManager.getInstance().execute(request, new GetOnlineStatusCallback());
    }

    /**
     * The end of a set-online request: a success is confirmed by the driver's state on the
     * server; null means the request failed.
     */
    public void handleResponse(SetOnlineStatusResponse response) {
        // Only errno 0 asks for a fresh status. A null or error response skips the refresh, but
        // the in-progress flag is cleared in every case.
        if (response != null && response.errno == 0) {
            requestOnlineStatus();
        }
        mSettingOnline = false;
    }

    /**
     * Shows why the server did not take the status: an intercept dialog, the server's notice
     * dialog, or its message.
     */
    public void showError(boolean startOff, SetOnlineStatusResponse response, ErrorCallback callback) {
        // Cleared first so the flag is down on every branch below, the toast included.
        mSettingOnline = false;
        // Without a top activity neither dialog can show, so only the toast remains.
        Activity activity = ContextProviderService.getInstance().getTopActivity();
        // Intercept data takes priority over the notice dialog in data.
        SetOnlineStatusResponse.InterceptData intercept = response.interceptData;
        if (activity != null && intercept != null) {
            // ErrorCallback forwards the driver's choice to the callback set here:
            // StartOffInterceptCallback when going online, EndOffInterceptCallback with the
            // intercept data when going offline.
            callback.interceptCallback = startOff ? new StartOffInterceptCallback() : new EndOffInterceptCallback(intercept);
            // Raises the flag that isFlagged reports while the dialog waits.
            CarStatusInterceptProcessor.setInterceptEnabled(true);
            // Server-supplied hookInfo is shown by the dialog service instead of the local
            // KfDialog.
            if (intercept.hookInfo != null) {
                DialogServiceManager.getInstance().show(activity, intercept.hookInfo, callback);
                return;
            }
            // The continue button is built as type 1; the cancel button, when present, as type 2.
            DialogServiceProvider.DialogInfo.DialogButtonInfo submit = buttonInfo(1, intercept.button_continue);
            KfDialog dialog;
            // An empty cancel text means a one-button dialog whose only button is continue.
            if (TextUtils.isEmpty(intercept.button_cancel)) {
                // the system intercept has one button, which confirms
                dialog = new KfDialog(activity, intercept.title, response.errmsg, intercept.button_continue, null);
                dialog.setListener(new SystemInterceptDialogListener(submit, callback, activity, dialog));
            } else {
                dialog = new KfDialog(activity, intercept.title, response.errmsg, intercept.button_cancel, intercept.button_continue);
                dialog.setListener(new AlertDialogListener(buttonInfo(2, intercept.button_cancel), callback, activity, dialog, submit));
            }
            dialog.show();
            return;
        }
        SetOnlineStatusResponse.SetOnlineStatusData data = response.data;
        // A notice dialog needs a non-empty dialog_msg; how many button texts it has decides the
        // listener.
        if (activity != null && data != null && !TextUtils.isEmpty(data.dialog_msg)) {
            KfDialog dialog = new KfDialog(activity, null, data.dialog_msg, data.btn_left, data.btn_right);
            // Two buttons use ShowDialogListener. With fewer, ShowInfoDialogListener is told
            // whether the left text is empty.
            if (!TextUtils.isEmpty(data.btn_left) && !TextUtils.isEmpty(data.btn_right)) {
                dialog.setListener(new ShowDialogListener(data, dialog, activity));
            } else {
                dialog.setListener(new ShowInfoDialogListener(TextUtils.isEmpty(data.btn_left), data, activity, dialog));
            }
            dialog.show();
            return;
        }
        // Reached when there is no activity or no dialog data; only the server's message shows.
        ToastService.getInstance().showToast(response.errmsg);
    }

    private static DialogServiceProvider.DialogInfo.DialogButtonInfo buttonInfo(int type, String text) {
        return new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().type(type).text(text).build();
    }

    /**
     * setInterceptEnabled and clearInterceptFlag only write the flag; isFlagged returns it for any
     * view passed.
     */
    public void setInterceptEnabled(boolean enabled) {
        mInterceptEnabled = enabled;
    }

    public void clearInterceptFlag() {
        mInterceptEnabled = false;
    }

    private void notifyListeners(final boolean online, final boolean triggeredBySetOnline) {
        // Off the main thread, the same call is reposted to the main looper with the captured
        // arguments. The captured online value is delivered even if the status changes again
        // before the post runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> notifyListeners(online, triggeredBySetOnline));
            return;
        }
        // One bundle is shared by every listener of this call. KEY_RECORD_PROTOCOL_FLAG is 1 when
        // record permission is held, else 0.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RECORD_PROTOCOL_FLAG, mRecordPermission ? 1 : 0);
        // StateListeners are told first, then OnlineStateListeners, which also learn whether
        // set-online caused the change.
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
        // Reads the volatile field once so both codes are compared against the same status; the
        // enabled flag is ignored. Example: code 12 with scene 0 matches a current code 12 with
        // scene 0, online or not.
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
        // False exactly when the current status is marked forced.
        return !mStatus.isForced();
    }

    @Override
    public boolean hasFlagsFor(Object owner) {
        // True when the owner is registered in either list.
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
    /**
     * Hears the buttons of an error dialog: submit accepts the intercept, cancel refuses it.
     */
    public class ErrorCallback extends DialogServiceProvider.DialogCallback<Object> {

        /**
         * showError fills interceptCallback before the dialog shows; until then both buttons do
         * nothing.
         */
        final SetOnlineStatusResponse response;
        DialogServiceProvider.InterceptCallbackAdapter<Object> interceptCallback;

        public ErrorCallback(SetOnlineStatusResponse response) {
            this.response = response;
        }

        @Override
        public void onSubmit(String dialogId, Object data, String key) {
            if (interceptCallback != null) {
                // The saved server response is passed on, not the dialog's data.
                interceptCallback.onAccess(dialogId, response, key);
            }
        }

        @Override
        public void onCancel(String dialogId, Object data, String key) {
            if (interceptCallback != null) {
                interceptCallback.onRefuse(dialogId, response, key);
            }
        }
    }

    /**
     * 收车回调
     */
    private class EndOffCallback implements NetRequestCallback<SetOnlineStatusResponse> {

        @Override
        public void onReceiveResponse(String url, SetOnlineStatusResponse response) {
            // On success the state goes offline first, then the order state is set, then
            // handleResponse clears the flag and requests a fresh status.
            if (response != null && response.errno == 0) {
                setOnline(false);
                OrderStateManager.getInstance().setState(10000);
                handleResponse(response);
                BusinessLogger.getInstance().log("endOff | success");
            } else if (response != null) {
                showError(false, response, new ErrorCallback(response));
            }
        }

        @Override
        public void onReceiveError(String url, BaseNetResponse response) {
            // Transport errors still clear the set-online flag; no refresh is requested because
            // the response passed is null.
            handleResponse(null);
            if (response != null) {
                ToastService.getInstance().showToast(response.errmsg);
                BusinessLogger.getInstance().log("endOff | errno |" + response.errno + "| errMsg: " + response.errmsg);
            }
        }
    }

    private class GetOnlineStatusCallback implements NetRequestCallback<GetOnlineStatusResponse> {

        @Override
        public void onReceiveResponse(String url, GetOnlineStatusResponse response) {
            // The permission updates only on a full success; CarStateFlavor gets every answer,
            // null included.
            if (response != null && response.errno == 0 && response.data != null) {
                mRecordPermission = response.data.isRecordPermission == 1;
            }
            CarStateFlavor.handleGetOnlineResponse(response);
        }

        @Override
        public void onReceiveError(String url, BaseNetResponse response) {
            // Errors are only logged; status and permission are left as they were.
            BusinessLogger.getInstance().log("getOnlineStatus | errno |" + (response == null ? "" : response.errno + "| errMsg: " + response.errmsg));
        }
    }
}
