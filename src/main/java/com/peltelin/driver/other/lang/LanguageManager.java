package com.peltelin.driver.other.lang;

import com.didi.sdk.business.api.ContextProviderService;

import java.util.Locale;

/**
 * The language the app shows: the one its resources are configured with.
 */
public class LanguageManager {

    private static final LanguageManager INSTANCE = new LanguageManager();

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public Locale getLocale() {
        // The first locale of the app resources' configuration, read on every call. getLocales
        // needs API 24 or higher.
        return ContextProviderService.getInstance().getAppContext().getResources().getConfiguration().getLocales().get(0);
    }

    /** The language tag, such as "zh-CN". */
    public String getLanguage() {
        // This is a hyphenated tag such as "zh-CN", not the underscore form that Locale.toString
        // gives.
        return getLocale().toLanguageTag();
    }
}
