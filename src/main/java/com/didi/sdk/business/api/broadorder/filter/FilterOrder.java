/*
 * Holds an order's status code and business id and classifies the status as cancelled, active,
 * pending or finished by exact match. Instances come from fromServing, which copies both values
 * out of a ServingInfo. The with-setters change this object in place and return it rather than
 * producing a copy.
 */
package com.didi.sdk.business.api.broadorder.filter;

import com.didi.sdk.business.api.serving.constants.ServingInfo;

public class FilterOrder implements FilterStatus {

    public int businessId = 0;
    public int status;

    private FilterOrder() {
    }

    private FilterOrder(int status, int businessId) {
        this.status = status;
        this.businessId = businessId;
    }

    /**
     * Throws NullPointerException when servingInfo is null, since it is dereferenced directly.
     */
    public static FilterStatus fromServing(ServingInfo servingInfo) {
        return new FilterOrder(servingInfo.getStatus(), servingInfo.getBusinessId());
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public FilterStatus withStatus(int status) {
        return setStatus(status);
    }

    public FilterOrder setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public int getBusinessId() {
        return businessId;
    }

    @Override
    public FilterStatus withBusinessId(int businessId) {
        return setBusinessId(businessId);
    }

    public FilterOrder setBusinessId(int businessId) {
        this.businessId = businessId;
        return this;
    }

    /**
     * Each predicate tests one exact code, so a status of 3 (StatusCodes.STATUS_THREE) makes all
     * four return false.
     */
    @Override
    public boolean isCancelled() {
        return status == 2011;
    }

    @Override
    public boolean isActive() {
        return status == 1;
    }

    @Override
    public boolean isPending() {
        return status == 2;
    }

    @Override
    public boolean isFinished() {
        return status == StatusCodes.STATUS_FOUR;
    }

    @Override
    public String toString() {
        return "FilterOrder{" +
            "mStatus=" + status +
            ", mBusinessId=" + businessId +
            '}';
    }
}
