/*
 * Writes the callback's requestId under SERIAL_STRIVE_OID, the same key the error variant uses,
 * and returns the intent.
 */
package com.didi.sdk.business.broadorder

import android.content.Intent

class PutOrderIdResponseExtra(private val callback: OrderCardCallback) : (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent {
        return intent.putExtra(FlavorBroadOrderManager.SERIAL_STRIVE_OID, callback.requestId)
    }
}
