package com.didi.payment.sign.view.fragment

import androidx.lifecycle.ViewModelProviders
import com.didi.payment.sign.viewmodel.SignMarketingViewModel

/**
 * Obtains the marketing view model scoped to the fragment's activity.
 */
internal class MarketingViewModelInitializer(private val fragment: SignMarketingInfoFragment) : Function0<SignMarketingViewModel> {
    /**
     * Repeated calls on the same activity return the one stored view model, and it survives the
     * activity's recreation on a configuration change.
     */
    override fun invoke(): SignMarketingViewModel {
        // Scoping to the activity lets fragments in the same activity share one view model;
        // requireActivity throws if the fragment is detached.
        return ViewModelProviders.of(fragment.requireActivity()).get(SignMarketingViewModel::class.java)
    }
}
