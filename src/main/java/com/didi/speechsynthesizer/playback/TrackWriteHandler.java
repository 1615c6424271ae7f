/*
 * Runs a PcmDataPlayer's write loop on its play thread: each message 2 writes leftover bytes or
 * the next packet to the AudioTrack. When the source is finished it sets an end marker, and once
 * the stream has ended it pads with silence. A round that writes asks the player to schedule
 * another, and an empty source is polled every 20 ms.
 */
package com.didi.speechsynthesizer.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.AudioPacket;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class TrackWriteHandler extends Handler {
    final PcmDataPlayer.PlayThread owner;

    TrackWriteHandler(PcmDataPlayer.PlayThread owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        byte audio[];

        // Only message 2 is handled; others are ignored.
        if(msg.what == 2){
            if(owner.player.paused) {
                return;
            }
            // Leftover bytes from a partial write go out before any new packet; a clone, since
            // writeAudio replaces audioBuffer.
            if (owner.player.audioBuffer != null) {
                audio = owner.player.audioBuffer.clone();
                writeAudio(audio);
                return;
            }
            if(!owner.player.endOfStream || owner.player.audioTrack == null){
                if(owner.player.dataSource.isFinished()){
                    SpeechLogger.logD("no more data, will stop");
                    owner.player.endOfStream = true;
                    try {
                        // Nothing was ever written, so the track is primed to reach an end marker.
                        if (owner.player.totalBytes == 0){
                            primeTrack();
                        } else {
                            synchronized (owner.player.lock) {
                                if (owner.player.audioTrack != null) {
                                    // The marker counts frames, so bytes halve: 32000 bytes
                                    // written gives 16000, assuming two-byte frames.
                                    owner.player.audioTrack.setNotificationMarkerPosition(owner.player.totalBytes / 2);
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                    return;
                }
                // No packet yet: waits 20 ms and asks for another round rather than blocking.
                if(!owner.player.dataSource.hasPacket()){
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException ex) {
                        SpeechLogger.logD("cancel wait package");
                    }
                    owner.player.scheduleDecode();
                    return;
                }
                // Checked again because pause can be requested from another thread during the
                // checks above.
                if(owner.player.paused){
                    return;
                }
                try {
                    owner.player.onPacketAvailable();
                    AudioPacket packetData = owner.player.dataSource.nextPacket();
                    // The running total sets the end marker once the source finishes.
                    owner.player.totalBytes = owner.player.totalBytes + packetData.data.length;
                    owner.player.timestamp = packetData.timestamp;
                    audio = packetData.data;
                    writeAudio(audio);
                    return;
                } catch (Exception ex) {
                    // A failure ends this round with no new round scheduled.
                    return;
                }
            }
            // Ended stream with a live track: one buffer of silence pushes the tail out, then
            // pending messages are dropped.
            SpeechLogger.logV("write empty: " + owner.player.bufferSize);
            try {
                owner.player.audioTrack.write(new byte[owner.player.bufferSize], 0, owner.player.bufferSize);
            } catch (Exception ex) {
            }
            removeCallbacksAndMessages(null);
        }
    }

    /**
     * Writes audio data to the track, keeping what was not written for later.
     */
    private void writeAudio(byte[] audio) {
        int audioBytesWritten;

        // A paused track keeps the whole chunk for the next round after resume.
        if (owner.player.paused) {
            owner.player.audioBuffer = audio;
            SpeechLogger.logE("track paused");
            return;
        }
        try
        {
            audioBytesWritten = owner.player.audioTrack.write(audio, 0, audio.length);

            SpeechLogger.logD("audioTrackManager--==" + audio.length + "the write data==" + audioBytesWritten
                    + "==play==" + owner.player.audioTrack.getPlaybackHeadPosition());

            owner.player.listener.onDataWritten(owner.player, audio, audioBytesWritten);

            // Example: a 4096-byte chunk with 3000 written keeps the last 1096; a negative result
            // counts as 0, so the whole chunk is kept.
            if (audioBytesWritten < audio.length) {
                if (audioBytesWritten < 0) {
                    SpeechLogger.logW("track.write ret < 0(" + audioBytesWritten);
                    audioBytesWritten = 0;
                }

                owner.player.audioBuffer = new byte[audio.length - audioBytesWritten];
                System.arraycopy(audio, audioBytesWritten, owner.player.audioBuffer, 0, audio.length - audioBytesWritten);
                SpeechLogger.logE("not write all, remain: " + owner.player.audioBuffer.length);
            } else {
                owner.player.audioBuffer = null;
            }
            SpeechLogger.logD("onNewDataArrive-----==" + audio.length);
            // Only a write that did not throw asks for the next round; an exception drops the
            // chunk.
            owner.player.scheduleDecode();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Used when the source ends with no bytes written: starts the track and writes a buffer of
     * silence so its head can pass frame 1 and fire the marker.
     */
    private void primeTrack()
    {
        synchronized (owner.player.lock)
        {
            if (owner.player.audioTrack != null)
            {
                owner.player.audioTrack.play();
                // add an end marker for the case there is no last buffer.
                owner.player.audioTrack.setNotificationMarkerPosition(1);
                owner.player.audioTrack.write(new byte[owner.player.bufferSize], 0, owner.player.bufferSize);
            }
        }
    }
}
