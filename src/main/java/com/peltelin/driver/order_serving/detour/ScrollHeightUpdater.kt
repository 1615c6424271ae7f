/*
 * Works out the room left for the dialog's scroll view by subtracting the header height, the
 * scroll view's vertical margins and the bottom text view's height plus margins from the screen
 * height.
 */
package com.peltelin.driver.order_serving.detour

import android.view.ViewGroup

// Caps the scroll view height so the dialog content fits on the screen.
class ScrollHeightUpdater(val fragment: DetourDialogFragment) : Runnable {
    override fun run() {
        val leftMarginTop = fragment.headerView?.height ?: 0
        var topBtnHeight = 0
        var bottomBtnHeight = 0
        fragment.scrollView?.let {
            // A missing view or layout params without margins count as zero.
            topBtnHeight = ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }
        fragment.bottomTextView?.let {
            bottomBtnHeight = ((it.height + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) +
                    ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
        }
        // Example: a 1920 screen, a 200 header, 16+16 scroll margins and a 100-high bottom text
        // with 24+24 margins give 1920-200-32-148 = 1540.
        fragment.scrollView?.setMaxHeight(DetourDialogFragment.screenHeight() - leftMarginTop - topBtnHeight - bottomBtnHeight)
    }

}
