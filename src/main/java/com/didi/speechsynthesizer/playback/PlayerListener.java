/*
 * Callbacks a player raises; onDataWritten carries the byte count the track accepted, which may be
 * below the chunk length or negative.
 */
package com.didi.speechsynthesizer.playback;

public interface PlayerListener
{
    void onStarted(BasePlayer player);

    void onPaused(BasePlayer player);

    void onStopped(BasePlayer player);

    void onDataRequested(BasePlayer player);

    void onError(BasePlayer player, int errorCode);

    void onDataWritten(BasePlayer player, byte[] audioBuf, int audioBufLen);
}
