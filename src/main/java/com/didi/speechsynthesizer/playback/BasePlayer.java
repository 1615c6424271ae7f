package com.didi.speechsynthesizer.playback;

import android.media.AudioManager;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioDataQueue;

public abstract class BasePlayer implements Player
{
    /** Instance of source that represents where the data to be played comes from. */
    public AudioDataQueue dataSource;

    /** Instance of listener that receives playback events. */
    public PlayerListener listener;

    /** Instance of playback configuration. */
    protected PlayerConfig config;

    /** Indicates that the player thread has been started. */
    protected boolean initialized = false;

    /** Indicates that playback has started. */
    protected boolean playing = false;

    /** Indicates that player pause has been requested. */
    protected boolean paused = false;

    /** Reset when playback stops. */
    protected boolean stopped = false;

    /** Indicates that player stop has been requested. */
    protected boolean stopRequested = false;

    /** Indicates that the end of the data has been reached. */
    protected volatile boolean endOfStream = false;

    protected boolean interrupted;

    /** Stream type. */
    private static int streamType = AudioManager.STREAM_MUSIC;

    /** @return Stream type. */
    public static int getStreamType() { return streamType; }

    @Override
    public void pause()
    {
        pausePlayback(true);
    }

    @Override
    public void stop()
    {
        stopPlayback(true, false);
    }

    /**
     * Stops playback.
     */
    @Deprecated
    protected void stopPlayback(boolean timeout, boolean userRequest) {}

    /**
     * Pauses playback.
     *
     * @param pause
     *            Whether called because of pause or resume request.
     */
    @Deprecated
    protected void pausePlayback(boolean pause) {}
}
