/*
 * Returns a card model's card id as a nullable string.
 */
package com.didi.casper.core.business

import com.didi.casper.core.business.model.CACasperCardModel

object CardIdExtractor {

    internal fun extractCardId(card: CACasperCardModel): String? {
        return card.cardId
    }
}
