/*
 * Int flag constants that mark a serving order as none, primary or alternate.
 */
package com.didi.sdk.business.api.serving.constants;

/**
 * <p>服务订单状态标记
 */
public interface ServingFlag {

    int FLAG_NONE = 0;

    int FLAG_PRIMARY = 1;

    int FLAG_ALTERNATE = 2;
}
