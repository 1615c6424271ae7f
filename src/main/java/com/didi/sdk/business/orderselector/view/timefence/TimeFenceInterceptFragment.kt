/*
 * Shows the disable info that reaches it through the view model's pageInfo and fades its content
 * in when it arrives. dismissFence, which is also called when the disallow countdown ends, fades
 * the content out. The view model belongs to this fragment, while the back handler and the
 * observer follow the view's lifecycle.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo

/**
 * The page shown while the selector is closed (argument "disallowInfo"): why, when it opens again
 * and what the driver gains; it leaves when the countdown to the opening ends.
 */
class TimeFenceInterceptFragment : Fragment() {

    private val adapter = AdvantageListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_time_fence, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ListView>(R.id.advantageList).adapter = adapter
        // Bound to the view, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedHandler(this, true))
        val viewModel = ViewModelProvider(this).get(TimeFenceInterceptViewModel::class.java)
        viewModel.pageInfo.observe(viewLifecycleOwner, DisableInfoObserver(this))
        // Set up only when there is no saved state; after a configuration change the view model
        // survives and keeps what it has.
        if (savedInstanceState == null) viewModel.setupWith(this)
        // The content always starts from alpha 0, even when the view is restored.
        ObjectAnimator.ofFloat(view.findViewById(R.id.contentView), View.ALPHA, 0f, 1f).apply {
            addListener(PageInAnimatorListener(this@TimeFenceInterceptFragment))
        }.start()
    }

    fun showDisableInfo(info: OrderSelectorDisableInfo) {
        val root = requireView()
        root.findViewById<TextView>(R.id.fenceTitle).text = info.title
        root.findViewById<TextView>(R.id.fenceDesc).text = info.desc
        // Shown only with header info and an end time above 0; the end time is in seconds and is
        // turned into milliseconds for the HH:mm format. Otherwise the text is set to null, which
        // shows nothing.
        root.findViewById<TextView>(R.id.fenceTime).text = info.headerInfo?.takeIf { it.endTime > 0 }?.let {
            getString(R.string.order_selector_open_at, DateFormat.format("HH:mm", it.endTime * 1000).toString())
        }
        root.findViewById<TextView>(R.id.advantageTitle).text = info.advantageInfo?.title
        adapter.setData(info.advantageInfo?.items)
    }

    /** The selector is open again: the page fades out and leaves. */
    fun dismissFence() {
        // Does nothing once the view is gone. Starting from the current alpha lets a fade-in that
        // is still running turn into the fade-out without a jump.
        val content = view?.findViewById<View>(R.id.contentView) ?: return
        ObjectAnimator.ofFloat(content, View.ALPHA, content.alpha, 0f).apply {
            addListener(PageOutAnimatorListener(this@TimeFenceInterceptFragment))
        }.start()
    }

    fun onDisallowCountDownEnd() = dismissFence()
}
