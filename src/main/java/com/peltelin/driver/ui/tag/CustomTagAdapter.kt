/*
 * Creates a TagView for each slot of a TagFlowLayout and fills it with its tag; onBind skips views
 * that are not TagView.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

class CustomTagAdapter internal constructor() : TagFlowLayout.ITagFlowAdapter {
    override fun onBind(itemView: View, tag: ITag) {
        (itemView as? TagView)?.update(tag)
    }

    override fun onCreateView(parent: ViewGroup): View {
        return TagView(context = parent.context)
    }
}
