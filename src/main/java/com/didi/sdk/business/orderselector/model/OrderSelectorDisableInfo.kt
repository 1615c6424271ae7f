package com.didi.sdk.business.orderselector.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Why the selector is closed and when it opens again, with the advantages shown on the time-fence
 * page. Parcelled as its JSON.
 */
class OrderSelectorDisableInfo : Parcelable {
    @SerializedName("open_status")
    var openStatus: Int = 0
    var title: String? = null
    var desc: String? = null

    @SerializedName("header_info")
    var headerInfo: HeaderInfo? = null

    @SerializedName("advantage_info")
    var advantageInfo: AdvantageInfo? = null

    class HeaderInfo {
        /** When the selector opens again, server time in seconds. */
        @SerializedName("end_time")
        var endTime: Long = 0
    }

    class AdvantageInfo {
        var title: String? = null
        var items: List<Item>? = null

        class Item {
            var title: String? = null

            @SerializedName("icon_url")
            var iconUrl: String? = null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderSelectorDisableInfo> {
        /**
         * Gson fills fields by reflection. A key missing from the JSON leaves its field at the
         * declared default, which is 0 or null.
         */
        override fun createFromParcel(source: Parcel): OrderSelectorDisableInfo =
            Gson().fromJson(source.readString(), OrderSelectorDisableInfo::class.java)

        override fun newArray(size: Int) = arrayOfNulls<OrderSelectorDisableInfo>(size)
    }
}
