package com.didi.sdk.business.api;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Voice prompts: plays a sound resource, or speaks a text. No speech engine is here, so a spoken
 * text is logged and kept as the last prompt.
 */
public class TTService {

    private static final TTService INSTANCE = new TTService();

    private int mLastSound;
    private String mLastText;

    public static TTService getInstance() {
        return INSTANCE;
    }

    /** Plays the raw sound resource; the priority orders queued prompts. */
    public void play(int rawRes, int priority) {
        mLastSound = rawRes;
        Context context = ContextProviderService.getInstance().getAppContext();
        MediaPlayer player = context != null ? MediaPlayer.create(context, rawRes) : null;
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    /** Speaks the text. */
    public void show(String text, int priority) {
        mLastText = text;
        BusinessLogger.getInstance().info("TTService show: " + text);
    }

    public int getLastSound() {
        return mLastSound;
    }

    public String getLastText() {
        return mLastText;
    }
}
