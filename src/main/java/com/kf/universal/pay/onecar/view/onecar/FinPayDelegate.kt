/*
 * Contract for a payment component that exposes the selected detail, accepts scene types and
 * reports prepay success, failure or loading to listeners.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.fin.pay.pay.model.FinPayPrepayInfo

interface FinPayDelegate {

    fun getSelectedDetail() : String

    fun addSceneType(type : Int)

    fun addFinPayListener(listener: FinPayListener)

    interface FinPayListener {

        fun onSuccess(finPayPrepayInfo : FinPayPrepayInfo?)

        fun onFail()

        fun onLoading()

    }
}
