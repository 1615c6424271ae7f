/*
 * Hosts a NavHostFragment in a container built in code and gives its controller a graph that is
 * also built in code. The order list is the start destination, and the time-fence page is the
 * target of its one action. The action id and the argument key match those used by
 * InstantOrderListFragmentDirections.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavAction
import androidx.navigation.NavArgument
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.view.timefence.TimeFenceInterceptFragment

/**
 * The instant tab's page: a navigation host that starts on the order list and goes to the
 * time-fence page (argument "disallowInfo") when the selector is closed.
 */
class InstantOrderWrapperFragment : Fragment() {

    /**
     * The container's id must stay the one under which onViewCreated looks up and places the host.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.orderSelectorNavHost }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A host restored by the child fragment manager is reused, and a new one is added only
        // when none exists. commitNow makes navController usable on the next line, and the primary
        // navigation flag lets the host take back presses.
        val host = childFragmentManager.findFragmentById(R.id.orderSelectorNavHost) as? NavHostFragment
            ?: NavHostFragment().also {
                childFragmentManager.beginTransaction().replace(R.id.orderSelectorNavHost, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        val controller = host.navController
        val fragments = controller.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // The graph is set each time the view is created. Destinations are told apart by their
        // R.id values, and the class names tell the navigator which fragment to create.
        controller.graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(FragmentNavigator.Destination(fragments).apply {
                id = R.id.instantOrderList
                className = InstantOrderListFragment::class.java.name
                putAction(R.id.actionToTimeFence, NavAction(R.id.timeFence))
            })
            addDestination(FragmentNavigator.Destination(fragments).apply {
                id = R.id.timeFence
                className = TimeFenceInterceptFragment::class.java.name
                // Declared parcelable to match the Bundle that ActionToTimeFence builds.
                addArgument("disallowInfo", NavArgument.Builder()
                    .setType(NavType.ParcelableType(OrderSelectorDisableInfo::class.java)).build())
            })
            startDestination = R.id.instantOrderList
        }
    }
}
