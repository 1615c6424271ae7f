/*
 * Logs MediaPlayer errors and calls start on the owning player; returning false lets MediaPlayer
 * go on to call its completion listener.
 */
package com.didi.speechsynthesizer.playback;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final TempFilePlayer owner;

    ErrorListener(TempFilePlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        SpeechLogger.logE("mediaPaly  is error==" + what);
        owner.start();
        return false;
    }
}
