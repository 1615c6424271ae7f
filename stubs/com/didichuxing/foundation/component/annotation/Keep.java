// Stand-in of the component SDK's annotation (outside code): marks a type that shrinking must keep. See README, stubs/.
package com.didichuxing.foundation.component.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
