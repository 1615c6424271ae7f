package com.facebook.react.touch

import android.graphics.Rect

/** A View that can define hit areas beyond its view bounds. */
interface ReactHitSlopView {
  /** Returns the hit slop rect for this view, or null if one does not exist. */
  val hitSlopRect: Rect?
}
