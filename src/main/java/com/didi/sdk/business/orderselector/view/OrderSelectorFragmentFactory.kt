/*
 * Builds tab page Fragments by looking up an OrderTabType in a lazily built map of Creator
 * objects.
 */
package com.didi.sdk.business.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.orderselector.constants.OrderTabType
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderWrapperFragment

/**
 * Desc: 子页面Fragment创建工厂
 */
class OrderSelectorFragmentFactory {
    private val factories by lazy {
        // With Kotlin's Map plus, the entries on the right replace any same-key entries from the
        // left.
        OrderSelectorFragmentFactories() + mapOf(
            //TODO 添加 其他类型Fragment
            OrderTabType.TAB_INSTANT to object : Creator {
                override fun create() = InstantOrderWrapperFragment()
            },
        )
    }

    interface Creator{
        fun create():Fragment
    }

    /**
     * 获得[Fragment]
     *
     * @return 如果NULL则表示没有创建工厂
     */
    fun create(tabType: OrderTabType): Fragment? {
        // Returns null for tabs that have no creator. Otherwise each call builds a fresh Fragment.
        return factories[tabType]?.create()
    }
}
