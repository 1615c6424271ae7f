package com.didi.speechsynthesizer.playback;

public interface Player
{
    /**
     * Starts player.
     */
    void start();

    /**
     * Pauses player.
     */
    void pause();

    /**
     * Stops player.
     */
    void stop();
}
