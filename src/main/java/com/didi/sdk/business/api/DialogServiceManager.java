/*
 * Turns a DialogInfo into a dialog fragment and shows it on an activity. show picks a factory by
 * dialogStyle, falling back to the notice factory, passes the callbacks to an AbsDialogFragment
 * and logs the track event. It then shows the fragment on the given or top activity; if there is
 * neither, the fragment is queued and a one-off lifecycle listener shows it on the next resumed
 * FragmentActivity. Separate tags and weak references keep ordinary and loading dialogs apart for
 * hide, hideLoading and dismiss.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.view.dialog.bottom_style.BottomDialogFactory;
import com.didi.sdk.business.view.dialog.fortythreedacqvkid.NoticeDialogFactory;
import com.didi.sdk.business.view.dialog.fragment.AbsDialogFragment;
import com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk.AutoDismissDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the dialogs that DialogServiceProvider describes, as fragments on an activity: the one
 * given, else the activity on top, else the first activity that comes up.
 */
public class DialogServiceManager {

    /**
     * dismiss looks up the service's fragments by these two tags, and showOn uses them when it
     * shows a fragment.
     */
    public static final String TAG_DIALOG = "dialog_service_dialog";
    public static final String TAG_LOADING = "dialog_service_loading";

    public static final DialogServiceManager instance = new DialogServiceManager();

    /** The factory for each DialogInfo.dialogStyle. */
    private final SparseArray<DialogServiceProvider.DialogFactory> mFactories = new SparseArray<>();
    /** Dialogs asked for before any activity was there. */
    private final List<DialogFragment> mPending = new ArrayList<>();
    /**
     * This is a weak reference so a fragment whose activity is gone is not held; hide clears it in
     * any case.
     */
    private WeakReference<DialogFragment> mCurrent = new WeakReference<>(null);
    private WeakReference<DialogServiceProvider.LoadingDialog> mLoading = new WeakReference<>(null);
    /**
     * True while a PendingDialogShower is registered, so further waiting dialogs join mPending
     * instead of registering a second listener.
     */
    private boolean mWaiting;

    public static DialogServiceManager getInstance() {
        return instance;
    }

    private DialogServiceManager() {
        mFactories.put(DialogServiceProvider.DialogInfo.STYLE_NOTICE, new NoticeDialogFactory());
        mFactories.put(DialogServiceProvider.DialogInfo.STYLE_BOTTOM, new BottomDialogFactory());
        mFactories.put(DialogServiceProvider.DialogInfo.STYLE_AUTO_DISMISS, info -> new AutoDismissDialog(info));
    }

    /**
     * Shows the info on the context when it is an activity, else on the activity on top or the
     * first to come up; returns the dialog, or null when it will not be shown.
     */
    public DialogFragment showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        // A context that is not an activity, such as the application, gives no host, so the top
        // activity or the waiting queue is used instead.
        return show(context instanceof Activity ? (Activity) context : null, info, null, null);
    }

    public DialogFragment show(Activity activity, DialogServiceProvider.DialogInfo info,
                               DialogServiceProvider.DialogCallback<?> callback) {
        return show(activity, info, callback, null);
    }

    @SuppressWarnings("unchecked")
    public DialogFragment show(Activity activity, DialogServiceProvider.DialogInfo info,
                               DialogServiceProvider.DialogCallback<?> callback,
                               DialogServiceProvider.DismissCallback dismissCallback) {
        if (info == null) {
            return null;
        }
        // The OK button is added to the caller's own DialogInfo, so showing the same info again
        // finds the list non-empty and adds no second button. With no context, the button's text
        // falls back to "OK".
        if (info.buttons.isEmpty()) {
            // a dialog without buttons still gets one to answer it
            Context context = activity != null ? activity : ContextProviderService.getInstance().getContext();
            info.buttons.add(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().type(1)
                    .text(context != null ? context.getString(android.R.string.ok) : "OK")
                    .highlight(true).dismissOnClick(true).build());
        }
        // SparseArray.get with a default value: a dialogStyle of 5, which has no factory, gets the
        // notice factory.
        DialogServiceProvider.DialogFactory factory = mFactories.get(info.dialogStyle,
                mFactories.get(DialogServiceProvider.DialogInfo.STYLE_NOTICE));
        DialogFragment fragment = factory.create(info);
        if (fragment == null) {
            return null;
        }
        // Only fragments that extend AbsDialogFragment receive the dialog callback and the dismiss
        // callback.
        if (fragment instanceof AbsDialogFragment) {
            ((AbsDialogFragment) fragment).setDialogCallback((DialogServiceProvider.DialogCallback<Object>) callback);
            ((AbsDialogFragment) fragment).setDismissCallback(dismissCallback);
        }
        // The event is tracked when the dialog is built, before anyone knows whether it can be
        // shown.
        if (info.trackEvent != null) {
            DialogTracker.instance().track(info.trackEvent.id, info.trackEvent.params);
        }
        Activity host = activity != null ? activity : ContextProviderService.getInstance().getTopActivity();
        if (host == null) {
            // Returns the fragment while it is still queued, so a non-null result does not mean it
            // is on screen yet.
            return waitForActivity(fragment) ? fragment : null;
        }
        // Returns null when the host is not a FragmentActivity, is finishing or has already saved
        // its state.
        return showOn(host, fragment, TAG_DIALOG) ? fragment : null;
    }

    /** Closes the dialog that the service showed last. */
    public void hide() {
        DialogFragment current = mCurrent.get();
        if (current != null && current.isAdded()) {
            current.dismissAllowingStateLoss();
        }
        // The reference is cleared even when the dialog was already gone, so a second hide does
        // nothing.
        mCurrent = new WeakReference<>(null);
    }

    /** Closes the service's dialogs, the loading one too, that are on the activity. */
    public void dismiss(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        for (String tag : new String[]{TAG_DIALOG, TAG_LOADING}) {
            androidx.fragment.app.Fragment f;
            // This loops because several fragments can share a tag. executePendingTransactions
            // removes each one at once, so the next lookup finds the next fragment, and the loop
            // ends when none with the tag remains.
            while ((f = fm.findFragmentByTag(tag)) instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }
    }

    /** Shows the loading dialog with the text; returns it, or null when the activity can't host it. */
    public DialogServiceProvider.LoadingDialog showLoading(Activity activity, String text) {
        DialogServiceProvider.LoadingDialog loading = new DialogServiceProvider.LoadingDialog();
        Bundle args = new Bundle();
        args.putString(DialogServiceProvider.LoadingDialog.KEY_TEXT, text);
        loading.setArguments(args);
        // The dialog is not cancelable, so the back key cannot close it; only hideLoading or
        // dismiss can.
        loading.setCancelable(false);
        // Unlike show, nothing is queued when there is no activity. If this call fails, mLoading
        // still points to the previous loading dialog.
        if (activity == null || !showOn(activity, loading, TAG_LOADING)) {
            return null;
        }
        mLoading = new WeakReference<>(loading);
        return loading;
    }

    public void hideLoading() {
        DialogServiceProvider.LoadingDialog loading = mLoading.get();
        if (loading != null && loading.isAdded()) {
            loading.dismissAllowingStateLoss();
        }
        mLoading = new WeakReference<>(null);
    }

    private boolean showOn(Activity activity, DialogFragment fragment, String tag) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return false;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // After the state is saved, the commit inside show would throw IllegalStateException, so
        // the dialog is refused instead.
        if (fm.isStateSaved()) {
            return false;
        }
        fragment.show(fm, tag);
        // Only ordinary dialogs become mCurrent; showLoading sets mLoading itself.
        if (TAG_DIALOG.equals(tag)) {
            mCurrent = new WeakReference<>(fragment);
        }
        return true;
    }

    private boolean waitForActivity(DialogFragment fragment) {
        Application app = ContextProviderService.getInstance().getApp();
        // Before init there is no application to listen on, so the dialog is not queued and show
        // returns null.
        if (app == null) {
            return false;
        }
        mPending.add(fragment);
        if (!mWaiting) {
            mWaiting = true;
            app.registerActivityLifecycleCallbacks(new PendingDialogShower(app));
        }
        return true;
    }

    /** Puts the waiting dialogs on the first activity that resumes and can host them. */
    private class PendingDialogShower implements Application.ActivityLifecycleCallbacks {
        private final Application mApp;

        PendingDialogShower(Application app) {
            mApp = app;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (!(activity instanceof FragmentActivity)) {
                return;
            }
            // Loops over a copy so the list can be cleared afterwards. Each waiting dialog gets
            // one showOn attempt on this activity, and the list is emptied whatever those attempts
            // return.
            for (DialogFragment fragment : new ArrayList<>(mPending)) {
                showOn(activity, fragment, TAG_DIALOG);
            }
            mPending.clear();
            mWaiting = false;
            // The listener removes itself after the first resumed FragmentActivity; a later
            // waiting dialog registers a new one through waitForActivity.
            mApp.unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
