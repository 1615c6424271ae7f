/*
 * A function object that returns the given intent with the order id added as the extra
 * param_serial_strive_oid.
 */
package com.peltelin.driver.order_serving.serving.component.serial.presenter

import android.content.Intent

/**
 * 添加oid参数
 */
internal class AttachOidFunction(private val oid: String) : (Intent) -> Intent {

    override fun invoke(intent: Intent): Intent {
        return intent.putExtra("param_serial_strive_oid", oid)
    }
}
