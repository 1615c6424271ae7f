/*
 * Read and update contract for an order's status code and business id, with boolean predicates
 * that classify the status.
 */
package com.didi.sdk.business.api.broadorder.filter;

public interface FilterStatus {

    int getStatus();

    FilterStatus withStatus(int status);

    FilterStatus withBusinessId(int businessId);

    int getBusinessId();

    boolean isCancelled();

    boolean isActive();

    boolean isPending();

    boolean isFinished();

}
