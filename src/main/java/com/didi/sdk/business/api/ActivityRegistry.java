package com.didi.sdk.business.api;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages that registered themselves, while they are open.
 */
public class ActivityRegistry {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    /** Adds the activity; those gone or finishing are dropped. */
    public synchronized void register(Activity activity) {
        // Walks backwards so removing index i doesn't shift entries still to be checked; an
        // activity already registered is removed here and added again at the end.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity a = mActivities.get(i).get();
            if (a == null || a.isFinishing() || a == activity) {
                mActivities.remove(i);
            }
        }
        mActivities.add(new WeakReference<>(activity));
    }
}
