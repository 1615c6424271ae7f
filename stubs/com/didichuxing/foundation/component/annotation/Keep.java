// Stand-in for the outside component SDK's @Keep (a marker for its code shrinker); it marks only.
package com.didichuxing.foundation.component.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
