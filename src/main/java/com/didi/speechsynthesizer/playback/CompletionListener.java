/*
 * Handles the end of one MediaPlayer chunk. It clears the owner's playing flag and deletes its
 * temp file, then stops playback if the data source has ended or posts message 2 to play the next
 * chunk.
 */
package com.didi.speechsynthesizer.playback;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final TempFilePlayer owner;

    CompletionListener(TempFilePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.mediaPlaying = false;
        if (owner.tempFile != null && owner.tempFile.exists()) {
            owner.tempFile.delete();
            SpeechLogger.logV(owner.tempFile.getName() + " deleted");
        }

        if (owner.dataSource.isEnd()) {
            owner.stopPlayback(false, true);
            SpeechLogger.logD("player stopped");
        } else {
            // decode the next chunk
            owner.postMessage(2);
        }

    }
}
