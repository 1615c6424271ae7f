/*
 * Contract through which an implementer attaches its bridge handling to a given WebHandler.
 */
package com.kf.universal.base.bridge.api;

import com.kf.universal.base.web.WebHandler;

public interface BridgeRegistrar {
    void register(WebHandler handler);
}
