package com.didi.payment.sign.view.fragment

import com.didi.payment.sign.server.bean.SignMarketingResponse

/**
 * Forwards the marketing info response to the fragment.
 */
internal class MarketingResponseHandler(private val fragment: SignMarketingInfoFragment) : Function1<SignMarketingResponse, Unit> {
    
    /**
     * Holds the fragment strongly, so it stays reachable for as long as this handler is stored.
     */
    override fun invoke(response: SignMarketingResponse) {
        // Every response received is handed to handleResponse unchanged, with no filtering here.
        fragment.handleResponse(response)
    }
}
