package com.didi.sdk.business.modesettings.dest

import androidx.fragment.app.DialogFragment

/**
 * The destination card's state that its dialog callbacks reach: whether it reminds, and the
 * dialog it shows. The card's screen itself is not part of this build.
 */
class DestView {

    /**
     * Starts true. Outside the class, only updateRemindFlag changes it.
     */
    var remind: Boolean = true
        private set

    var dialogFragment: DialogFragment? = null

    companion object {
        @JvmStatic
        fun updateRemindFlag(view: DestView, remind: Boolean) {
            view.remind = remind
        }

        @JvmStatic
        fun getDialogFragment(view: DestView): DialogFragment? {
            return view.dialogFragment
        }

        /**
         * The driver answered the dialog that offers "don't remind again": it stops reminding.
         */
        @JvmStatic
        fun notifyNoRemind(view: DestView) {
            // Only turns reminding off. Turning it back on needs updateRemindFlag.
            updateRemindFlag(view, false)
        }
    }
}
