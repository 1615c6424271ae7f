/*
 * Reads remote feature toggles from ApolloSdk by fixed toggle names and returns them as static
 * booleans and integer settings. One toggle, navi_start_voice_new, feeds three of the readers. The
 * nav API version is delegated to MapVendorResolver. No state is kept, so each call queries the
 * toggle again.
 */
package com.didi.map.sdk.sharetrack.fortythreedacqvkid;

import com.didi.common.fortythreedacqvkid.MapVendorResolver;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Toggle;

public class ApolloToggles {

    private static final String ANCHOR_POINT_UPLOAD_TOGGLE = "driver_android_anchorpoint_upload_toggle";
    private static final String UPLOAD_DRIVER_STATUS_USE_PUSH = "android_upload_driver_status_use_push";

    public static boolean isAnchorPointUploadEnabled(){
        Toggle toggle = ApolloSdk.getToggle(ANCHOR_POINT_UPLOAD_TOGGLE);
        return toggle.isEnabled();
    }

    public static boolean isUploadDriverStatusUsePushEnabled(){
        Toggle toggle = ApolloSdk.getToggle(UPLOAD_DRIVER_STATUS_USE_PUSH);
        return toggle.isEnabled();
    }

    public static int getNavApiVersion() {
        return MapVendorResolver.getNavApiVersion();
    }

    private static final String NAVI_START_VOICE_NEW = "navi_start_voice_new";

    public static boolean isVoiceStartEnabled() {
        return ApolloSdk.getToggle(NAVI_START_VOICE_NEW).isEnabled();
    }

    /**
     * Returns 0 whenever the toggle is off; when it is on, the config's "speak" entry is read with
     * 0 as the fallback.
     */
    public static int getVoiceSpeakCount(){
        int value = 0;
        Toggle toggle = ApolloSdk.getToggle(NAVI_START_VOICE_NEW);
        if (toggle.isEnabled()) {
            value = toggle.getConfig().getValue("speak", 0);
        }
        return value;
    }

    /**
     * The default of 600000 is returned when the toggle is off, and is passed as the fallback when
     * the config has no "timeout" entry.
     */
    public static int getVoiceTimeout(){
        int value = 600000;
        Toggle toggle = ApolloSdk.getToggle(NAVI_START_VOICE_NEW);
        if (toggle.isEnabled()) {
            value = toggle.getConfig().getValue("timeout", value);
        }
        return value;
    }
}
