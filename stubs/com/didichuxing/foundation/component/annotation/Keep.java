/*
 * Stub of the outside foundation SDK's Keep annotation (com.didichuxing.foundation.component),
 * which marks classes that obfuscation must leave named. Here it only marks them.
 */
package com.didichuxing.foundation.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface Keep {
}
