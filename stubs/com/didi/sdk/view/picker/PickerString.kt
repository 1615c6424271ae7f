// Stand-in of the vendor's picker SDK (com.didi.sdk.view.picker): an item shown by its text.
package com.didi.sdk.view.picker

open class PickerString(@JvmField protected var mData: String?) {
    open fun getData(): String? = mData
}

/** Gives a column's items. */
interface IPickerDataInject<T> {
    fun getData(header: List<T>?): List<T>
}

/** The picker dialog's look: its background, side margin and corner radius (px). */
class PickerConfig {
    var backgroundRes: Int = 0
    var margin: Int = 0
    var radius: Int = 0
}

/** One column of a picker: its items. */
open class PickerColumn<T : PickerString>(val items: List<T>)
