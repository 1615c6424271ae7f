/*
 * Runnable that passes its stored payload string to the callback registered with ReaderHub, and
 * does nothing when none is registered.
 */
package com.veltefen.idocr.e;

public class PayloadRunnable implements Runnable {
    public final String payload;

    public PayloadRunnable(ReaderOwner owner, String payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        if (ReaderHub.getCallback() != null) {
            ReaderHub.getCallback().onPayload(payload);
        }
    }
}
