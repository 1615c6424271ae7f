/*
 * Sets the owning TempFilePlayer's position back to zero whenever its MediaPlayer finishes
 * preparing.
 */
package com.didi.speechsynthesizer.playback;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final TempFilePlayer owner;

    PreparedListener(TempFilePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.position = 0;
    }
}
