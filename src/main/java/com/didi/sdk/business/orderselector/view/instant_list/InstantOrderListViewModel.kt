/*
 * Backs the instant order list screen. The view's actions (refresh, load more, sort change, grab)
 * go to an InstantOrderRequestManager, and results come back through the LiveData fields the view
 * observes. setup must run first, because the manager's lifecycle provider dereferences
 * mLifeCycleOwner with !!. _isPageDirty is shared by the refresh paths: an automatic refresh that
 * comes due while the page is below STARTED sets it, and ON_START replays it. Touches forwarded
 * from the activity build up touchEventHolder, which every request's cheat model wraps.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.constants.OperationType
import com.didi.sdk.business.orderselector.constants.RefreshLayoutState
import com.didi.sdk.business.orderselector.constants.RequestScene
import com.didi.sdk.business.orderselector.event.OrderSelectorEvent
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.track.OrderSelectorTracker
import com.didi.sdk.business.orderselector.util.ServerTimeHelper
import com.didi.sdk.business.orderselector.model.AutoRefreshState
import com.didi.sdk.business.orderselector.model.GrabLoadingState
import com.didi.sdk.business.orderselector.model.OrderSelectorCheatModel
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.OrderSelectorSortInfo
import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.orderselector.view.OrderSelectorActivity
import com.didi.sdk.business.orderselector.view.SessionIdProvider
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.UiThreadUtil

open class InstantOrderListViewModel : ViewModel(), LifecycleObserver, SessionIdProvider,
    OrderSelectorActivity.ViewTouchEventDispatcher {


    companion object {
        /**
         * These are resolved once, when the companion is first touched, and showGrabNotice uses
         * them as its fallback texts.
         */
        val DEFAULT_GRAB_INTERCEPT_TITLE = FragmentUtils.getString(R.string.order_grab_result_tips_title_default)
        val DEFAULT_GRAB_INTERCEPT_CONTENT = FragmentUtils.getString(R.string.order_grab_result_tips_msg_default)
        val DEFAULT_GRAB_INTERCEPT_BUTTON = FragmentUtils.getString(R.string.continue_pick_order)
    }


    private val mRequestManager: InstantOrderRequestManager

    /**
     * Set only when an automatic refresh was deferred because the page was not started; every
     * explicit refresh clears it, since the new request supersedes the pending one.
     */
    private var _isPageDirty: Boolean = false


    /**
     * Stays null until setup, so the request manager must not ask for the owner before then.
     */
    private var mLifeCycleOwner: LifecycleOwner? = null
    internal val _pageInfo = MutableLiveData<OrderSelectorPageType>()
    val pageInfo: LiveData<OrderSelectorPageType> = _pageInfo

    private val _grabNoticeDialogInfo = MutableLiveData<DialogServiceProvider.DialogInfo>()
    val grabNoticeDialogInfo: LiveData<DialogServiceProvider.DialogInfo> = _grabNoticeDialogInfo

    val grabBtnClickCallback: DialogServiceProvider.ButtonClickCallback

    internal val _interceptDialogInfo = MutableLiveData<OnlineStateServiceProvider.SetOnlineStatusResponse>()
    val interceptDialogInfo: LiveData<OnlineStateServiceProvider.SetOnlineStatusResponse> = _interceptDialogInfo

    private val _grabLoadingStatus = MutableLiveData<GrabLoadingState>(GrabLoadingState(false, null))
    val grabLoadingStatus: LiveData<GrabLoadingState> = _grabLoadingStatus

    internal val _toastInfo = MutableLiveData<String>()
    val toastInfo: LiveData<String> = _toastInfo
    internal val _sortTypeInfo = MutableLiveData<OrderSelectorSortInfo>(OrderSelectorSortInfo())
    var sortTypeInfo: LiveData<OrderSelectorSortInfo> = _sortTypeInfo

    internal val _refreshLayoutState = MutableLiveData<RefreshLayoutState>()
    val refreshLayoutState: LiveData<RefreshLayoutState> = _refreshLayoutState


    /**
     * This single holder is shared: each cheat model built below wraps the same instance, so every
     * request carries the touches recorded so far.
     */
    private val touchEventHolder = BroadOrderCheatModel()

    init {

        grabBtnClickCallback = GrabButtonClickCallback(this)

        // The providers are lambdas, read at request time rather than now. When no sort type is
        // set, the sort value falls back to 0.
        mRequestManager = InstantOrderRequestManager(
            lifecycleOwnerProvider = { mLifeCycleOwner!! },
            cheatModelProvider = { OrderSelectorCheatModel(touchEventHolder) },
            sortTypeProvider = { _sortTypeInfo.value?.sortType?.value ?: 0 },
            fetchDataCallback = FetchDataCallbackImpl(this@InstantOrderListViewModel),
            sortTypeCallback = SortTypeCallbackImpl(this@InstantOrderListViewModel)
        )
        // The manager is fully built before its callback is attached.
        mRequestManager.setCallback(RequestManagerCallback(this))
    }

    /**
     * The order matters here: the owner is stored before the first page loads, so the manager's
     * lifecycle provider does not throw.
     */
    fun setup(lifecycleOwner: LifecycleOwner) {
        mLifeCycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)

        // _sortTypeInfo starts with a non-null OrderSelectorSortInfo, so the !! holds unless
        // something sets the value to null.
        val state = _sortTypeInfo.value!!
        state.isInitialized = true
        mRequestManager.loadFirstPage()
    }

    fun notifyPullToRefresh() {
        _isPageDirty = false
        mRequestManager.pullToRefresh()
    }


    fun notifyPullToRefreshByTipsBtn() {
        _isPageDirty = false
        val cheatModel = OrderSelectorCheatModel(touchEventHolder)
        // Unlike the models built by cheatModelProvider, this one carries type 4 for the
        // tips-button refresh.
        cheatModel.type = 4
        mRequestManager.refreshByTipsBtn(cheatModel)
    }

    fun notifyRankTypeChanged(item: OrderSelectorSortType, index: Int) {

        // The existing sort info is mutated and then set again as the same instance, so observers
        // are notified even though the object is unchanged.
        _sortTypeInfo.value!!.apply {
            sortType = item
            _sortTypeInfo.value = this
        }

        _isPageDirty = false
        mRequestManager.changeRankType(item.value)
    }

    fun notifyLoadMore() {
        mRequestManager.loadMore()
    }

    internal fun notifyGrabFailed() {
        _isPageDirty = false
        mRequestManager.notifyGrabFailed()
    }

    fun refreshRetry(byPullRefresh: Boolean) {
        _isPageDirty = false
        mRequestManager.refreshRetry(byPullRefresh)
    }

    /**
     * Each permission check passes true as its second argument. When either check fails, the
     * method returns without storing the order or sending anything.
     */
    fun grabOrder(position: Int, broadOrder: BroadOrder?, cheatModel: OrderSelectorCheatModel) {

        if (!PermissionService.getInstance().hasPermission(
                PermissionService.getInstance().locationPermission.permission, true
            )
        ) {

            return
        }

        if (!PermissionService.getInstance().hasPermission(
                PermissionService.getInstance().recordPermission.permissionType, true
            )
        ) {

            return
        }

        // The order is stored before the request, so grab events see it as orderSelectorParam. A
        // null broadOrder is still stored, then throws at the !!.
        orderSelectorParam = broadOrder
        mRequestManager.grabOrder(broadOrder!!, cheatModel)
    }

    private var _autoRefreshTimer: CountDownTimer? = null
    private val _autoRefreshTimeCountListener = AutoRefreshTimeCountListener(this@InstantOrderListViewModel)

    /**
     * The previous timer is always cancelled first, so at most one countdown runs. A new one
     * starts only when an owner exists and is at least STARTED.
     */
    fun startAutoRefreshCountDown(state: AutoRefreshState) {
        stopAutoRefreshCountDown()
        if (mLifeCycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != true) {
            return
        }


        _autoRefreshTimeCountListener.desc = state.desc
        val timer = CountDownTimer(state.durationInSecond, _autoRefreshTimeCountListener)
        timer.start()
        _autoRefreshTimer = timer
    }

    private fun stopAutoRefreshCountDown() = _autoRefreshTimer?.cancel()


    private val _closeRefreshStatus = MutableLiveData<AutoRefreshState>(AutoRefreshState())
    val closeRefreshStatus: LiveData<AutoRefreshState> = _closeRefreshStatus

    // durationInSecond: 倒计时的时长
    // desc: 倒计时描述
    // closeAlertTimeStampInSecond: 即将下线的时刻
    internal fun prepareToClose(durationInSecond: Long, desc: String, closeAlertTimeStampInSecond: Long) {
        // For example, with now 1000, alert 1100 and duration 30, the delay is 100. The task waits
        // 70 s and then counts 30 s, ending at 1100. With the alert at 1020, the delay of 20 is
        // not above 30, so a 20 s countdown starts immediately.
        val nowInSecond = ServerTimeHelper.currentTimeInSecond()
        // 缺少cd信息，停止定时器；最后倒计时弹窗的时刻比现在更早，也停掉定时器
        if (durationInSecond <= 0 || closeAlertTimeStampInSecond <= nowInSecond) {
            _startCloseCountDownTask.stop()
        } else {
            _startCloseCountDownTask.start(durationInSecond, desc, (closeAlertTimeStampInSecond - nowInSecond)) {
                _autoRefreshTimeCountListener.updatePreparingCloseFlag(it)
            }
        }
    }


    /**
     * Holds the last status passed to trackPageShow.
     */
    private var _bizStatus = -1

    /**
     * When its countdown ends, the task refreshes at once if the page is started. Otherwise it
     * only marks the page dirty.
     */
    private val _startCloseCountDownTask =
        CloseCountDownTaskImpl(this, _closeRefreshStatus, _autoRefreshTimer) {
            // In the background the refresh waits for the page's return (notifyPageStarted).
            if (mLifeCycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) notifyAutoRefresh() else _isPageDirty = true
        }

    /**
     * This runnable is posted to the UI thread, so one instance can be scheduled, removed and
     * rerun by start and stop.
     */
    open class StartCloseCountDownTask(
        val closeRefreshStatus: MutableLiveData<AutoRefreshState>,
        val autoRefreshTimer: CountDownTimer?,
        notifyAutoRefresh: () -> Unit
    ) : Runnable {
        private var _closeRefreshTimer: CountDownTimer? = null
        private val _closeRefreshTimeCountListener = CloseRefreshTimeCountListener(this, notifyAutoRefresh)
        var durationInSecond: Long = 0
        var desc: String = ""
        var callbackFun: ((Boolean) -> Unit)? = null
        /**
         * The callback gets true before the countdown starts, so the listener is flagged as
         * preparing to close for the whole countdown.
         */
        override fun run() {
            callbackFun?.invoke(true)
            _closeRefreshTimeCountListener.desc = desc
            val timer = CountDownTimer(durationInSecond, _closeRefreshTimeCountListener)
            timer.start()
            _closeRefreshTimer = timer
        }

        /**
         * stop runs first, so an earlier schedule is always cancelled. With a delay of 0 or less,
         * nothing new is scheduled, and the earlier callback has just been told false.
         */
        fun start(durationInSecond: Long, desc: String, delayInSecond: Long, function: ((Boolean) -> Unit)?) {
            stop()
            if (delayInSecond > 0) {
                this.desc = desc
                this.callbackFun = function
                if (delayInSecond > durationInSecond) {
                    this.durationInSecond = durationInSecond
                    // The wait is converted to milliseconds and covers only the part of the delay
                    // before the final countdown window.
                    UiThreadUtil.postDelayed(this, 1000 * (delayInSecond - durationInSecond))
                } else {
                    this.durationInSecond = delayInSecond
                    run()
                }
            }
        }

        /**
         * The callback keeps the last function given, so stop reports false to it even when no
         * countdown was running.
         */
        fun stop() {
            UiThreadUtil.removeCallbacks(this)
            _closeRefreshTimer?.cancel()
            callbackFun?.invoke(false)
        }

    }

    /**
     * Same pattern as the sort info: the shared state object is mutated, then set again so
     * observers are notified.
     */
    internal fun updateDispatchType(orderDispatchType: Int) {
        _grabLoadingStatus.value!!.apply {
            isLoading = true
            this.orderDispatchType = orderDispatchType
            _grabLoadingStatus.value = this
        }

    }

    internal fun clearGrabState() {
        _grabLoadingStatus.value!!.apply {
            isLoading = false
            _grabLoadingStatus.value = this
        }

    }

    fun trackPageShow(status: Int) {
        _bizStatus = status
        OrderSelectorTracker.trackPageShow(acquireSessionId(), status)
    }

    /**
     * The timers and the request manager are released first, then the observer is detached, so no
     * lifecycle callback arrives once cleanup has begun.
     */
    public override fun onCleared() {
        stopAutoRefreshCountDown()
        _startCloseCountDownTask.stop()
        mRequestManager.release()
        mLifeCycleOwner?.lifecycle?.removeObserver(this)
        super.onCleared()

    }

    /**
     * The touch goes into the shared holder that later cheat models wrap.
     */
    override fun dispatchTouchEvent(ev: MotionEvent) {
        touchEventHolder.dispatchTouchEvent(ev)
    }

    /**
     * The session id comes from the request manager, so tracking and requests use the same id.
     */
    override fun acquireSessionId(): String {
        return mRequestManager.sessionId
    }

    /**
     * Replays a refresh deferred while in the background. When nothing was deferred, returning to
     * the page triggers no request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun notifyPageStarted() {
        if (_isPageDirty) {
            notifyAutoRefresh()
        }
    }

    /**
     * The flag is cleared before the request so that a later deferral during this refresh is not
     * lost.
     */
    private fun notifyAutoRefresh() {
        _isPageDirty = false
        mRequestManager.autoRefresh()
    }

    internal val autoRefreshStatus = MutableLiveData(AutoRefreshState())
    /**
     * Read-only views of the private state, for use elsewhere in the module.
     */
    internal val lifecycleOwner get() = mLifeCycleOwner
    internal val requestManager get() = mRequestManager
    internal val countDownTimer get() = _autoRefreshTimer
    internal val requestEnv = RequestEnv(RequestScene.GRAB, OperationType.GRAB)
    /** The order of the last grab, carried by its events. */
    internal var orderSelectorParam: Any? = null
    internal val grabOrderEvent = MutableLiveData<OrderSelectorEvent>()

    /** The countdown ended: the list reloads, and a new countdown starts when it is back. */
    internal fun restartCountDown() = notifyAutoRefresh()

    /** A grab's failure as the notice dialog, with the server's message. */
    internal fun showGrabNotice(event: OrderSelectorEvent) {
        // The dialog closes when its single highlighted button is clicked, and that click goes to
        // grabBtnClickCallback. A null event message falls back to the default content.
        _grabNoticeDialogInfo.value = DialogServiceProvider.DialogInfo().apply {
            dialogStyle = DialogServiceProvider.DialogInfo.STYLE_AUTO_DISMISS
            title = DEFAULT_GRAB_INTERCEPT_TITLE
            content = event.message ?: DEFAULT_GRAB_INTERCEPT_CONTENT
            buttons.add(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().type(2)
                .text(DEFAULT_GRAB_INTERCEPT_BUTTON).highlight(true).dismissOnClick(true).build())
            buttonClickCallback = grabBtnClickCallback
        }
    }

    /** The grabbed order went (or failed to go) into service: the list reloads without it. */
    fun onServingFinished() {
        clearGrabState()
        notifyAutoRefresh()
    }
}
