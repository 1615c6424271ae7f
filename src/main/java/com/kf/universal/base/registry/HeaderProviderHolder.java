/*
 * Holds one HeaderProvider in a static field. setProvider replaces the previous one, and
 * getProvider returns null until a provider is set.
 */
package com.kf.universal.base.registry;

import com.kf.universal.base.bridge.api.HeaderProvider;

/**
 * @Description header提供者持有类
 */

public class HeaderProviderHolder {
    private static HeaderProvider provider;

    public static HeaderProvider getProvider() {
        return provider;
    }

    public static void setProvider(HeaderProvider provider) {
        HeaderProviderHolder.provider = provider;
    }
}
