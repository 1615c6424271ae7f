/*
 * Wraps one streaming AudioTrack for 16 kHz mono 16-bit PCM behind PlaybackControl. The
 * constructor builds the track, start, stop and pause act only on an initialized track, and
 * writeAudio pushes raw bytes into it.
 */
package com.didi.speechsynthesizer.playback;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class AudioTrackManager implements PlaybackControl {

    private AudioTrack audioTrack;
    private int bufferSize;
    AudioTrack.OnPlaybackPositionUpdateListener positionListener;
    /**
     * Lower limit for the track buffer; the size the system reports is raised to at least this
     * value.
     */
    private final int minBufferBytes =6240;
    private final int sampleRate =16000;
    private final int channelConfig =AudioFormat.CHANNEL_OUT_MONO;
    private final int audioFormat =AudioFormat.ENCODING_PCM_16BIT;


    public AudioTrackManager(int streamType) {
        initTrack(streamType);

    }

    private void initTrack(int streamType) {
        Log.d("AudioTrackManager","   streamType : " + streamType);
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        SpeechLogger.logD("min buffer size = " + minSize);
        // 缓冲区不小于 minBufferBytes
        bufferSize = minBufferBytes > minSize ? minBufferBytes : minSize;
        SpeechLogger.logV("buffer size = " + bufferSize);
        // Example: if the system minimum is 1280, bufferSize becomes 6240 and then 12480; if the
        // minimum is 8000, it becomes 16000.
        bufferSize *= 2;
        audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.setPlaybackPositionUpdateListener(new PositionListener(this));

    }

    @Override
    public void start() {
        // Skipping play when the track is already playing makes repeated start calls harmless.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
            SpeechLogger.logD(" mAudioTrack.play()---");
        }
    }

    @Override
    public void stop() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.stop();
        }
    }

    @Override
    public void pause() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    /**
     * Synchronized so writes from several threads do not interleave. It returns the byte count
     * from AudioTrack.write, which passes negative AudioTrack error codes through, or 0 when there
     * is no track or the write throws.
     */
    public synchronized int writeAudio(byte[] audio) {
        int size = 0;
        try {
            if (audioTrack != null) {
                size = audioTrack.write(audio, 0, audio.length);
            }

        } catch (Exception e) {
        }
        return size;

    }



}
