/*
 * Holds one KfDialogFragment and, when run, passes it to the static
 * KfDialogFragment.refreshLayout.
 */
package com.didi.sdk.business.view.dialog.bottom_style

internal class RefreshLayoutRunnable : Runnable {

    private val fragment: KfDialogFragment

    constructor(fragment: KfDialogFragment) {
        this.fragment = fragment
    }

    override fun run() {
        KfDialogFragment.refreshLayout(fragment)
    }
}
