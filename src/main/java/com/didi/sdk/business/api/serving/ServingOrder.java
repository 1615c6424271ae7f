/*
 * Holds one served order's id and a changeable step number behind the ServingInfo interface, and
 * OrderServingService creates it in step 1 when serving starts. Four status getters return that
 * one step, two flags are derived from it, and every other property is a fixed constant or null.
 */
package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.serving.constants.ServingInfo;

/**
 * An order that serving holds: grabbed, not yet finished or cancelled. Its serving status is the
 * trip's step (1 on start, 4 with the passenger on board), set as the trip goes on.
 */
public class ServingOrder implements ServingInfo {

    private final String orderId;
    /**
     * Volatile, so a step set on one thread is seen by readers on other threads without a lock.
     */
    private volatile int servingStatus;

    public ServingOrder(String orderId, int servingStatus) {
        this.orderId = orderId;
        this.servingStatus = servingStatus;
    }

    /**
     * There is no range check: any int is stored, and the two derived flags follow it; setting 4,
     * for example, turns isCancelAllowed and isWaiting to false.
     */
    public void setServingStatus(int servingStatus) {
        this.servingStatus = servingStatus;
    }

    @Override public String getOrderId() { return orderId; }
    @Override public int getServingStatus() { return servingStatus; }
    /**
     * getOrderStatus, getStatus and getStatusCode all return the serving step, so readers of any
     * of them see the same number.
     */
    @Override public int getOrderStatus() { return servingStatus; }
    @Override public int getStatus() { return servingStatus; }
    @Override public int getStatusCode() { return servingStatus; }
    /**
     * Type, business id and level are always 0, and the text, points and limits below are null, so
     * readers get no trip data from them.
     */
    @Override public int getOrderType() { return 0; }
    @Override public int getBusinessId() { return 0; }
    @Override public int getLevel() { return 0; }
    @Override public String getServiceText() { return null; }
    @Override public MapServiceProvider.Poi getPickupPoi() { return null; }
    @Override public MapServiceProvider.Poi getDestinationPoi() { return null; }
    @Override public ServingLimits getLimits() { return null; }
    /** Cancelling is allowed until the passenger is on board. */
    @Override public boolean isCancelAllowed() { return servingStatus < 4; }
    /**
     * Uses the same test as isCancelAllowed: any step below 4 counts as waiting, so a new order in
     * step 1 is waiting.
     */
    @Override public boolean isWaiting() { return servingStatus < 4; }
    /**
     * These six flags are fixed at true and the nine below at false, whatever the step.
     */
    @Override public boolean isPending() { return true; }
    @Override public boolean isOpen() { return true; }
    @Override public boolean isAvailable() { return true; }
    @Override public boolean isEnabled() { return true; }
    @Override public boolean isVisible() { return true; }
    @Override public boolean isSupported() { return true; }
    @Override public boolean isMarked() { return false; }
    @Override public boolean isConfirmed() { return false; }
    @Override public boolean isExpired() { return false; }
    @Override public boolean isTracked() { return false; }
    @Override public boolean isNotified() { return false; }
    @Override public boolean isSilent() { return false; }
    @Override public boolean isTransitient() { return false; }
    @Override public boolean isCharged() { return false; }
    @Override public boolean isRetryable() { return false; }
}
