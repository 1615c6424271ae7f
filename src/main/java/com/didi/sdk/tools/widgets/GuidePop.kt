package com.didi.sdk.tools.widgets

import android.content.Context
import android.widget.PopupWindow

/**
 * A guide bubble shown over a view.
 */
open class GuidePop(context: Context) : PopupWindow(context)
