package com.didi.sdk.tools.utils

import android.os.CountDownTimer

/**
 * A countdown on the main looper: onTick every interval, onFinish at the end; cancel stops it.
 */
abstract class LocalCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval)
