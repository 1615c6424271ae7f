package com.didichuxing.foundation.spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stub of the SPI loader over the JDK's {@link java.util.ServiceLoader}: the providers of a service
 * are the classes listed in META-INF/services/&lt;service class name&gt;, each made once per loader.
 */
public class ServiceLoader<S> implements Iterable<S> {

    private final List<S> providers = new ArrayList<>();

    public ServiceLoader(Class<S> service, ClassLoader loader) {
        ClassLoader cl = loader != null ? loader : service.getClassLoader();
        for (S provider : java.util.ServiceLoader.load(service, cl)) {
            providers.add(provider);
        }
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }

    /** The first provider, or null when none is listed. */
    public S get() {
        return providers.isEmpty() ? null : providers.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        return providers.iterator();
    }
}
