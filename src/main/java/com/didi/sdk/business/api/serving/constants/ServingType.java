/*
 * Integer codes for order business types; each name repeats its value, as in STATUS_7 = 7.
 */
package com.didi.sdk.business.api.serving.constants;

/**
 * <p>订单业务类型
 */
public interface ServingType {

    int STATUS_1 = 1;

    int STATUS_2 = 2;

    int STATUS_4 = 4;

    int STATUS_5 = 5;

    int STATUS_7 = 7;

    int STATUS_8 = 8;

    int STATUS_11 = 11;

    int STATUS_12 = 12;

    int STATUS_2011 = 2011;
}
