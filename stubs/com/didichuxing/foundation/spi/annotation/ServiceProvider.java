package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stub of the SPI annotation: marks a class as a provider of the given service interfaces. The
 * SDK's build step that lists providers is not here: each provider also gets a line in
 * src/main/resources/META-INF/services/&lt;interface&gt;, which {@link
 * com.didichuxing.foundation.spi.ServiceLoader} reads.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?>[] value() default {};
}
