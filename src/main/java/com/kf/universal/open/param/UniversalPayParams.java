package com.kf.universal.open.param;

/**
 * The order that the universal pay runs for.
 */
public class UniversalPayParams {
    /**
     * Plain public fields with no checks: unset ints stay 0 and strings null.
     */
    public int bid;
    public String oid;
    public int orderStatus;
    public String carLevel;
    public boolean isPrepay;
    public int source;
}
