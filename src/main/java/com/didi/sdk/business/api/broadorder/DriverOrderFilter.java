/*
 * Service-provider contract for a driver order filter: a yes or no test on an arbitrary object,
 * plus the filter's type and its builder.
 */
package com.didi.sdk.business.api.broadorder;

import com.didi.sdk.business.api.broadorder.filter.FilterOrderBuilder;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

@ServiceProvider
public interface DriverOrderFilter {

    boolean accepts(Object o);

    DriverOrderFilterType getFilterType();

    FilterOrderBuilder getOrderBuilder();
}
