package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

import java.util.Locale;

/**
 * The device and locale facts that the host app supplies; its implementation is found through the
 * service loader.
 */
@ServiceProviderInterface
public interface AppInfoProvider {

    /**
     * Nothing here states which values may be null; callers get whatever the host's implementation
     * returns.
     */
    String getImei();

    String getDeviceId();

    String getAndroidId();

    String getModel();

    String getOsVersion();

    String getLanguage();

    Locale getLocale();

    String getLocaleLanguage();

    String getNetworkType();
}
