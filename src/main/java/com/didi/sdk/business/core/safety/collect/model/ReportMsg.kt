package com.didi.sdk.business.core.safety.collect.model

import com.google.gson.annotations.SerializedName

/**
 * The device status that a safety collection reports; the toggles and grants use the values of
 * model.type (ToggleStatus, GrantStatus).
 */
class ReportMsg(
    @SerializedName("user_type") val userType: Int,
    @SerializedName("uid") val uid: String?,
    @SerializedName("back_params") val backParams: String,
    @SerializedName("wifi_toggle") val wifiToggle: Int,
    @SerializedName("locate_toggle") val locateToggle: Int,
    @SerializedName("bluetooth_toggle") val bluetoothToggle: Int,
    @SerializedName("locate_perms_grant") val locatePermsGrant: Int,
    @SerializedName("timestamp") val timestamp: Long
)
