/*
 * Handles the reply to a request that sets the driver online. A response with errno 0 marks the
 * driver online, sets the order state, passes the response to the injected manager and logs
 * success. A low-version errno goes to the driver service's error handling, and any other errno
 * shows an error. Transport errors give the manager a null response and show the server message as
 * a toast. The loading dialog is hidden on every path of both callbacks.
 */
package com.didi.sdk.business.carstatus;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.DriverServiceManager;
import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.api.OrderStateManager;
import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * 上下班回调
 */

class SetOnlineStatusCallback implements NetRequestCallback<OnlineStateServiceProvider.SetOnlineStatusResponse> {

    SetOnlineStatusCallback(OnlineStatusManager onlineStatusManager) {
        this.onlineStatusManager= onlineStatusManager;
    }

    @Override
    public void onReceiveResponse(String url, OnlineStateServiceProvider.SetOnlineStatusResponse response) {
        // A null response takes none of the branches, but the dialog is still hidden below.
        if (response != null) {
            if (response.errno == 0) {
                // The online flag is set on the singleton, while the response goes to the manager
                // passed to the constructor.
                OnlineStatusManager.getInstance().setOnline(true);
                OrderStateManager.getInstance().setState(9999);
                onlineStatusManager.handleResponse(response);
                BusinessLogger.getInstance().log("startOff | success");
            } else if(response.errno == CarStatusConstants.RespCode.RESPONSE_VERSION_LOW){
                DriverServiceManager.getInstance().handleErrorCode();
            } else {
                // The error callback is an inner instance bound to the same manager and wraps this
                // response, so the error UI can use its contents.
                onlineStatusManager.showError(true, response, onlineStatusManager.new ErrorCallback(response));
            }
        }
        // This runs after every branch, including the null response, so the loading dialog does
        // not stay open.
        DialogServiceManager.getInstance().hide();
    }

    @Override
    public void onReceiveError(String url, BaseNetResponse response) {
        // This runs before the null check, so the manager is told about the failure even when no
        // error body came back.
        onlineStatusManager.handleResponse(null);
        DialogServiceManager.getInstance().hide();
        if (response != null) {
            ToastService.getInstance().showToast(response.errmsg);
            BusinessLogger.getInstance().log("startOff | errno |" + response.errno + "| errMsg: " + response.errmsg);
        }
    }

    /**
     * The manager is set once in the constructor and used by both callbacks.
     */
    final OnlineStatusManager onlineStatusManager;
}
