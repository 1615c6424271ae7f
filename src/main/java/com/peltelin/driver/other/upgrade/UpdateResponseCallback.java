/*
 * Bridges the update-check request to the upgrade manager: a failure posts a fixed empty message
 * to its handler, and a response is passed straight to handleUpdateResponse on whatever thread
 * delivers the callback.
 */
package com.peltelin.driver.other.upgrade;

import android.util.Log;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

class UpdateResponseCallback implements NetRequestCallback<NAppUpdateResponse> {

    final  UpgradeManager.UpdateRequestTask owner;

    UpdateResponseCallback(UpgradeManager.UpdateRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveError(String url, BaseNetResponse error) {
        Log.e("linqiao", "555555555");
        // Only the code is posted, and the error details are not passed on.
        owner.outer.handler.sendEmptyMessage(-8);
    }


    @Override
    public void onReceiveResponse(String url, NAppUpdateResponse response) {
        Log.e("linqiao", "6666666666");
        owner.outer.handleUpdateResponse(response);
    }
}
