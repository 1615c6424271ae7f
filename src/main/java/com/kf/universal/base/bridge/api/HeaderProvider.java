/*
 * Contract that supplies header name/value pairs; BridgeManager stores it unwrapped in
 * HeaderProviderHolder.
 */
package com.kf.universal.base.bridge.api;

import java.util.HashMap;

public interface HeaderProvider {
    HashMap<String, String> getHeaders();
}
