package com.veltefen.idocr.e;

import com.veltefen.idocr.sdk.Reader.ReadCallback;

public class ReaderManager extends BaseManager {
    public static ReaderManager instance;

    public ReaderManager() {}

    /**
     * Double-checked lazy init. The field is not volatile.
     */
    public static ReaderManager getInstance() {
        if (instance == null) {
            synchronized (ReaderManager.class) {
                if (instance == null) {
                    instance = new ReaderManager();
                }
            }
        }
        return instance;
    }

    public void startRead() {
        Logger.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ip:" + ReaderState.ip, Logger.INFO_TAG);
        new Thread(new ReadTask(this)).start();
    }

    @Override
    public void readCard(int readMode, ReadCallback callback) {
        // While a read is in progress a second call is silently ignored, with no callback, and
        // leaves the running read's state alone. Otherwise cancel, callback, idle and step are
        // reset before any validation, so even rejected calls overwrite the stored callback.
        if (ReaderState.busy) {
            return;
        }
        ReaderState.cancelled = false;
        ReaderState.callback = callback;
        ReaderState.idle = false;
        ReaderState.readStep = 0;
        try {
            if (callback == null) {
                onFailed(-53020);
                return;
            }

            // 模式校验：仅支持 1 和 2
            if (readMode != 1 && readMode != 2) {
                onFailed(-13009);
                return;
            }

            if (ReaderState.isSuccess()) {
                // While a read is in progress a second call is silently ignored, with no callback.
                if (!ReaderState.busy) {
                    ReaderState.readMode = readMode;
                    onStart();
                    ReaderState.startMillis = System.currentTimeMillis();
                    // busy is set before the worker thread starts and is cleared by the success or
                    // failure callbacks in BaseReader.
                    ReaderState.busy = true;
                    getInstance().startRead();
                }
            } else {
                onFailed(ReaderState.errorCode);
            }
        } catch (Exception e) {
            onFailed(-13002);
            Logger.logException(e);
        }
    }
}
