/*
 * Integer result codes for serving-order handling, referenced by name instead of literal values.
 */
package com.didi.sdk.business.api.serving.constants;

/**
 * <p>订单处理结果
 */
public interface ServingResult {

    int CODE_1 = 1;

    int CODE_2 = 2;

    int CODE_NEGATIVE_2 = -2;

    int CODE_4 = 4;

    int CODE_1025 = 1025;

    int CODE_2011 = 2011;
}
