/*
 * For each posted notice, logs it and then calls every listener registered at that moment with its
 * text.
 */
package com.didi.sdk.business.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the notices that dialog buttons carry to whoever listens for them.
 */
public class NoticeManager {

    private static final NoticeManager INSTANCE = new NoticeManager();

    /**
     * A plain list: a listener added twice is called twice, and each remove takes out one entry.
     */
    private final List<NoticeListener> mListeners = new ArrayList<>();

    public static NoticeManager instance() {
        return INSTANCE;
    }

    public interface NoticeListener {
        void onNotice(String noticeParam);
    }

    public void addListener(NoticeListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(NoticeListener listener) {
        mListeners.remove(listener);
    }

    public void postNotice(String noticeParam) {
        BusinessLogger.getInstance().info("NoticeManager", "notice " + noticeParam);
        // Iterating a copy lets a listener add or remove listeners inside onNotice; such changes
        // count from the next notice.
        for (NoticeListener listener : new ArrayList<>(mListeners)) {
            listener.onNotice(noticeParam);
        }
    }
}
