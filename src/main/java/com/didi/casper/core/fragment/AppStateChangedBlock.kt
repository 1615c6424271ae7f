/*
 * Maps app foreground and background changes to presenter resume and pause, skipping the fragment
 * while it is detached or hidden.
 */
package com.didi.casper.core.fragment

internal class AppStateChangedBlock(private val fragment: CACasperFragment) {

    fun onAppStateChanged(foreground: Boolean) {
        if (fragment.isDetached || fragment.isHidden) {
            return
        }
        if (!foreground) {
            fragment.presenter.onPause()
        } else {
            fragment.presenter.onResume()
        }
    }

}
