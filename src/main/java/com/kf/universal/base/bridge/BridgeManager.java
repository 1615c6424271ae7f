/*
 * Passes providers from the host app into static holders: a param provider is first wrapped in
 * ParamProviderImpl, while a header provider is stored as given. The one instance is obtained
 * through InstanceManager.
 */
package com.kf.universal.base.bridge;

import com.kf.universal.base.bridge.api.HeaderProvider;
import com.kf.universal.base.bridge.api.ParamProvider;
import com.kf.universal.base.instance.InstanceManager;
import com.kf.universal.base.registry.HeaderProviderHolder;
import com.kf.universal.base.registry.ParamProviderHolder;

/**
 * @Description 注册业务方提供的参数和header
 */

public class BridgeManager {
    private BridgeManager() {
    }

    public static BridgeManager getInstance() {
        return InstanceManager.getInstance(BridgeManager.class);
    }

    public void registerParamProvider(ParamProvider paramProvider) {
        // Each call replaces the stored provider, and a null argument is accepted: the wrapper
        // then returns a map with only a "token" key whose value is empty.
        ParamProviderHolder.setProvider(new ParamProviderImpl(this, paramProvider));
    }

    public void registerHeaderProvider(HeaderProvider headerProvider) {
        HeaderProviderHolder.setProvider(headerProvider);
    }
}
