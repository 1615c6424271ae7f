/*
 * A Runnable that dismisses the wrapped controller's dialog whenever it runs.
 */
package com.didi.sdk.business.view.controller

private class DismissRunnable(private val controller: DialogController) : Runnable {
    override fun run() {
        controller.dismissDialog()
    }
}
