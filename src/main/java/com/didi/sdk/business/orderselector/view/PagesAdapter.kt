/*
 * Feeds tab Fragments to a view pager. setData rebuilds the matching tab and fragment lists
 * through the factory, and the getters read both lists by position.
 */
package com.didi.sdk.business.orderselector.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.didi.sdk.business.orderselector.constants.OrderTabType

class PagesAdapter(
    fm: FragmentManager,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mFactory = OrderSelectorFragmentFactory()

    private val mTabs = arrayListOf<OrderTabType>()

    private val mFragments = arrayListOf<Fragment>()

    override fun getPageTitle(position: Int): CharSequence {
        return getTitle(position)
    }

    fun setData(tabs: List<OrderTabType>) {
        // An equal tab list keeps the current fragments and skips rebuilding.
        if (mTabs != tabs) {
            mTabs.clear()
            mFragments.clear()
            tabs.forEachIndexed { index, orderTabType ->
                mFactory.create(orderTabType)?.let {
                    mTabs.add(tabs[index])
                    mFragments.add(it)
                }
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    fun getTitle(position: Int): String {
        return mTabs[position].title
    }

    /**
     * Returning POSITION_NONE makes the pager recreate every page after notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
