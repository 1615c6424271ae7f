package com.didi.speechsynthesizer.analytics;

import android.content.Context;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didichuxing.security.safecollector.fortythreefnuyy;

public final class SystemInfo {
    /**
     * Always prefixed with "Android ", whatever the collector call returns for this context.
     */
    public static String getOsInfo(Context context) {
        String ret = "Android " + fortythreefnuyy.fortythreemifhutib(context);
        return ret;
    }

    public static String getSpeechModelPath() {
        String modelPath = EmbeddedSynthesizerEngine.getModelConfig(SpeechConstants.TTS_SPEECH_PATH);
        return modelPath;
    }
}
