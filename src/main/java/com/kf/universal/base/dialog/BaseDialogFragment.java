/*
 * Routes show and dismiss through a main-looper Handler, so both run later as posted tasks on the
 * main thread. Each call first drops every pending task, so only the latest show or dismiss
 * request runs. ShowDialogTask and DismissSuperTask do the fragment work.
 */
package com.kf.universal.base.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {

    private Handler handler = new Handler(Looper.getMainLooper());

    // Dismisses directly, bypassing the posted dismiss of this class
    void superDismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        String tagStr = TextUtils.isEmpty(tag) ? "dialog" : tag;
        handler.removeCallbacksAndMessages(null);
        handler.post(new ShowDialogTask(this, manager, tagStr));
    }

    @Override
    public void dismissAllowingStateLoss() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new DismissSuperTask(this));
    }

    @Override
    public void dismiss() {
        // Plain dismiss also takes the posted path, so the fragment is not removed during this
        // call.
        dismissAllowingStateLoss();
    }
}
