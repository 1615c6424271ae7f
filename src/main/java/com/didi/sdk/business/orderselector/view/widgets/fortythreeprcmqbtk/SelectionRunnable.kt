/*
 * Runnable that selects position on the owning OrderSortTypeDialog, then clears its initial
 * selection index.
 */
package com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk

import android.view.View

class SelectionRunnable(val position: Int, val owner: OrderSortTypeDialog, val view: View) : Runnable {
    override fun run() {
        owner.setSelection(position)
        owner.setInitSelectIndex(null)
    }

}
