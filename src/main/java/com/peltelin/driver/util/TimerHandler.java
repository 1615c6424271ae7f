/*
 * Drives a CountdownTicker: each message compares the ticker's stop time with the clock and either
 * finishes, fires a last short tick, or ticks and posts the next message. Everything runs under
 * the ticker's lock, so cancellation is seen consistently.
 */
package com.peltelin.driver.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TimerHandler extends Handler {

    final CountdownTicker timer;

    TimerHandler(CountdownTicker timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (this.timer) {
            // A cancelled ticker posts no further message, which ends the chain.
            if (this.timer.mCancelled) {
                return;
            }
            long finishTime = this.timer.mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (finishTime <= 0) {
                this.timer.onFinish();
            } else if (finishTime < this.timer.mCountdownInterval) {
                this.timer.onLastTick(finishTime);
                // The next message lands at the stop time, so that run sees finishTime <= 0 and
                // calls onFinish.
                sendMessageDelayed(obtainMessage(1), finishTime);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                this.timer.onTick(finishTime);
                // Skip any intervals that were missed while onTick was running.
                long delay = (lastTickStart + this.timer.mCountdownInterval) - SystemClock.elapsedRealtime();
                // Example: interval 1000 and onTick took 2300 ms; delay starts at -1300, becomes
                // -300, then 700.
                while (delay < 0) {
                    delay += this.timer.mCountdownInterval;
                }
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
