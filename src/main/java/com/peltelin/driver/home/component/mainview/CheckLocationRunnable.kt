/*
 * Adapts the fragment's location check into a Runnable so it can be posted with a delay.
 */
package com.peltelin.driver.home.component.mainview

internal class CheckLocationRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        fragment.checkLocation()
    }
}
