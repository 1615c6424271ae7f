package com.peltelin.driver.home.model

/**
 * What one pass of the home requests brought back, with the flags that were requested.
 */
class HomePageInfo(
    private val flags: Int,
    private val header: HeaderInfo?,
    private val hotMap: HomeHotMapResponse.HotMapInfo?,
    private val loc: HomeLocNetResponse.LocInfo?,
    private val reward: HomeRewardInfo.Data?
) {

    /**
     * These are the flags of the requests that made this pass, so a reader can tell which parts
     * were asked for.
     */
    fun requestFlags(): Int = flags

    fun hotMapInfo(): HomeHotMapResponse.HotMapInfo? = hotMap

    fun locInfo(): HomeLocNetResponse.LocInfo? = loc

    fun headerInfo(): HeaderInfo? = header

    /** The menu answer carries no activity configs. */
    fun activityConfigs(): List<Any>? = null

    /** The menu answer carries no finished-order summary. */
    fun finishOrderInfo(): Any? = null

    /**
     * The menu answer carries no hot message, so this is always false.
     */
    fun hasHotMessage(): Boolean = false

    /** The menu answer carries no header component. */
    fun headerComponent(): HeaderComponent? = null

    /**
     * Null when no reward data came back.
     */
    fun rewardCards(): List<HomeRewardInfo.Card>? = reward?.cards

    fun rewardInfo(): HomeRewardInfo.Data? = reward

    /**
     * Null when no reward data came back or it had no collect point.
     */
    fun collectPoint(): HomeRewardInfo.CollectPoint? = reward?.collectPoint

    fun dayRewardGroups(): List<HomeRewardInfo.Group>? = reward?.groups

    /** The home requests make no order check. */
    fun checkOrderResponse(): Any? = null

    /**
     * The header part of the home data (driver, data bar, quick links), filled by the menu
     * callback.
     */
    class HeaderInfo {
        var driverInfo: NIndexMenuResponse.Data.DriverInfo? = null
        var dataInfo: List<NIndexMenuResponse.Data.DataInfo>? = null
        var quickLinks: List<NIndexMenuResponse.Data.QuickLink>? = null
        /**
         * This is only a flag for callers; refresh does not change it.
         */
        var loaded = false
        /**
         * This changes only through refresh, so editing quickLinks has no effect until refresh
         * runs.
         */
        var menuItems: List<NIndexMenuResponse.Data.QuickLink> = emptyList()
            private set

        /** Rebuilds the menu from the quick links that have a link. */
        fun refresh() {
            // Links with a null or empty URL are dropped. When quickLinks is null, the menu is
            // empty.
            menuItems = quickLinks?.filter { !it.url.isNullOrEmpty() } ?: emptyList()
        }
    }

    class HeaderComponent {
        private var needRefresh = false
        private var showing = false

        fun setNeedRefresh(needRefresh: Boolean) {
            this.needRefresh = needRefresh
        }

        /**
         * Nothing in this class sets showing, so this stays false.
         */
        fun isShowing(): Boolean = showing
    }

    /**
     * The home header as shown: each pass edits a copy (copyOf) so that observers of the old one
     * keep theirs.
     */
    class HeaderData {
        private var hotMapInfo: HomeHotMapResponse.HotMapInfo? = null
        private var locInfo: HomeLocNetResponse.LocInfo? = null
        private var headerInfo: HeaderInfo? = null
        private var activityConfigs: List<Any>? = null
        private var showEntrance = false

        fun setHotMapInfo(info: HomeHotMapResponse.HotMapInfo?) {
            hotMapInfo = info
        }

        fun setLocInfo(info: HomeLocNetResponse.LocInfo?) {
            locInfo = info
        }

        fun setHeaderInfo(info: HeaderInfo?) {
            headerInfo = info
        }

        fun setActivityConfigs(configs: List<Any>?) {
            activityConfigs = configs
        }

        fun setShowEntrance(show: Boolean) {
            showEntrance = show
        }

        /**
         * Null when no HeaderInfo was set.
         */
        fun menuItems(): List<NIndexMenuResponse.Data.QuickLink>? = headerInfo?.menuItems

        companion object {
            @JvmStatic
            fun copyOf(origin: HeaderData): HeaderData = HeaderData().also {
                it.hotMapInfo = origin.hotMapInfo
                it.locInfo = origin.locInfo
                it.headerInfo = origin.headerInfo
                it.activityConfigs = origin.activityConfigs
                it.showEntrance = origin.showEntrance
            }
        }
    }
}
