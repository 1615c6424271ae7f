/*
 * Declares a marker annotation NavDestinationDsl, kept at runtime for reflection.
 */
package androidx.navigation

@Retention(AnnotationRetention.RUNTIME)
annotation class NavDestinationDsl
