package com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk

internal class IncrementRunnable(private val owner: OrderGrabLoadingDialog) : Runnable {
    override fun run() {
        // Increments the counter before notifying, so onCounterTick sees the new value.
        owner.counter++
        owner.onCounterTick()
    }
}
