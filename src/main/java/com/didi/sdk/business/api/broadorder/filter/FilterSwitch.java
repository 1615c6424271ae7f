/*
 * Names the two integer states of a filter switch: 0 disabled, 1 enabled.
 */
package com.didi.sdk.business.api.broadorder.filter;

public interface FilterSwitch {

    int DISABLED = 0;

    int ENABLED = 1;

}
