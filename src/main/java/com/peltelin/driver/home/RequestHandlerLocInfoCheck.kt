/*
 * Exposes the handler's isActive() as a no-argument Boolean function, evaluated on each call.
 */
package com.peltelin.driver.home

internal class RequestHandlerLocInfoCheck(
    private val requestHandler: HomeRepository.RequestHandler
) : () -> Boolean {
                override fun invoke(): Boolean = requestHandler.isActive()
            }
