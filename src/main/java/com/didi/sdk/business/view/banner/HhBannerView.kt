/*
 * Builds a vertical list of plain text rows, one per banner item, and passes each row's tap to the
 * listener along with the item and its index.
 */
package com.didi.sdk.business.view.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.youth.banner.listener.OnBannerListener

/**
 * A row of banners, one line each with its title; a tap reaches the banner listener.
 */
class HhBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: OnBannerListener<BannerItemData>? = null

    init {
        orientation = VERTICAL
    }

    fun setOnBannerListener(l: OnBannerListener<BannerItemData>?) {
        listener = l
    }

    fun setData(data: List<BannerItemData>) {
        // Clearing first makes each setData call replace the rows instead of adding to them, and
        // an empty list leaves the view empty.
        removeAllViews()
        data.forEachIndexed { position, item ->
            addView(TextView(context).apply {
                text = item.title
                setPadding(24, 16, 24, 16)
                // The listener is read at tap time, so one set after setData still gets taps. With
                // no listener, a tap does nothing.
                setOnClickListener { listener?.OnBannerClick(item, position) }
            })
        }
    }

    open class BannerItemData {
        var title: String? = null
    }
}
