/*
 * Loads a card's JSON, either the fragment's local cardJson when the id fails the card-id check or
 * from the card repository, adds the common params and language as "query", builds a card model
 * and places its view in the card container. Missing data, a null view or an error view all end in
 * the fragment's error view.
 */
package com.didi.casper.core.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.casper.core.base.protocol.CACasperEventReporter
import com.didi.casper.core.base.util.CAScreenUtil
import com.didi.casper.core.business.CACardRepository
import com.didi.casper.core.util.CARenderErrorView
import org.json.JSONObject

private suspend fun requestCardInfoAndRender(fragment: CACasperFragment, cardId: String?) {
    val cardData: JSONObject?
    // 判断传入字符串是否是合法cardId
    if (!CAScreenUtil.isValidCardId(cardId)) {
        // 若传入cardId不合法则默认为本地卡片json
        cardData = fragment.cardJson
    } else {
        // A failed query becomes null through getOrNull, which then takes the error path below.
        val cards = CACardRepository.queryCards(listOf(cardId!!), fragment.commonParams).getOrNull()
        cardData = cards?.get(cardId)
    }
    if (cardData == null) {
        CACasperEventReporter.report("CACasperFragment card 信息请求数据为空 cardId: $cardId")
        fragment.showErrorView()
        return
    }

    val queryMap = mutableMapOf<String, Any?>().apply {
        putAll(fragment.commonParams)
        put("lang", CACasperEventReporter.getInstance().lang)
    }
    // A failure to attach the query is swallowed, so rendering still goes ahead.
    runCatching {
        cardData.put("query", JSONObject(queryMap))
    }
    fragment.cardModel = fragment.renderer?.buildCardModel(cardData)
    fragment.progressBar?.visibility = View.GONE
    fragment.presenter.bindCard(fragment.cardModel)
    fragment.presenter.onDataReady()
    if (fragment.cardModel?.view != null) {
        when (fragment.cardModel?.view is CARenderErrorView) {
            false -> {
                // Old views are removed before the new card view is added, so the container holds
                // only this card, filling it in both directions.
                fragment.cardContainer?.removeAllViews()
                fragment.presenter.prepareContainer()
                fragment.cardModel?.view?.let {
                    fragment.cardContainer?.addView(it, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                }
            }

            true -> {
                fragment.showErrorView()
            }
        }
    } else {
        fragment.showErrorView()
    }
}
