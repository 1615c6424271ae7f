/*
 * A sort option that Gson fills from the type and name keys and that a picker shows as text.
 */
package com.didi.sdk.business.orderselector.model

import android.text.TextUtils
import com.didi.sdk.tools.utils.ReflectUtils
import com.didi.sdk.view.picker.PickerString
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderSelectorSortType(
        @get:JvmName("getValue")
        @SerializedName("type")
        var value: Int = 0,

        @get:JvmName("getName")
        @SerializedName("name")
        var name: String = "",
        var index: Int = 0
) : PickerString(name), Serializable {
    /**
     * Gson writes name straight to the field after construction, so the picker's data can stay
     * empty. When it is empty, name is copied into mData by reflection. The list position is then
     * stored, and this is returned so calls can chain.
     */
    fun resolve(index: Int): OrderSelectorSortType {
        if (TextUtils.isEmpty(getData())) {
            ReflectUtils.setField(this, "mData", name)
        }
        this.index = index
        return this
    }
}
