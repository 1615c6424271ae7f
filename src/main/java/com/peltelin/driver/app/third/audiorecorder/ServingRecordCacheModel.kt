/*
 * Caches an order and its prolonged duration in volatile, serializable fields; each update method
 * changes that state and reports whether the key value changed.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.io.Serializable

class ServingRecordCacheModel(orderInfo: NOrderInfo, prolongedDuration: Long) : Serializable {

    @Volatile var orderInfo: NOrderInfo = orderInfo

    @Volatile var prolongedDuration: Long = prolongedDuration

    fun updateRecordOrderInfo(info: NOrderInfo): Boolean {
        val isOrderChanged = this.orderInfo.orderId != info.orderId
        // Only flag and status are copied into the held order and its ID stays, so a different
        // order keeps reporting true on every later call.
        this.orderInfo.mRecordInfo?.flag = info.mRecordInfo?.flag
        this.orderInfo.mStatus = info.mStatus
        return isOrderChanged
    }

    fun updateDuration(duration: Long): Boolean {
        val isDurationChanged = this.prolongedDuration != duration
        this.prolongedDuration = duration
        return isDurationChanged
    }
}
