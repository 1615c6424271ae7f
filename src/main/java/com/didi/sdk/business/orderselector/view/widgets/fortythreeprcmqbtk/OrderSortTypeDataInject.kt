/*
 * Supplies a picker with a fixed list of order sort types and returns the constructor's list for
 * any header.
 */
package com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk

import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.view.picker.IPickerDataInject

class OrderSortTypeDataInject(
    private val items:List<OrderSelectorSortType>
) : IPickerDataInject<OrderSelectorSortType> {

    override fun getData(
        header: List<OrderSelectorSortType>?
    ): List<OrderSelectorSortType> {
        return items
    }

}
