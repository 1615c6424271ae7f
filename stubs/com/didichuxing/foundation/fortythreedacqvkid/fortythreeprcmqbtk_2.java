package com.didichuxing.foundation.fortythreedacqvkid;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Stub of the SPI loader's entry under its obfuscated name: fortythreeprcmqbtk(service) is
 * {@link ServiceLoader#load}.
 */
public final class fortythreeprcmqbtk_2 {

    private fortythreeprcmqbtk_2() {
    }

    public static <S> ServiceLoader<S> fortythreeprcmqbtk(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
