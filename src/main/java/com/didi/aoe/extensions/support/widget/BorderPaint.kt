/*
 * Holds a factory lambda that builds a new black, 3-pixel stroke Paint on each call.
 */
package com.didi.aoe.extensions.support.widget

import android.graphics.Color
import android.graphics.Paint

private val BorderPaint =
    { Paint().apply { color = Color.BLACK; strokeWidth = 3f; style = Paint.Style.STROKE } }
