package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.orderselector.constants.OperationType
import com.didi.sdk.business.orderselector.constants.RequestScene

/**
 * 调用订单接口的前置环境
 *
 */
class RequestEnv(val requestScene: RequestScene, val operationType: OperationType)
