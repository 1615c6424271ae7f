/*
 * Drives TempFilePlayer's player thread with two messages: 0 checks the queue and 2 plays the next
 * chunk. Message 0 reposts 2 when data is present, stops at end of stream, and otherwise sleeps 20
 * ms and polls again. While waiting it reports a pause to the listener once, and onStarted fires
 * when data returns. Message 2 takes one chunk and plays it through a temp file or by writing raw
 * bytes, and an empty queue falls back to message 0.
 */
package com.didi.speechsynthesizer.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class PlayerHandler extends Handler {
    final TempFilePlayer.PlayerThread owner;

    PlayerHandler(TempFilePlayer.PlayerThread owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // check queue state
                if (owner.player.dataSource.hasData()) {
                    if (!owner.player.stopped && !owner.player.paused) {
                        // dataRequested marks that a wait was reported, so onStarted fires only
                        // for the first chunk after that wait.
                        if (owner.player.dataRequested) {
                            owner.player.listener.onStarted(owner.player);
                            owner.player.dataRequested = false;
                        }

                        owner.player.postMessage(2);
                    }
                } else if (owner.player.dataSource.isEnd()) {
                    SpeechLogger.logD("no more data");
                    // When a chunk is still playing, stopping is left for the end of that chunk.
                    if (!owner.player.playing && owner.player.initialized) {
                        owner.player.stopPlayback(true, true);
                    }

                } else {
                    // The 20 ms sleep blocks this thread, so an empty, unfinished queue is polled
                    // about every 20 ms until data or the end arrives.
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException e) {
                        SpeechLogger.logD("cancel wait package");
                    }
                    if (owner.player.playing && !owner.player.dataRequested) {
                        owner.player.dataRequested = true;
                        owner.player.listener.onPaused(owner.player);
                    }
                    SpeechLogger.logV("wait for new data...");
                    owner.player.postMessage(0);
                }
                break;
            case 2: // decode and play the next chunk
                // While paused the message is used up without reposting, so nothing more runs
                // until another message is posted.
                if (!owner.player.paused) {
                    if (owner.player.dataSource.hasData()) {
                        AudioChunk frame = owner.player.dataSource.poll();
                        // The absolute value is stored, so a negative chunk size is recorded as
                        // positive.
                        owner.player.currentSize = Math.abs(frame.size);
                        byte[] bytes = frame.data;
                        // An empty chunk that arrives after the end flag stops playback; since it
                        // has no bytes, the play branch below is skipped.
                        if (owner.player.dataSource.isEnd()) {
                            SpeechLogger.logD("all data enqueued");
                            if (bytes.length == 0) {
                                owner.player.stopPlayback(false, true);
                            }
                        }

                        if (bytes.length > 0) {
                            String param = (String) owner.player.config.getParams().get("aue");
                            // An "aue" value of "3" plays the bytes through a temp file with
                            // MediaPlayer; any other value writes them straight to the player.
                            if (param.equals("3")) {
                                TempFilePlayer.playFromBytes(owner.player,bytes);
                            }
                            else {
                                owner.player.writeBytes(bytes);
                            }

                            SpeechLogger.logD("player playing");
                        }

                    } else {
                        owner.player.postMessage(0);
                    }

                }

                break;
        }

        super.handleMessage(msg);
    }
}
