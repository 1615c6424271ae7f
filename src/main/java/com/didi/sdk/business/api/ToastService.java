package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short messages as toasts over whatever is on screen, from any thread.
 */
public class ToastService {

    private static final ToastService INSTANCE = new ToastService();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ToastService getInstance() {
        return INSTANCE;
    }

    /** A plain message, such as an error. */
    public void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /** The same as showToast. */
    public void show(String msg) {
        showToast(msg);
    }

    /** An informative message, left on screen longer. */
    public void showInfoToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private void show(String msg, int duration) {
        Context context = ContextProviderService.getInstance().getAppContext();
        // No context yet, or a null or empty message, shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Off the main thread the toast is posted to the main looper, where it is made and shown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            mMainHandler.post(() -> Toast.makeText(context, msg, duration).show());
        }
    }
}
