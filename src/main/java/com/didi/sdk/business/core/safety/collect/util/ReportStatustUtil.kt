/*
 * Reads the current device state and returns it as Int codes from the ToggleStatus, GrantStatus
 * and BTBondState holders. It covers the Wi-Fi, location and Bluetooth switches, the location
 * permissions and a Bluetooth bond string. The functions share no state and each queries the
 * application context or system APIs again on every call.
 */
package com.didi.sdk.business.core.safety.collect.util

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.didi.sdk.business.api.LocationSwitchUtil
import com.didi.sdk.business.core.safety.collect.model.type.BTBondState
import com.didi.sdk.business.core.safety.collect.model.type.GrantStatus
import com.didi.sdk.business.core.safety.collect.model.type.ToggleStatus
import com.didi.sdk.tools.utils.ktx.getApp
import com.peltelin.driver.util.SystemServiceUtil

object ReportStatustUtil {

    /**
     * 0: 否，1: 是，2: 未知
     */
    fun getWifiToggleStatus(): Int {
        // UNKNOWN remains only when the service lookup returns null or something that is not a
        // WifiManager, because of the safe cast.
        var enable = ToggleStatus.UNKNOWN
        (SystemServiceUtil.getSystemService(getApp().applicationContext, Context.WIFI_SERVICE) as? WifiManager)?.apply {
            enable = if (isWifiEnabled) ToggleStatus.OPEN else ToggleStatus.CLOSE
        }
        return enable
    }

    /**
     * 0: 否，1: 是
     */
    fun getLocateToggleStatus(): Int {
        // Any mode other than off, such as battery saving, counts as open, so this function never
        // reports unknown.
        return if (LocationSwitchUtil.getInstance().getLocationMode() == Settings.Secure.LOCATION_MODE_OFF) {
            ToggleStatus.CLOSE
        } else {
            ToggleStatus.OPEN
        }
    }

    /**
     * 0: 否，1: 是，2: 未知
     */
    fun getBluetoothToggleStatus(): Int {
        var enable = ToggleStatus.UNKNOWN
        // getDefaultAdapter returns null on devices without Bluetooth, which leaves the result at
        // UNKNOWN.
        BluetoothAdapter.getDefaultAdapter()?.apply {
            enable = if (isEnabled) ToggleStatus.OPEN else ToggleStatus.CLOSE
        }
        return enable
    }

    /**
     * 0: 否，1: 是
     */
    fun getLocatePermsGrantStatus(): Int {
        var gps = GrantStatus.DENIED
        if (ContextCompat.checkSelfPermission(
                getApp(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            gps = GrantStatus.GRANTED
        }

        var network = GrantStatus.DENIED
        if (ContextCompat.checkSelfPermission(
                getApp(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            network = GrantStatus.GRANTED
        }

        // This is a bitwise and of both checks. With the documented 0/1 codes, fine granted (1)
        // and coarse denied (0) give 0, so only both granted yields 1.
        return gps and network
    }

    /**
     * 0: 否，1: 是
     */
    fun getBluetoothBondState(bondStateSystem: String? = null): Int {
        // Matching is exact and case-sensitive, so null (the default) and any other string, such
        // as "Bonded", map to UN_BONDED.
        return when (bondStateSystem) {
            "bonded" -> {
                BTBondState.BONDED
            }
            "unbonded" -> {
                BTBondState.UN_BONDED
            }
            else -> {
                BTBondState.UN_BONDED
            }
        }
    }
}
