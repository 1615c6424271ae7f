package com.didi.speechsynthesizer.playback;

public interface Player
{
    /**
     * Starts player.
     */
    void start2();

    /**
     * Pauses player.
     */
    void pause();

    /**
     * Stops player.
     */
    void stop();
}
