/*
 * When the dialog's OK is pressed, starts signing again with the fragment's channel and token plus
 * this listener's token and bizParam.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.base.view.CommonDialog

/**
 * @brief start sign listener
 */
internal class StartSignOkListener(private val fragment: SignWithUIFragment, private val token: String, private val bizParam: String) :
    CommonDialog.OnOkListener {

   override fun onOk() {
        // Does nothing when the fragment has no sign param.
        if (fragment.getSignParam() != null) {
            SignWithUIFragment.startSign(fragment, fragment.getSignParam()!!.channelId, this.fragment.getToken(), token, bizParam)
        }
    }

}
