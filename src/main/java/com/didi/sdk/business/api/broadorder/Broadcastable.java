/*
 * Declares a one-method interface reporting whether an object can be broadcast.
 */
package com.didi.sdk.business.api.broadorder;

public interface Broadcastable {

    boolean isBroadcastable();
}
