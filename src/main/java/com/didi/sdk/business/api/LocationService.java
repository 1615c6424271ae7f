package com.didi.sdk.business.api;

/**
 * The driver's last location, city and the location update interval. No location engine is here:
 * a location comes only through setLastLocation.
 */
public class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    /**
     * Null until setLastLocation is called, so readers must handle having no location.
     */
    private volatile LocationServiceProvider.ProviderLocation mLastLocation;
    private volatile String mCityId;
    /**
     * Zero until setInterval is called.
     */
    private volatile long mInterval;

    public static LocationService getInstance() {
        return INSTANCE;
    }

    public LocationServiceProvider.ProviderLocation getLastLocation() {
        return mLastLocation;
    }

    public void setLastLocation(LocationServiceProvider.ProviderLocation location) {
        mLastLocation = location;
    }

    public String getCityId() {
        return mCityId;
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    /** Sets how often the location is updated, in ms. */
    public void setInterval(long interval) {
        // Stored as given. No range is checked, so zero or a negative value passes through.
        mInterval = interval;
    }

    public long getInterval() {
        return mInterval;
    }
}
