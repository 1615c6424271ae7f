package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * An image view that loads its picture from a url, showing the placeholder until then.
 */
open class NetImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun load(url: String?, placeholder: Int) {
        // Set directly too, so an empty url still shows the placeholder; Glide does not start
        // then.
        if (placeholder != 0) setImageResource(placeholder)
        if (!url.isNullOrEmpty()) {
            // Glide.with(view) ties the request to the lifecycle of the view's fragment or
            // activity.
            Glide.with(this).load(url).placeholder(placeholder).into(this)
        }
    }
}
