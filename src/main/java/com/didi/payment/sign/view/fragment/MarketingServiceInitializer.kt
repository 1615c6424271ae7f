/*
 * Supplies a SignMarketingService as a no-argument function for SignMarketingInfoFragment.
 */
package com.didi.payment.sign.view.fragment

import com.didi.payment.sign.server.SignMarketingService
import com.didichuxing.foundation.rpc.RpcServiceBuilder

/**
 * Creates the marketing RPC service from the fragment's context.
 */
internal class MarketingServiceInitializer(private val fragment: SignMarketingInfoFragment) : Function0<SignMarketingService> {
    override fun invoke(): SignMarketingService {
        // Each call builds a new service and reads fragment.context at that moment, which is null
        // while the fragment is detached.
        return RpcServiceBuilder(fragment.context).createService(SignMarketingService::class.java, "https://common.sign-service.example")
    }
}
