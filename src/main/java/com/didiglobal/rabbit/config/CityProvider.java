/*
 * Supplies a city id on demand; the default provider always returns zero.
 */
package com.didiglobal.rabbit.config;

public interface CityProvider {
    int getId();

    static int defaultCityId() {
        return 0;
    }

    CityProvider DEFAULT = ()-> defaultCityId();
}
