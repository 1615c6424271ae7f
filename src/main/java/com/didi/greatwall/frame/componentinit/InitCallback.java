/*
 * Callback for component init: a response on success, or an error type with a JSON message.
 */
package com.didi.greatwall.frame.componentinit;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

public interface InitCallback {
    void onSuccess(ComponentInitResponse value);
    
    void onError(int errorType,JSONObject errorMsg);

}
