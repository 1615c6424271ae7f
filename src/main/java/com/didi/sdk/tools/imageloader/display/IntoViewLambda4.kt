/*
 * Defers a Glide image load into a given ImageView behind a zero-argument function; nothing is
 * fetched until invoke runs.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class IntoViewLambda4(
    private val thisApply: RequestBuilder<*>,
    private val errorHolder: Int,
    private val placeHolder: Int,
    private val callback: ImageLoader.Callback2?,
    private val useFadeAnim: Boolean,
    private val shape: ImageLoader.Shape,
    private val view: ImageView
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // into attaches the request to view, replacing any earlier one for that view, and Glide
        // expects the main thread here.
        thisApply.into(view)
    }
}
