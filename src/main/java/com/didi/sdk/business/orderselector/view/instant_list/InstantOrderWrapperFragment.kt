package com.didi.sdk.business.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.didi.sdk.business.orderselector.R

/**
 * The instant tab's page: a navigation host that starts on the order list and goes to the
 * time-fence page when the selector is closed.
 */
class InstantOrderWrapperFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.orderSelectorNavHost }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(R.id.orderSelectorNavHost) == null) {
            val host = NavHostFragment.create(R.navigation.order_selector_nav)
            childFragmentManager.beginTransaction().replace(R.id.orderSelectorNavHost, host)
                .setPrimaryNavigationFragment(host).commitNow()
        }
    }
}
