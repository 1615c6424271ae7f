package com.kf.universal.pay.sdk.net.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The billing API method that a request bean is sent to.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMethod {
    /**
     * RUNTIME retention lets the value be read by reflection while the program runs.
     */
    String value();
}
