/*
 * Cancels a request handler's work once: marks it cancelled, calls cancelAll(null), then cancels
 * its four network callbacks through NetRequestManager.
 */
package com.peltelin.driver.home

import com.didi.sdk.foundation.net.NetRequestManager

internal class RequestHandlerCancelAction(
    private val requestHandler: HomeRepository.RequestHandler
) : () -> Unit {
                override fun invoke() {
                    // The flag check makes every call after the first do nothing, so the callbacks
                    // are cancelled only once.
                    if (!requestHandler.isCancelled.get()) {
                        requestHandler.isCancelled.set(true)
                        requestHandler.cancelAll(null)
                        NetRequestManager.getInstance().cancel(requestHandler.headerCallback)
                        NetRequestManager.getInstance().cancel(requestHandler.hotMapCallback)
                        NetRequestManager.getInstance().cancel(requestHandler.locCallback)
                        NetRequestManager.getInstance().cancel(requestHandler.rewardCallback)
                    }
                }
            }
