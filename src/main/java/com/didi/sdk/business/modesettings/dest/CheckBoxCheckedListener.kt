package com.didi.sdk.business.modesettings.dest

import android.widget.CompoundButton

/**
 * Carries the "don't remind again" box's state into the dialog init's remindFlag.
 */
class CheckBoxCheckedListener(private val init: CheckBoxDialogInit) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Each toggle overwrites the flag, so the box's last state wins.
        init.remindFlag.element = isChecked
    }
}
