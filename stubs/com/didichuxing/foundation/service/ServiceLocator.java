// Stand-in of the foundation SDK's service locator (outside code): the providers of a service are
// the classes listed in META-INF/services, as for the SPI ServiceLoader. See README, stubs/.
package com.didichuxing.foundation.service;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }

    public static <S> ServiceLoader<S> getProvider(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
