/*
 * Adapter for TagFlowLayout: onCreateView builds a TagView from the parent's context, and onBind
 * updates the view with a tag, skipping views that are not TagViews.
 */
package com.didi.sdk.business.broadorder.view.view

import android.view.View
import android.view.ViewGroup

import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

internal class TagViewAdapter : TagFlowLayout.ITagFlowAdapter {
    override fun onBind(itemView: View, tag: ITag) {
        (itemView as? TagView)?.update(tag)
    }

    override fun onCreateView(parent: ViewGroup): View {

        return TagView(context = parent.context)
    }
}
