package com.didi.sdk.tools.widgets.tag

/**
 * A tag that a TagFlowLayout shows: its text, text colour, icon and background colours
 * ("#RRGGBB" texts; more than one background colour makes a gradient).
 */
interface ITag {
    /**
     * Each of these may return null.
     */
    fun optText(): String?
    fun optTextColor(): String?
    fun optIconUrl(): String?
    fun optBackgroundColors(): Array<String>?
}
