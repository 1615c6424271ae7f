package com.facebook.react.common.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * This annotation indicates that an element's visibility should be greater than it would otherwise
 * have to be, so that it can be reached from tests.
 */
@Retention(AnnotationRetention.RUNTIME) annotation class VisibleForTesting
