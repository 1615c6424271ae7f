/*
 * Creates one TextToSpeech on the first non-empty text. Texts wait in mPending until onInit
 * reports success, and are then spoken in arrival order. A priority above 0 maps to QUEUE_FLUSH,
 * and anything else to QUEUE_ADD. play makes a new MediaPlayer for each sound.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

/**
 * Speaks the app's voice prompts. The bundled speech engine is not here, so the text goes to the
 * platform's TextToSpeech; sounds from raw resources go to a MediaPlayer. A higher priority
 * drops the prompts still queued.
 */
public class TTService implements TextToSpeech.OnInitListener {

    private static final TTService INSTANCE = new TTService();

    private TextToSpeech mTts;
    private boolean mReady;
    /**
     * Each entry is {text, priority}; it is touched only inside the synchronized speak and onInit.
     */
    private final List<Object[]> mPending = new ArrayList<>();
    private int mLastSound;
    private String mLastText;

    public static TTService getInstance() {
        return INSTANCE;
    }

    public void speak(String text) {
        speak(text, 0);
    }

    public synchronized void speak(String text, int priority) {
        if (text == null || text.length() == 0) {
            return;
        }
        // Set before the readiness check, so getLastText returns a text that is still waiting.
        mLastText = text;
        if (mTts == null) {
            mTts = new TextToSpeech(ContextProviderService.getInstance().getAppContext(), this);
        }
        if (!mReady) {
            mPending.add(new Object[]{text, priority});
            return;
        }
        // The text also serves as the utterance id.
        mTts.speak(text, priority > 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
    }

    /**
     * Shows the prompt to the ear: the text is spoken.
     */
    public void show(String text, int priority) {
        speak(text, priority);
    }

    public void play(int rawId, int priority) {
        mLastSound = rawId;
        Context context = ContextProviderService.getInstance().getAppContext();
        // MediaPlayer.create gives null when the resource can't be prepared; that case and a null
        // context both end in the log line, with mLastSound already set.
        MediaPlayer player = context != null ? MediaPlayer.create(context, rawId) : null;
        if (player == null) {
            BusinessLogger.getInstance().log("TTService | cannot play " + rawId);
            return;
        }
        // Each player releases itself on completion, and separate players mean sounds can overlap.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public int getLastSound() {
        return mLastSound;
    }

    public String getLastText() {
        return mLastText;
    }

    @Override
    public synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            BusinessLogger.getInstance().log("TTService | engine init failed " + status);
            // mReady stays false, so speak keeps adding texts to mPending.
            return;
        }
        mReady = true;
        for (Object[] prompt : mPending) {
            // Replayed in order: with pending entries [A, 0] and [B, 1], B flushes A if A is still
            // queued or speaking.
            mTts.speak((String) prompt[0], (Integer) prompt[1] > 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, (String) prompt[0]);
        }
        mPending.clear();
    }
}
