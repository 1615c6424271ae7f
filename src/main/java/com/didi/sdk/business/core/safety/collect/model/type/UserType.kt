/*
 * Declares an annotation that is discarded at compile time, for marking parameters, fields and
 * functions. It keeps two Int user-type codes in its companion object.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 用户类型
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class UserType {
    companion object{
        const val PSG = 1
        const val DRIVER = 2
    }
}
