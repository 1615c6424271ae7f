package com.didi.casper.core.business

import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.business.model.CADownloadSource
import com.didi.casper.core.loader.CasperLoader
import com.didi.casper.core.loader.cache.CasperCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class CACasperPreviewManager {

    /**
     * Any failure, including one from a single card, is caught here and returned inside the Result
     * instead of being thrown.
     */
    private suspend fun downloadCards(cards: List<CACasperCardModel>): Any? = runCatching {
        withContext(Dispatchers.IO) {
            cards.asSequence()
                .filter { needsDownload(it) }
                .distinctBy { it.url }
                .map {
                    downloadCard(it)
                }
                .toList()
                .awaitAll()
        }
    }

    /**
     * 下载卡片文件
     */
    private fun CoroutineScope.downloadCard(card: CACasperCardModel) = async(Dispatchers.IO) {
        CasperLoader.load(
            cardId = card.cardId,
            params = LinkedHashMap(card.params).apply {
                // The copied params are tagged as a preload, and the card's own map is never
                // modified.
                put("download_source", CADownloadSource.PreLoad.value)
            }
        )
    }

    /**
     * 判断是否需要下载
     */
    private fun needsDownload(card: CACasperCardModel): Boolean {
        // A missing cardId is looked up as an empty key.
        return card.isPreloadable && !CasperCache.contains(card.cardId ?: "")
    }
}
