/*
 * Supplies device and locale details through the AppInfoProvider interface, registered by
 * annotation so it can be looked up by that interface. Each getter fetches the shared application
 * context or the language manager at call time and delegates to a utility, with no caching.
 */
package com.peltelin.driver.provider;

import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.tools.utils.NetworkUtil;
import com.didi.sdk.tools.utils.SystemUtil;
import com.didi.sdk.tools.utils.info.DeviceIdUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.didichuxing.security.safecollector.SafeCollector;
import com.peltelin.driver.other.lang.LanguageManager;

import java.util.Locale;

@ServiceProvider(value = AppInfoProvider.class)
public class AppInfoProviderImpl implements AppInfoProvider {
    @Override
    public String getImei() {
        return SafeCollector.getImei(ContextProviderService.getInstance().getContext());
    }

    @Override
    public String getDeviceId() {
        return DeviceIdUtil.getDeviceId(ContextProviderService.getInstance().getContext());
    }

    @Override
    public String getAndroidId() {
        return SafeCollector.getAndroidId(ContextProviderService.getInstance().getContext());
    }

    @Override
    public String getModel() {
        return SafeCollector.getModel();
    }

    @Override
    public String getOsVersion() {
        return SystemUtil.getOsVersion();
    }

    @Override
    public String getLanguage() {
        return LanguageManager.getInstance().getLanguage();
    }

    @Override
    public Locale getLocale() {
        return LanguageManager.getInstance().getLocale();
    }

    @Override
    public String getLocaleLanguage() {
        // Returns the same value as getLanguage.
        return LanguageManager.getInstance().getLanguage();
    }

    @Override
    public String getNetworkType() {
        return NetworkUtil.getNetworkType(ContextProviderService.getInstance().getContext());
    }
}
