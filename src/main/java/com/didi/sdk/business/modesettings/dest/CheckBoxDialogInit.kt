/*
 * Fills an intercept dialog's content area with a checkbox layout and sends its check changes to a
 * listener built around this object and its shared remindFlag box.
 */
package com.didi.sdk.business.modesettings.dest

import android.view.LayoutInflater
import android.widget.CheckBox
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.modesettings.dest.dialog.InterceptDialogWithCheckBox
import kotlin.jvm.internal.Ref

class CheckBoxDialogInit(val remindFlag: Ref.BooleanRef) : InterceptDialogWithCheckBox.OnInterceptPageInitCallBack {

    override fun onViewInit(dialog: InterceptDialogWithCheckBox) {
        // A null contentLayout leaves the dialog unchanged and registers no listener.
        dialog.contentLayout?.let {
            // With attachToRoot true, inflate returns contentLayout itself, so the lookup below
            // searches the whole content area.
            val view = LayoutInflater.from(it.context).inflate(R.layout.layout_dialog_checkbox, it, true)
            view.findViewById<CheckBox>(R.id.checkBoxView).setOnCheckedChangeListener(CheckBoxCheckedListener(this))
        }
    }

}
