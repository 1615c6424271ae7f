/*
 * Hosts the home page: it binds an activity-scoped HomeViewModel's LiveData to observer objects,
 * registers an order-state broadcast receiver and an online-state callback, and removes both, plus
 * any pending dismiss runnable, in onDestroyView. As an online-state listener, it switches the
 * timer schedule, request code, battery service and driver-status service between start-off and
 * end-off settings. Its fields are internal so that helper classes in this package (observers,
 * runnables, receiver, permission callback) can read and change the fragment's state.
 */
package com.peltelin.driver.home.component.mainview

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DriverStatusService
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.RequestCodeService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TimerService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.BroadOrderConstants
import com.didi.sdk.foundation.tools.BatteryService
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.UiThreadUtil
import com.didi.sdk.tools.utils.FormatUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeViewModel
import com.peltelin.driver.home.main.MainActivity
import com.peltelin.driver.msg.db.HomeMsgDb

class HomeFragment : Fragment(), View.OnClickListener, OnlineStateServiceProvider.OnlineStateListener {

    /**
     * DismissDialogRunnable sets this to null after dismissing; null means no loading dialog is
     * being tracked.
     */
    internal var pageLoadingDialog: DialogServiceProvider.LoadingDialog? = null
    internal var adapter: HomeListAdapter? = null
    /**
     * Assigned in onCreateView, so onClick before that point would throw.
     */
    internal lateinit var viewModel: HomeViewModel
    /**
     * The lazy initializer runs on first access, which is in onViewCreated.
     */
    private val layoutManager: KfLinearLayoutManager by lazy(HomeFragmentLayoutManager(this))
    private val receiver: BroadcastReceiver = HomeFragmentReceiver(this)
    internal val checkLocRunnable: Runnable = CheckLocationRunnable(this)
    /**
     * Kept as a field because onDestroyView must pass this same instance to removeCallback.
     */
    private val hideLoadingRunnable: Runnable = DismissDialogRunnable(this)
    /**
     * Set by checkLocation so that later calls skip the request while this flag stays true.
     */
    internal var isCheckLocPermission = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().let {
            // Scoping to the activity shares one ViewModel with anything else using that activity,
            // and keeps it across view recreation.
            ViewModelProvider(it).get(HomeViewModel::class.java).apply {
                netErrorLiveData.observe(viewLifecycleOwner, NetErrorObserver(this@HomeFragment))
                stateLiveData.observe(viewLifecycleOwner, ItemListObserver(this@HomeFragment))
                // This observer also gets the ViewModel itself, not just the fragment.
                loadingLiveData.observe(viewLifecycleOwner, ShowLoadingObserver(this, this@HomeFragment))
                viewModel = this
            }
        }
        // The receiver and the online-state callback registered here are undone in onDestroyView,
        // so each view creation adds exactly one of each.
        BroadcastUtil.register(receiver, BroadOrderConstants.ORDER_STATE_CHANGE)
        // Stored home messages are cleared every time the view is created.
        HomeMsgDb.clearAll()
        OnlineStateService.getInstance().addCallback(this)
        recoverLocateNormalFrequency()
        return inflater.inflate(R.layout.fragment_home_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.homeListView).layoutManager = layoutManager
        requireView().findViewById<KfTextView>(R.id.net_error_refresh).setOnClickListener(this)
    }

    override fun onDestroyView() {
        BroadcastUtil.unregister(receiver)
        // Cancels a queued dismiss so it can't run after the view is gone.
        UiThreadUtil.removeCallback(hideLoadingRunnable)
        OnlineStateService.getInstance().removeCallback(this)
        super.onDestroyView()
    }

    override fun onStartOff(flag: Boolean, bundle: Bundle?) {
        TimerService.getInstance().schedule(1000)
        DriverStatusService.getInstance().stop()
        RequestCodeService.getInstance().setRequestCode(9999)
        BatteryService.finish(MainActivity.getInstance())
        TTService.getInstance().show(FragmentUtils.getString(R.string.start_order), 0)
    }

    override fun onEndOff(flag: Boolean, bundle: Bundle?) {
        BatteryService.start(MainActivity.getInstance())
        RequestCodeService.getInstance().setRequestCode(10000)
        // The Elvis run block executes only when there is no current order, so with an order in
        // progress the timer and driver-status service stay as they were.
        OrderServingService.getInstance().orderCache.currentOrder ?: run {
            TimerService.getInstance().schedule(36000)
            DriverStatusService.getInstance().start()
        }
    }

    private fun recoverLocateNormalFrequency() {
        TimerService.getInstance().schedule(3000)
    }

    internal fun checkLocation() {
        // Flag is set before requesting, so a repeat call while the request is pending does
        // nothing.
        if (!isCheckLocPermission) {
            isCheckLocPermission = true
            PermissionService.getInstance().requestPermission(PermissionService.getInstance()
                    .getLocationPermission().permission, LocationPermissionCallback(this))
        }
    }

    override fun onClick(v: View?) {
        // A click that isFastClick flags is dropped, so one tap can't trigger several retries.
        if (FormatUtils.isFastClick(1000)) {
            return
        }
        // A null view or any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.net_error_refresh -> {
                viewModel.retry()
            }
        }
    }
}
