/*
 * An animator listener that clears the tv_status2 text of the given HomeStartOffAnimView when an
 * animation starts.
 */
package com.peltelin.driver.home.component.mainview.widgets.bottom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import com.peltelin.driver.R

class StatusTextClearListener internal constructor(private val view: HomeStartOffAnimView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // If the view has no such child, the text is left alone.
        if(view.findViewById<TextView>(R.id.tv_status2)!=null) {
            view.findViewById<TextView>(R.id.tv_status2).text = ""
        }
    }
}
