/*
 * Contract for a pluggable order selector that can be shown for an order and can supply its
 * config. It also holds Gson-mapped data classes for selector tabs, selector config and a
 * diversion banner. The interface constants feed CyborgDiversionInfo.getRefreshIntervalMillis,
 * which converts the server's interval from seconds to milliseconds and falls back to a default
 * when the value is too small.
 */
package com.didi.sdk.business.api.orderselector;

import android.content.Context;

import com.didi.sdk.business.api.BusinessConfigs;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@ServiceProvider
public interface OrderSelectorServiceProvider {

    /**
     * The default refresh is 3 × 60 000 = 180 000 ms, and server intervals under 10 seconds are
     * replaced by it.
     */
    long ONE_MINUTE_MS = 60 * 1000;
    long MIN_REFRESH_INTERVAL_SECONDS = 10;
    long MILLIS_PER_SECOND = 1000;
    long DEFAULT_REFRESH_INTERVAL_MS = 3 * ONE_MINUTE_MS;

    void show(int oid, Context context, String pickupAddress, String dropoffAddress,
              String detail, String cxt);

    BusinessConfigs.Config getConfig();

    class OrderSelectorTab {
        @SerializedName("type")
        public int type = 0;
        @SerializedName("name")
        public String name;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OrderSelectorTab)) return false;

            OrderSelectorTab that = (OrderSelectorTab) o;

            // Two tabs are equal when type and name match, and two null names count as equal;
            // hashCode reads the same fields, so equal tabs hash alike in sets and maps.
            if (type != that.type) return false;
            return name != null ? name.equals(that.name) : that.name == null;
        }

        @Override
        public int hashCode() {
            // Uses the usual multiply-by-31 combination, and a null name adds 0; for example, type
            // 2 with a null name hashes to 62.
            int result = type;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "OrderSelectorTab{" +
                    "type=" + type +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    class OrderSelectorConfig {
        @SerializedName("choose_order_diversion_url")
        public String imageUrl;

        /**
         * Gson leaves this null when the JSON has no "tabs" key.
         */
        @SerializedName("tabs")
        public List<OrderSelectorTab> tabs;
    }

    class CyborgDiversionInfo implements Serializable {
        @SerializedName("icon_url")
        public String iconUrl;

        @SerializedName("text")
        public String text;

        @SerializedName("arrows_icon_url")
        public String arrowsIconUrl;

        @SerializedName("bg_start_color")
        public String bgStartColor;

        @SerializedName("bg_end_color")
        public String bgEndColor;

        /**
         * Holds the "time_interval" JSON value in seconds; it is 0 when the key is absent, and
         * getRefreshIntervalMillis maps 0 to the default.
         */
        @SerializedName("time_interval")
        public long refreshIntervalInSeconds;

        /**
         * For example, 30 gives 30 000 ms and 10 gives 10 000 ms because the bound is inclusive,
         * while 9, 0 or a negative value gives 180 000 ms.
         */
        public long getRefreshIntervalMillis() {
            return refreshIntervalInSeconds >= MIN_REFRESH_INTERVAL_SECONDS
                    ? refreshIntervalInSeconds * MILLIS_PER_SECOND
                    : DEFAULT_REFRESH_INTERVAL_MS;
        }
    }
}
