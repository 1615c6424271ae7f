/*
 * Integer constants for an on or off value, with on as 1 and off as 0.
 */
package com.didi.sdk.business.api.broadorder.filter;

public interface OnOff {

    int ON = 1;
    int OFF = 0;

}
