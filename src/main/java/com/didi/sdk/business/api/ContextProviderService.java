/*
 * Gives business code the Application and the activity now in front, learning the latter from
 * lifecycle callbacks that init registers. Until init runs, getApp, getAppContext and getContext
 * return null. The same callbacks report each activity start and stop to AppStateServiceProvider,
 * which uses them to tell foreground from background.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Hands out the application and the activity on top, which it follows once init runs.
 */
public class ContextProviderService {

    private static final ContextProviderService INSTANCE = new ContextProviderService();

    private Application mApp;
    /**
     * This is a weak reference so a closed activity is not kept in memory; a cleared reference
     * reads as no activity.
     */
    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        mApp = app;
        // A new app has no activity yet.
        mTopActivity = new WeakReference<>(null);
        // Resets the started count so that the first onActivityStarted reports the app as coming
        // to the foreground.
        AppStateServiceProvider.getInstance().onAppCreated();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume runs each time an activity returns to the front, so going back to an
                // older page makes it the top again.
                mTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The top is cleared only when the destroyed activity is the current top, so
                // destroying a page underneath leaves the top unchanged.
                if (mTopActivity.get() == activity) {
                    mTopActivity = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppStateServiceProvider.getInstance().onActivityStarted();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppStateServiceProvider.getInstance().onActivityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public Application getApp() {
        return mApp;
    }

    public Context getAppContext() {
        return mApp;
    }

    /** The activity on top, or the application when none is open. */
    public Context getContext() {
        Activity top = getTopActivity();
        return top != null ? top : mApp;
    }

    public Activity getTopActivity() {
        Activity top = mTopActivity.get();
        // A finishing activity counts as none, so getContext falls back to the application.
        return top == null || top.isFinishing() ? null : top;
    }
}
