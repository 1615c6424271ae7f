/*
 * Holds one ParamProvider statically. Through BridgeManager it stores the ParamProviderImpl
 * wrapper, so it reads back non-null even after a null registration.
 */
package com.kf.universal.base.registry;

import com.kf.universal.base.bridge.api.ParamProvider;

/**
 * @Description 参数持有类
 */
public class ParamProviderHolder {

    private static ParamProvider provider;

    public static ParamProvider getProvider() {
        return provider;
    }

    public static void setProvider(ParamProvider provider) {
        ParamProviderHolder.provider = provider;
    }
}
