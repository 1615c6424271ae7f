/*
 * A single shared observer that shows each emitted string as a toast through the ToastService
 * instance.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.Observer
import com.didi.sdk.business.api.ToastService

object MessageObserver : Observer<String> {

    override fun onChanged(t: String) {
        showMessage(t)
    }

    private fun showMessage(msg: String) {
        ToastService.getInstance().showToast(msg)
    }
}
