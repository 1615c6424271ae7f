// Stand-in of the foundation SDK's service annotations (outside code). See README, stubs/.
package com.didichuxing.foundation.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class ServiceAnnotations {
    private ServiceAnnotations() {
    }

    /** Marks an interface whose implementation the ServiceLocator provides. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Service {
    }
}
