/*
 * Handles the reply of an RPC that syncs a component step to the server, then either advances or
 * fails the owning sync step. Both outcomes write a result code into the shared request map and
 * pass that map to HttpTracker after handling. On success the reply is read as BaseData and its
 * code picks the path. A transport failure always fails the step with type 4.
 */
package com.didi.greatwall.frame.componentinit;

import com.didi.greatwall.frame.http.BaseData;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ServerSyncCallback implements com.didichuxing.foundation.rpc.Rpc.Callback<Object> {

    final ComponentSyncer.SyncStep                                    parentCallback;
    final Map                                                         params;
    final JSONObject                                                  extraParams;

    ServerSyncCallback(final ComponentSyncer.SyncStep parentCallback, final Map params, final JSONObject extraParams) {
        this.parentCallback = parentCallback;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public void onSuccess(final Object value) {
        // The RPC is expected to deliver BaseData; any other type throws ClassCastException here.
        handleSuccess((BaseData) value);
    }

    public void handleSuccess(final BaseData value) {
        parentCallback.outer.logger.log("sync to server success,value = " + value);
        params.put("code", value.code);
        // Only code 100000 counts as success; other codes fail the step, for example 100003 gives
        // error type 1 and 100002 gives type 4.
        if (value.code == 100000) {
            // Only a non-empty extraParams is recorded in syncedParams, keyed by the component
            // name.
            if (extraParams != null && extraParams.keys().hasNext()) {
                parentCallback.outer.syncedParams.put(parentCallback.component.getName(), extraParams);
            }
            parentCallback.proceed();
        } else {
            final JSONObject errorJson = new JSONObject();
            try {
                errorJson.put("code", value.code);
                errorJson.put("msg", value.msg);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            if (value.code == 100003) {
                parentCallback.fail(1, errorJson);

            } else {
                parentCallback.fail(4, errorJson);

            }

        }
        // Tracking runs after proceed or fail, using the code written into params above.
        com.didi.greatwall.frame.http.HttpTracker.track(params);
    }

    @Override
    public void onFailure(final IOException ex) {
        // -1 marks a transport failure in the tracked map, apart from any server code.
        params.put("code", -1);
        parentCallback.outer.logger.log("sync to server fail,exception = " + ex);
        final JSONObject errorJson = new JSONObject();

        try {
            // A null exception leaves only the component-name prefix in the message.
            errorJson.put("msg", "[init component: " + parentCallback.component.getName() + "]  " + (ex == null ? "" : ex.getMessage()));
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        parentCallback.fail(4, errorJson);
        com.didi.greatwall.frame.http.HttpTracker.track(params);
    }
}
