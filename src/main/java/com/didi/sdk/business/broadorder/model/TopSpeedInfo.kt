/*
 * Carries a grabbed order's id, push token and type across an Intent as a Parcelable.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.didi.sdk.business.broadorder.model

import android.os.Parcel
import android.os.Parcelable

/** What serving gets of a grabbed order under the "topSpeed" extra. */
class TopSpeedInfo(val oid: String, val pushToken: String, val type: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(oid)
        dest.writeString(pushToken)
        dest.writeInt(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TopSpeedInfo> {
        /**
         * Reads the fields in the order they were written; a null string comes back as an empty
         * one.
         */
        override fun createFromParcel(source: Parcel) =
            TopSpeedInfo(source.readString() ?: "", source.readString() ?: "", source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<TopSpeedInfo>(size)
    }
}
