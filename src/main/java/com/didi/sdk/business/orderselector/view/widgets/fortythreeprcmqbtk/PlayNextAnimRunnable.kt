package com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk

/**
 * Posted to move the loading dialog on to its next animation step.
 */
internal class PlayNextAnimRunnable(private val owner: OrderGrabLoadingDialog) : Runnable {
    override fun run() {
        // Increments the step index before playing, so playAnim shows the new step.
        owner.animIndex++
        owner.playAnim()
    }
}
