/*
 * Plays streamed 16 kHz mono 16-bit PCM through an AudioTrack fed from a dedicated HandlerThread.
 * The first start builds the track and launches PlayThread, whose onLooperPrepared installs the
 * write handler and schedules the first decode with message 2. A later start on an initialized
 * player resumes the track and schedules decoding again. The stopped, paused, playing and
 * initialized flags are shared with the handler, and lock serializes track calls across start,
 * pause and stop. stopPlayback tears down in a fixed order: clear messages, quit and join the
 * thread, silence and release the track, then notify the listener.
 */
package com.didi.speechsynthesizer.playback;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.DataSource;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class PcmDataPlayer extends BasePlayer {

    private Handler handler;

    private PlayThread playThread;

    byte audioBuffer[];
    AudioTrack audioTrack;



    private int sampleRate = 16000;


    int bufferOffset = 0;
    int bytesWritten = 0;

    private int currentSize = 0;

    /**
     * A zero-length array used only as the monitor for audioTrack access in this class.
     */
    byte[] lock = new byte[0];

    /**
     * getMinBufferSize returns a negative error code when the format is rejected; createAudioTrack
     * throws for any value of zero or below.
     */
    int minBufferBytes;

    public PcmDataPlayer(DataSource source, PlayerConfig config,
                  PlayerListener listener) {
        this.dataSource = source;
        this.config = config;
        this.listener = listener;

        this.minBufferBytes = AudioTrack.getMinBufferSize(sampleRate,AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT);

        SpeechLogger.logD("min buffer size = " + minBufferBytes);

        SpeechLogger.logV("buffer size = " + minBufferBytes);
    }



    @Override
    public void start() {

        // Resuming needs a player that was set up and not interrupted; any other state takes the
        // full setup path.
        if (initialized && !interrupted) {
            listener.onStarted(this);
            paused = false;
            startTrack();
            bufferOffset = 0;
            scheduleDecode();
        } else {
            // createAudioTrack can throw here, before any flag changes or thread start, so the
            // exception leaves start.
            setupTrack();
            // These flags are set before the thread starts, so the first decode, queued from
            // onLooperPrepared once the handler exists, sees the player as not stopped.
            initialized = true;
            stopped = false;
            endOfStream = false;
            interrupted = false;
            playThread = new PlayThread("AudioTrackPlayThread");
            // Java thread priority is set before start, and onLooperPrepared then raises the OS
            // priority to the audio level.
            playThread.setPriority(Thread.MAX_PRIORITY);
            playThread.start();
        }
    }

    final void scheduleDecode() {
        // Before the looper is ready the handler is null and the request is dropped;
        // onLooperPrepared schedules the decode itself.
        if (!stopped && handler != null) {
            // decode and play the next chunk
            handler.sendEmptyMessage(2);
        }
    }

    private void setupTrack() {
        Log.d("PcmDataPlayer","   streamType : " + config.getStreamType());
        createAudioTrack();
        audioTrack.setPlaybackPositionUpdateListener(new TrackMarkerListener(this));
    }

    @Override
    protected void pausePlayback(boolean pause) {
        // paused is updated even without a usable track, but then the early return also skips
        // onPaused. Example: with audioTrack null, pausePlayback(true) sets paused and notifies no
        // one.
        synchronized (lock) {
            paused = pause;
            if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                return;
            }
            this.audioTrack.pause();
        }
        if (pause) {
            listener.onPaused(this);
        }
    }




    @Override
    protected void stopPlayback(boolean requested, boolean afterFinished) {
        SpeechLogger.logD("player will stop");
        // After the first call, later calls return here until start clears the flag, so teardown
        // and notification run once per start.
        if (stopped) {
            SpeechLogger.logD("player has stopped, return");
            return;
        }
        stopped = true;
        endOfStream = true;
        try {
            // Pending messages are cleared and the thread is joined before the track is released,
            // so no write reaches a released track. The handler is null until the looper is ready.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            playThread.quit();
            SpeechLogger.logD("audioPlayThread quit");
            playThread.join();
        } catch (Exception e) {
        }
        SpeechLogger.logD("audioPlayThread joined");
        synchronized (lock) {
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                // Volume is set to zero and the thread sleeps 20 ms before pause, flush and
                // release.
                audioTrack.setStereoVolume(0f, 0f);
                try {
                    Thread.sleep(20);
                }catch (InterruptedException e) {
                }
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.release();
                audioTrack = null;
            }
        }
        playing = false;
        SpeechLogger.logD("track released");
        // onStopped fires only when the player was initialized and afterFinished is true; the
        // requested flag is not read.
        if (initialized) {
            initialized = false;
            if (afterFinished) {
                listener.onStopped(this);
            }
        }
        playThread = null;
        handler = null;
        System.gc();
    }

    final void startTrack() {
        // onDataRequested fires only on the first start after a stop, because playing stays true
        // until stopPlayback clears it.
        if (!playing) {
            playing = true;
            listener.onDataRequested(this);
        }
        synchronized (lock) {
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED&&audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.play();
                SpeechLogger.logD(" mAudioTrack.play()---");
            }
        }
    }

    public void createAudioTrack() throws IllegalStateException {
        if (minBufferBytes <= 0) {
            throw new IllegalStateException("AudioTrack is not available " + minBufferBytes);

        }

        // From API 23 the builder maps the configured legacy stream type into AudioAttributes;
        // older devices use the stream-type constructor. Both paths use minBufferBytes as the
        // buffer size.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(config.getStreamType())
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(minBufferBytes)
                    .build();
        }
        else {
            audioTrack = new AudioTrack(config.getStreamType(),
                    sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    minBufferBytes,
                    AudioTrack.MODE_STREAM);
        }
    }

    class PlayThread extends HandlerThread {
        final PcmDataPlayer player = PcmDataPlayer.this;

        public PlayThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();

            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            // The handler is bound to this thread's looper, so every message queued by
            // scheduleDecode is handled on the audio-priority thread.
            handler = new TrackWriteHandler(this,getLooper());
            scheduleDecode();
        }
    }
}
