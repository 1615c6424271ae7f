/*
 * Static helpers that report environment details: getOsInfo puts "Android " in front of the string
 * returned by the safecollector call, and getSpeechModelPath reads the embedded engine's model
 * config entry under the TTS speech-path key.
 */
package com.didi.speechsynthesizer.analytics;

import android.content.Context;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didichuxing.security.safecollector.fortythreefnuyy;

public final class SystemInfo {
    public static String getOsInfo(Context context) {
        return "Android " + fortythreefnuyy.fortythreemifhutib(context);
    }

    public static String getSpeechModelPath() {
        return EmbeddedSynthesizerEngine.getModelConfig(SpeechConstants.TTS_SPEECH_PATH);
    }
}
