/*
 * Forwards analytics events to the tracking SDK, but only while the remote toggle read by
 * isShareEnabled allows it; when the toggle is off, every call does nothing. An OmegaEvent that
 * carries a prebuilt Event is sent as is. Otherwise its id, label and attributes are sent
 * separately, and each sent event is then logged at debug level.
 */
package com.didi.speechsynthesizer.analytics;

import com.didi.speechsynthesizer.data.OmegaEvent;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

public class OmegaTracker {
    public static void trackEvent(OmegaEvent omegaEvent) {
        // A null event is ignored, just like a disabled toggle, so callers need no null check.
        if (isShareEnabled() && omegaEvent != null) {
            Event event = omegaEvent.getEvent();
            if (event != null) {
                OmegaSDK.trackEvent(event);
            } else {
                OmegaSDK.trackEvent(omegaEvent.getEventId(),
                                    omegaEvent.getEventLabel(),
                                    omegaEvent.getAttributes());
            }
            SpeechLogger.logD("omega", "------ omegaEvent =  " + omegaEvent.toString());
        }
    }

    public static void trackEventId(String eventId) {
        if (isShareEnabled()) {
            OmegaSDK.trackEvent(eventId);
            SpeechLogger.logD("omega", "------ eventId =  " + eventId);
        }
    }

    private static boolean isShareEnabled() {
        return com.didichuxing.apollo.sdk.Apollo.getToggle("Android_tts_omega_share_toggle")
                .allow();
    }
}
