/*
 * Callback interface that receives a single ActionResult through onResult.
 */
package com.didi.map.sdk.assistant.api;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public interface ActionResultCallback {
    void onResult(ActionResult data);
}
