package com.didi.sdk.business.broadorder.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.broadorder.BroadOrderManager
import com.didi.sdk.business.broadorder.model.BroadOrder

/**
 * The broad-order page's data: the order that BroadOrderManager shows, null once it is dropped.
 */
class BroadOrderViewModel : ViewModel() {
    /**
     * Read once, when the view model is built. The page observes whatever LiveData the manager
     * handed out then.
     */
    val broadOrderLiveData: LiveData<BroadOrder> = BroadOrderManager.getInstance().broadOrderLiveData
}
