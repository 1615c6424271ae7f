/*
 * A TagFlowLayout that attaches a TagViewAdapter when it is built, so each tag it lays out is
 * shown as a TagView.
 */
package com.didi.sdk.business.broadorder.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.didi.sdk.tools.widgets.tag.TagFlowLayout

class CustomTagFlowLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TagFlowLayout(context, attrs, defStyleAttr) {

    init {
        setAdapter(TagViewAdapter())
    }

    /**
     * Reports this layout as the next keyboard-navigation cluster in every direction instead of
     * searching onward.
     */
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View {
        return this
    }
}
