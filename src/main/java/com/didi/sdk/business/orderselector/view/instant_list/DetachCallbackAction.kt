/*
 * Clears the manager's callback by passing null to setCallback when invoked.
 */
package com.didi.sdk.business.orderselector.view.instant_list

class DetachCallbackAction(private val manager: InstantOrderRequestManager) : () -> Unit {
    override fun invoke() {
        manager.setCallback(null)
    }
}
