/*
 * Asks the server for the driver's city id. request builds the call from LocationService's last
 * location and NetManager delivers the parsed CityIdResponse. The callback stores a valid id in
 * LocationService before passing it on, so LocationService already holds the new id when the
 * caller hears of success.
 */
package com.didi.sdk.business.api;

import android.text.TextUtils;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.google.gson.annotations.SerializedName;

/**
 * Business requests shared by the app's pages.
 */
public class BusinessApiService {

    private static final BusinessApiService INSTANCE = new BusinessApiService();

    public static BusinessApiService getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the server for the driver's city (by the last location when there is one); a known
     * city is kept in LocationService before the callback hears of it. "0" or no city is a
     * failure.
     */
    public void request(LocationServiceProvider.GetCityIdCallback callback) {
        NetRequest.Builder builder = new NetRequest.Builder().url("dGeoReverse/index");
        LocationServiceProvider.ProviderLocation location = LocationService.getInstance().getLastLocation();
        // With no last location, the request goes out without lat and lng parameters.
        if (location != null) {
            builder.param("lat", location.lat);
            builder.param("lng", location.lng);
        }
        NetManager.getInstance().sendRequest(builder.build(), new NetRequestCallback<CityIdResponse>() {
            @Override
            public void onReceiveResponse(String id, CityIdResponse response) {
                // A null response, a null data block or a missing city_id all become null here,
                // and so count as a failure.
                String cityId = response != null && response.data != null ? response.data.cityId : null;
                if (TextUtils.isEmpty(cityId) || "0".equals(cityId)) {
                    callback.onFailedToGetCityId();
                    return;
                }
                // This is stored before the callback runs, so code in onSucceedInGetCityId that
                // reads LocationService sees the new id.
                LocationService.getInstance().setCityId(cityId);
                callback.onSucceedInGetCityId(cityId);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                callback.onFailedToGetCityId();
            }
        });
    }

    /**
     * Gson maps the reply's data object onto CityInfo; cityName is parsed but not read here.
     */
    public static class CityIdResponse extends BaseNetResponse {
        @SerializedName("data")
        public CityInfo data;
    }

    public static class CityInfo {
        @SerializedName("city_id")
        public String cityId;

        @SerializedName("city_name")
        public String cityName;
    }
}
