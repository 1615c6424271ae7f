/*
 * Makes a destination row act as a single-choice option: clicking an unselected item tracks it,
 * clears every item's selection, marks this one and redraws the list.
 */
package com.didi.sdk.business.modesettings.dest

import android.view.View
import com.didi.sdk.business.modesettings.ModeSettingsOmegaUtil
import com.didi.sdk.business.modesettings.model.RealItems

class DestItemClickListener(private val adapter: DestListAdapter, private val item: RealItems.IsDirect) : View.OnClickListener{
    override fun onClick(view: View) {
        // Clicking an already selected item does nothing, so the tracking event is not repeated.
        if (item.selected == 0) {
            ModeSettingsOmegaUtil.trackDestSelect(item.title)
            for (itemBean in adapter.items) {
                itemBean.selected = 0
            }
            item.selected = 1
            adapter.notifyDataSetChanged()
        }
    }
}
