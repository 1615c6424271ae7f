package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's repeating timer: schedule sets its period (short while on duty, long while off duty)
 * and restarts it; every tick runs the tasks that services added.
 */
public class TimerService {

    private static final TimerService INSTANCE = new TimerService();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> mTasks = new CopyOnWriteArrayList<>();
    /**
     * Milliseconds; 3000 until schedule sets another.
     */
    private volatile long mPeriod = 3000;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            for (Runnable task : mTasks) {
                task.run();
            }
            // With no task left the tick stops reposting itself; addTask starts it again.
            if (!mTasks.isEmpty()) {
                mHandler.postDelayed(this, mPeriod);
            }
        }
    };

    public static TimerService getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the period in milliseconds; the next tick comes one new period from now.
     */
    public void schedule(int period) {
        mPeriod = period;
        // Dropping the pending tick keeps a single chain of ticks; each call would otherwise add
        // one.
        mHandler.removeCallbacks(mTick);
        if (!mTasks.isEmpty()) {
            mHandler.postDelayed(mTick, mPeriod);
        }
    }

    public long getPeriod() {
        return mPeriod;
    }

    void addTask(Runnable task) {
        // A task added twice still runs once per tick.
        if (!mTasks.contains(task)) {
            mTasks.add(task);
        }
        // Restarts the tick, so adding a task puts the next tick a full period away.
        schedule((int) mPeriod);
    }

    void removeTask(Runnable task) {
        mTasks.remove(task);
        if (mTasks.isEmpty()) {
            mHandler.removeCallbacks(mTick);
        }
    }
}
