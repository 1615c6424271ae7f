/*
 * One-shot local broadcast receiver that turns the result of an interrupt flow into a
 * BaseNetResponse. It passes that response, with the stored request parameter, to the callback
 * held by the hybrid service provider. It unregisters itself after handling any non-null intent.
 */
package com.peltelin.driver.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppContextHolder;

class InterruptCallbackReceiver extends BroadcastReceiver {

    final HonghuHybridServiceProviderImpl owner;

    InterruptCallbackReceiver(HonghuHybridServiceProviderImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        switch (intent.getAction()) {
            case "action_common_interrupt_callback_run_success":
                if (owner.interruptCallback != null) {
                    BaseNetResponse baseNetResponse;
                    // The success flag takes priority: a fresh response with errno 0 and a
                    // localized message is built, and any serialized data is ignored.
                    if (intent.getBooleanExtra("is_success", false)) {
                        baseNetResponse = new BaseNetResponse();
                        baseNetResponse.errno = 0;
                        baseNetResponse.errmsg = AppContextHolder.getContext().getResources().getString(R.string.msg_verify_access);
                    } else {
                        // This may be null when the extra is absent, and null is then passed to
                        // the callback as it is.
                        baseNetResponse = (BaseNetResponse) intent.getSerializableExtra("data_run_info");
                        if (baseNetResponse != null && baseNetResponse.errno == 0) {
                            // A serialized response with errno 0 has its message cleared before it
                            // is delivered.
                            baseNetResponse.errmsg = null;
                        }
                    }
                    owner.interruptCallback.onResult(owner.interruptParam, baseNetResponse, null);
                }
                break;
            default:
                break;
        }
        // Because it unregisters after every handled intent, matching or not, the receiver serves
        // a single broadcast. A null intent returns earlier and leaves it registered.
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).unregisterReceiver(this);
    }
}
