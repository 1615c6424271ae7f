/*
 * Supplies a SignMarketingService as a no-argument function, built from the view model's
 * Application context.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import com.didi.payment.sign.server.SignMarketingService
import com.didichuxing.foundation.rpc.RpcServiceBuilder

/**
 * Creates SignMarketingService using RpcServiceBuilder with the application context from SignMarketingViewModel
 */
internal class MarketingServiceInitializer(private val viewModel: SignMarketingViewModel) : Function0<SignMarketingService> {
    override fun invoke(): SignMarketingService {
        // Each call builds a new service, and the Application context outlives any activity or
        // fragment.
        return RpcServiceBuilder(viewModel.getApplication<Application>()).createService(SignMarketingService::class.java, "https://common.sign-service.example")
    }
}
