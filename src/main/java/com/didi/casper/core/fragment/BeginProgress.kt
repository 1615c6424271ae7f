/*
 * Raises the fragment's progress bar by 10 every 200 ms, fifty times, over about ten seconds.
 */
package com.didi.casper.core.fragment

import kotlinx.coroutines.delay

private suspend fun beginProgress(fragment: CACasperFragment) {
    (1..50).forEach {
        fragment.progressBar?.progress = (fragment.progressBar?.progress ?: 0) + 10
        delay(200)
    }
}
