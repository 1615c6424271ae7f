/*
 * Starts the handler's requests for each flag that is set, and counts in pendingCount how many
 * fetches returned parameters. Header and menu share one fetch, and a null result clears both
 * flags. The fetched result is stored either way, as Unit when it is null. The city flag sends a
 * GetCityIdCallback through BusinessApiService, and the reward flag only calls fetchRewardInfo.
 * Neither of those two changes the count.
 */
package com.peltelin.driver.home

import com.didi.sdk.business.api.BusinessApiService

internal class RequestHandlerPerformRequestAction(
    private val requestHandler: HomeRepository.RequestHandler
) : () -> Unit {
                override fun invoke() {
                    // The count is reset first so that it reflects only this run. For example, if
                    // header and loc return parameters but hot map returns null, the count ends at
                    // 2.
                    requestHandler.pendingCount.set(0)
                    if (requestHandler.hasFlag(HomeRepository.FLAG_HEADER) || requestHandler.hasFlag(HomeRepository.FLAG_MENU)) {
                        val headerParams = requestHandler.fetchHeaderInfo()
                        if (headerParams != null) {
                            requestHandler.pendingCount.incrementAndGet()
                        } else {
                            requestHandler.clearFlag(HomeRepository.FLAG_HEADER)
                            requestHandler.clearFlag(HomeRepository.FLAG_MENU)
                        }
                        // A null fetch is stored as Unit, so the store call never receives null.
                        requestHandler.storeHeaderResult(headerParams ?: Unit)
                    }
                    if (requestHandler.hasFlag(HomeRepository.FLAG_CITY)) {
                        BusinessApiService.getInstance().request(GetCityIdCallback(requestHandler))
                    }
                    if (requestHandler.hasFlag(HomeRepository.FLAG_HOT_MAP)) {
                        val hotMapParams = requestHandler.fetchHotMapInfo()
                        if (hotMapParams != null) {
                            requestHandler.pendingCount.incrementAndGet()
                        } else {
                            // Once the flag is cleared, later hasFlag checks for hot map return
                            // false.
                            requestHandler.clearFlag(HomeRepository.FLAG_HOT_MAP)
                        }
                        requestHandler.storeHotMapResult(hotMapParams ?: Unit)
                    }
                    if (requestHandler.hasFlag(HomeRepository.FLAG_LOC)) {
                        val locParams = requestHandler.fetchLocInfo()
                        if (locParams != null) {
                            requestHandler.pendingCount.incrementAndGet()
                        } else {
                            requestHandler.clearFlag(HomeRepository.FLAG_LOC)
                        }
                        requestHandler.storeLocResult(locParams ?: Unit)
                    }
                    if (requestHandler.hasFlag(HomeRepository.FLAG_REWARD)) {
                        requestHandler.fetchRewardInfo()
                    }
                }
            }
