/*
 * Exposes one function on the companion object, annotated @JvmStatic so Java calls it statically.
 */
package com.didi.sdk.business.carstatus

class CarStatusOmegaUtil {
    companion object{
        @JvmStatic
        fun kf_home_orderInErrCard_sw(){
        }
    }
}
