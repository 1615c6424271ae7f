package com.didichuxing.foundation.fortythreedacqvkid.fortythreeprcmqbtk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stub of the SPI service-interface annotation under its obfuscated name (the same as
 * {@link com.didichuxing.foundation.spi.annotation.ServiceProviderInterface}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface fortythreedacqvkid_2 {
}
