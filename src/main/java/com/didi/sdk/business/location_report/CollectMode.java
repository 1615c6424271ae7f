/*
 * Collection mode constants from 1 to 5, held in a source-retained annotation type.
 */
package com.didi.sdk.business.location_report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is dropped at compile time, while the int constants can
 * still be used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CollectMode {
	int modeQuint = 5;
	int modeQuad = 4;
	int modeTriple = 3;
	int modeDouble = 2;
	int modeSingle = 1;
}
