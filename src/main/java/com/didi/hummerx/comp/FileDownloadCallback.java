/*
 * Adapts a download result to script callbacks. Success and failure both go to static
 * HMXHttpClient helpers, using the callbacks and id captured at construction.
 */
package com.didi.hummerx.comp;

import com.didi.ph.foundation.service.callback.Callback;

import java.io.File;

final class FileDownloadCallback implements Callback {

    final com.didi.hummer.core.engine.fortythreeprcmqbtk_2 successCallback;
    final String callbackId;
    final com.didi.hummer.core.engine.fortythreeprcmqbtk_2 failCallback;

    FileDownloadCallback(com.didi.hummer.core.engine.fortythreeprcmqbtk_2 successCallback,
                         String callbackId,
                         com.didi.hummer.core.engine.fortythreeprcmqbtk_2 failCallback) {
        this.successCallback = successCallback;
        this.callbackId = callbackId;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(Object file) {
        // A result that is not a File throws ClassCastException here.
        this.handleFile((File) file);
    }

    public void handleFile(File file) {
        // The file itself is not passed on; only successCallback and callbackId reach the helper.
        HMXHttpClient.onRespSuccess(successCallback, callbackId);
    }

    @Override
    public void onFail(int code, String msg) {
        // The code and msg go unchanged to the fail helper.
        HMXHttpClient.onRespFailed(failCallback, code, msg);
    }
}
