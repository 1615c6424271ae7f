/*
 * Shows one broadcast order from an activity-scoped view model and lets the driver grab it.
 * onViewCreated sets the subclass's title, wires the grab button to BroadOrderManager.striveOrder
 * with the latest stored order, and subscribes this fragment to the shared live data. onChanged
 * stores each order, tracks the page as shown, and fills the text, tags, wait and id views. A null
 * order finishes the host activity.
 */
package com.didi.sdk.business.broadorder.view.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.didi.sdk.business.broadorder.BroadOrderManager
import com.didi.sdk.business.broadorder.R
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.track.BroadOrderBizOmegaUtil
import com.didi.sdk.business.broadorder.view.BroadOrderViewModel
import com.didi.sdk.business.broadorder.view.view.CustomTagFlowLayout

/**
 * One broadcast order on the page: its kind, text, tags, wait and id, and the grab button. The page
 * closes when the order is dropped (grabbed, lost or cancelled).
 */
abstract class BaseBroadOrderFragment : Fragment(), Observer<BroadOrder> {

    /** The title of this kind of order. */
    abstract val titleRes: Int

    /**
     * Latest order from the live data; it stays null until the first one arrives, so a grab tap
     * before then does nothing.
     */
    private var order: BroadOrder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_broad_order, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.broad_order_title).setText(titleRes)
        view.findViewById<View>(R.id.broad_order_grab).setOnClickListener {
            order?.let { BroadOrderManager.getInstance().striveOrder(it) }
        }
        // Getting the view model from the activity shares one order stream with the activity's
        // other users. Observing with viewLifecycleOwner stops updates once this view is
        // destroyed.
        ViewModelProviders.of(requireActivity()).get(BroadOrderViewModel::class.java)
            .broadOrderLiveData.observe(viewLifecycleOwner, this)
    }

    override fun onChanged(broadOrder: BroadOrder?) {
        if (broadOrder == null) {
            activity?.finish()
            return
        }
        // The order is stored and tracked before the view check, so a later grab uses it even when
        // the views below are not refreshed.
        order = broadOrder
        BroadOrderBizOmegaUtil.trackBroadOrderPageShown(broadOrder.mOid, 0)
        val root = view ?: return
        root.findViewById<TextView>(R.id.broad_order_text).text = broadOrder.mPlayTxt
        root.findViewById<CustomTagFlowLayout>(R.id.broad_order_tags).setTags(broadOrder.mTags)
        // Wait and id are formatted into string resources rather than shown raw.
        root.findViewById<TextView>(R.id.broad_order_wait).text = getString(R.string.broad_order_wait, broadOrder.mTWait)
        root.findViewById<TextView>(R.id.broad_order_oid).text = getString(R.string.broad_order_oid, broadOrder.mOid)
    }
}
