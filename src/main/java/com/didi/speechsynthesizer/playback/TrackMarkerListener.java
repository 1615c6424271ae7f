/*
 * Watches an AudioTrack for the end of a PcmDataPlayer's stream, logging periodic updates until it
 * ends.
 */
package com.didi.speechsynthesizer.playback;

import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class TrackMarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    final PcmDataPlayer owner;

    TrackMarkerListener(PcmDataPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        if (owner.endOfStream) {
            return;
        } else {
            SpeechLogger.logV("keep running");
        }
    }

    @Override
    public void onMarkerReached(AudioTrack track)
    {
        // Set before stopping so periodic callbacks still in flight see the ended stream; the stop
        // is non-forced with fromUser true.
        owner.endOfStream = true;
        owner.stopPlayback(false, true);
        SpeechLogger.logD("player stopped");
    }
}
