/*
 * Exposes the handler's headerCount() as a no-argument Int function, evaluated on each call.
 */
package com.peltelin.driver.home

internal class RequestHandlerHeaderInfoCount(
    private val requestHandler: HomeRepository.RequestHandler
) : () -> Int {
                override fun invoke(): Int = requestHandler.headerCount()
            }
