/*
 * Source-retained marker for Int on/off states: CLOSE 0, OPEN 1 and UNKNOWN 2, numbered the same
 * way as GrantStatus.
 */
package com.didi.sdk.business.core.safety.collect.model.type

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
annotation class ToggleStatus {
    companion object {
        const val CLOSE = 0
        const val OPEN = 1
        const val UNKNOWN = 2
    }
}
