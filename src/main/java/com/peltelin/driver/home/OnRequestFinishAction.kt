/*
 * Applies a finished home-page response to the view model, with the response's request flags
 * choosing which blocks run: hot map, location, header or menu, city, and reward. Header edits
 * share one copy of the view model's header data, held in titleInfo once a block creates it. The
 * hot-map and location blocks also schedule their update tasks on the UI thread. Every pass ends
 * by setting the entrance visibility. It then either signals a refresh for a hot message or
 * publishes the error body and updates the items.
 */
package com.peltelin.driver.home

import android.os.SystemClock
import com.didi.sdk.tools.utils.UiThreadHandler
import com.didichuxing.apollo.sdk.Apollo
import com.peltelin.driver.home.model.HomePageInfo

internal class OnRequestFinishAction internal constructor(
    private val viewModel: HomeViewModel,
    val homePageInfo: HomePageInfo
) : () -> Unit {

    /**
     * Being a () -> Unit lets the action be run directly as a callback; it only delegates.
     */
    override fun invoke() {
        applyHomePageInfo()
    }

    fun applyHomePageInfo() {

        val flags = homePageInfo.requestFlags()
        val hasHotMap = HomeRepository.hasFlag(flags, HomeRepository.FLAG_HOT_MAP)

        var titleInfo = if (hasHotMap) {
            // Header data is copied before changes and the copy replaces headerData, so each
            // block edits one fresh copy per pass.
            HomePageInfo.HeaderData.copyOf(viewModel.headerData)
                .also {
                    viewModel.headerData = it
                    it.setHotMapInfo(homePageInfo.hotMapInfo())
                    // When the hot-map info gives no refresh interval, the task runs again after
                    // 180 * 1000 = 180000 ms, which is three minutes; the location block uses the
                    // same default.
                    UiThreadHandler.postDelayed(
                        viewModel.hotMapUpdateTask,
                        homePageInfo.hotMapInfo()?.refreshInterval() ?: 180 * 1000L
                    )
                }
        } else {
            null
        }
        if (HomeRepository.hasFlag(flags, HomeRepository.FLAG_LOC)) {
            val headerData = titleInfo
                ?: HomePageInfo.HeaderData.copyOf(viewModel.headerData)
                    .also { viewModel.headerData = it }
            titleInfo = headerData
            headerData.setLocInfo(homePageInfo.locInfo())
            UiThreadHandler.postDelayed(
                viewModel.locUpdateTask,
                homePageInfo.locInfo()?.refreshInterval() ?: 180 * 1000L
            )
        }
        var hotMessage = false
        if (HomeRepository.hasFlag(flags, HomeRepository.FLAG_HEADER) || HomeRepository.hasFlag(flags, HomeRepository.FLAG_MENU)) {
            // Records whether activity configs arrived, so the city block can hand that to the
            // header component.
            viewModel.headerNeedRefresh = homePageInfo.activityConfigs() != null
            val headerData = titleInfo
                ?: HomePageInfo.HeaderData.copyOf(viewModel.headerData)
                    .also { viewModel.headerData = it }
            titleInfo = headerData
            headerData.apply {
                setHeaderInfo(homePageInfo.headerInfo())
                setActivityConfigs(homePageInfo.activityConfigs())
            }
            viewModel.homeFinishOrderInfo.setValue(
                homePageInfo.finishOrderInfo()
            )
            HomeRepository.needRefreshSubStatus = true
            // This is the only place this is set; when it is true, the final step signals a
            // refresh instead of updating items.
            hotMessage = homePageInfo.hasHotMessage()
        }

        if (HomeRepository.hasFlag(flags, HomeRepository.FLAG_CITY)) {
            viewModel.headerComponent = homePageInfo.headerComponent()
                ?.also { it.setNeedRefresh(viewModel.headerNeedRefresh) }
            // Cleared once handed to the header component.
            viewModel.headerNeedRefresh = false
            // Cards only get a receive timestamp while the reward toggle is on; otherwise they are dropped
            viewModel.rewardResponseList = homePageInfo.rewardCards()
                ?.takeIf { Apollo.getToggle(HomeViewModel.ABTEST_KEY_REWARD).allow() }
                ?.onEach { it.receivedTime = SystemClock.elapsedRealtime() }

            // Unlike the other reward fields, rewardInfo is stored without checking the reward
            // toggle.
            viewModel.rewardInfo = homePageInfo.rewardInfo()
            viewModel.collectPointResponse = homePageInfo.collectPoint()
                ?.takeIf { Apollo.getToggle(HomeViewModel.ABTEST_KEY_REWARD).allow() }
                ?.also {
                    it.cards?.forEach { card ->
                        card.receivedTime = SystemClock.elapsedRealtime()
                    }
                }
            viewModel.dayRewardGroups = homePageInfo.dayRewardGroups()
                ?.takeIf { Apollo.getToggle(HomeViewModel.ABTEST_KEY_REWARD).allow() }
                ?.onEach {
                    it.cards?.onEach { card ->
                        card.receivedTime = SystemClock.elapsedRealtime()
                    }
                }
        }

        if (HomeRepository.hasFlag(flags, HomeRepository.FLAG_REWARD)) {
            viewModel.checkOrderResponse = homePageInfo.checkOrderResponse()
        }

        // If no earlier block made a copy, one is made here, so every pass replaces headerData.
        val headerData = titleInfo
            ?: HomePageInfo.HeaderData.copyOf(viewModel.headerData)
                .also { viewModel.headerData = it }
        val headerComponent = viewModel.headerComponent
        // Example: a hidden header component with an empty menu hides the entrance, while a
        // non-empty menu alone shows it.
        headerData.setShowEntrance(
            headerComponent?.isShowing() == true
                    || !headerData.menuItems().isNullOrEmpty()
        )

        if (hotMessage) {
            viewModel.needRefresh.setValue(true)
        } else {
            // Without a hot message, the current error body is published, the refresh flag is
            // cleared and items are updated for these flags.
            val errorBody = viewModel.errorBody
            viewModel.rewardResponseObservable.setValue(errorBody)
            viewModel.needRefresh.setValue(false)
            viewModel.updateItems(flags)
        }
    }
}
