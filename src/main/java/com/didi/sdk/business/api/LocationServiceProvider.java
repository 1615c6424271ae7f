/*
 * Declares a callback with one method for a found city id and one for a failed lookup, and a
 * mutable latitude and longitude pair.
 */
package com.didi.sdk.business.api;

/**
 * The driver's location and city.
 */
public interface LocationServiceProvider {

    interface GetCityIdCallback {

        void onSucceedInGetCityId(String cityId);

        void onFailedToGetCityId();
    }

    class ProviderLocation {
        public double lat;
        public double lng;

        public ProviderLocation(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
