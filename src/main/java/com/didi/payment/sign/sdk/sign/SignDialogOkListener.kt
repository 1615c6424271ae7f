package com.didi.payment.sign.sdk.sign

import com.didi.payment.base.view.CommonDialog

/**
 * @brief dialog ok listener that signs with the fragment's sign param
 */
internal class SignDialogOkListener(private val fragment: SignWithUIFragment) : CommonDialog.OnOkListener {

    override fun onOk() {
        // The null check guards the force unwrap; a missing param makes the tap a no-op.
        if (fragment.getSignParam() != null) {
            SignWithUIFragment.sign(fragment, fragment.getSignParam()!!)
        }
    }

}
