package com.didi.sdk.business.api;

/**
 * The record service's tracker: record events go to the log (no analytics here).
 */
public class RecordService {

    private static final RecordService INSTANCE = new RecordService();

    /**
     * One tracker serves the whole app. Every event is logged with its type and param, and nothing
     * is sent.
     */
    private final RecordTracker mTracker = (type, param) ->
            BusinessLogger.getInstance().info("RecordTracker", "track " + type + " " + param);

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public RecordTracker getRecordTracker() {
        return mTracker;
    }

    public interface RecordTracker {
        void track(int type, String param);
    }
}
