/*
 * Relays AudioTrack position callbacks to the holder's positionListener, read on each call so it
 * can be set or cleared after registration; with none set, callbacks are dropped.
 */
package com.didi.speechsynthesizer.playback;

import android.media.AudioTrack;

class TrackPositionForwarder implements AudioTrack.OnPlaybackPositionUpdateListener {
    final AudioTrackHolder owner;

    TrackPositionForwarder(AudioTrackHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        if (owner.positionListener != null) {
            owner.positionListener.onPeriodicNotification(track);
        }
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        if (owner.positionListener != null) {
            owner.positionListener.onMarkerReached(track);
        }
    }
}
