/*
 * Reports when feed cards become visible or hidden. Each display-state change starts a delayed
 * pass on a background dispatcher that reads the container's visible area. It then compares each
 * card's visibility with the show flag stored on its wrapper. Only cards whose state changed
 * update that flag, notify the display listener when shown, and log and dispatch a
 * displayStatusDidChange event on the main thread.
 */
package com.didi.casper.core.business

import android.graphics.Rect
import com.didi.casper.core.base.protocol.CACasperEventReporter
import com.didi.casper.core.base.util.CAScreenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CACasperFeedContainer {

    private suspend fun handleDisplayStateChanged(pageDisplay: Boolean) {
        withContext(Dispatchers.Default) {
            // Debounce: drop the pending visibility pass and wait before starting a new one.
            job?.cancel()
            // The wait is part of the job, so rapid calls collapse: only the last call within
            // 200 ms runs a pass, since an earlier pass is cancelled before or during its wait.
            job = launch {
                delay(200L)
                val containerRect = Rect()
                // When the page is hidden the rect stays empty and every card counts as not shown.
                if (pageDisplay) {
                    containerView.getGlobalVisibleRect(containerRect)
                }
                // An exception stops the remaining cards for this pass and is only reported.
                runCatching {
                    cards.asSequence()
                        .filter { CAScreenUtil.isPresent(it.view) && CAScreenUtil.isPresent(it.id) }
                        .forEach {
                            val isShowInWindow =
                                pageDisplay && it.view?.getLocalVisibleRect(containerRect) == true
                            val cardId = it.id ?: ""

                            val cardWrapperView = findCardWrapperView(cardId)
                            // Without a wrapper there is no stored state, so the event is sent on
                            // every pass.
                            if (cardWrapperView != null && cardWrapperView.show == isShowInWindow) {
                                return@forEach
                            }
                            cardWrapperView?.show = isShowInWindow

                            val params = mapOf("onDisplay" to isShowInWindow)
                            if (isShowInWindow) {
                                displayListener?.onCardDisplayed(cardWrapperView)
                            }
                            // Each changed card switches to the main thread for its own log line
                            // and event.
                            withContext(Dispatchers.Main) {
                                CACasperEventReporter.log(
                                    "${this@CACasperFeedContainer.javaClass.simpleName} displayStatusDidChange id:${it.id} show: $isShowInWindow"
                                )
                                eventDispatcher.dispatchEvent(
                                    it,
                                    "displayStatusDidChange",
                                    params
                                )
                            }
                        }
                }.onFailure { e ->
                    CACasperEventReporter.reportError(e)
                }
            }
        }
    }

    suspend fun reloadAllCardsByRequestAgent() {
        withContext(Dispatchers.Main) {
            refreshCards()
        }
    }
}
