/*
 * Shared integer status constants; FilterOrder.isFinished compares against STATUS_FOUR.
 */
package com.didi.sdk.business.api.broadorder.filter;

public interface StatusCodes {

    int STATUS_THREE = 3;

    int STATUS_FOUR = 4;
}
