/*
 * An Intent function that copies the held Bundle's extras into the given intent and returns it.
 */
package com.didi.sdk.business.broadorder

import android.content.Intent
import android.os.Bundle

class PutBundleExtras(private val bundle: Bundle) : (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent {
        return intent.putExtras(bundle)
    }
}
