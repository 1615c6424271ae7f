package com.peltelin.driver.order_serving.modifydestination

import android.content.Intent
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel

object ModifyDestinationHelper {

    /**
     * The result model that a destination broadcast carries under "dataModel", the key that the
     * request broadcast uses too; null when it has none.
     */
    @JvmStatic
    fun parseResult(intent: Intent): ModifyDestinationResultModel? {
        // Null as well when the extra holds another type, such as a RequestModifyDestinationModel.
        return intent.getSerializableExtra("dataModel") as? ModifyDestinationResultModel
    }
}
