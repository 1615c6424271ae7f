package com.didi.payment.sign.viewmodel

import com.google.gson.Gson

/**
 * Provides the Gson instance for SignMarketingViewModel.
 */
internal object GsonInitializer : Function0<Gson> {
    /**
     * Default Gson settings: no custom type adapters, and null fields are not written.
     */
    override fun invoke(): Gson {
        // Each call makes a new Gson; callers that want one instance must cache the result.
        return Gson()
    }
}
