package com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk

import com.didi.sdk.business.orderselector.model.OrderSelectorSortType
import com.didi.sdk.view.picker.PickerColumn

/**
 * The sort picker's one column: the sort types by name.
 */
class OrderSortTypeWheelColumnItem(items: List<OrderSelectorSortType>) : PickerColumn<OrderSelectorSortType>(items)
