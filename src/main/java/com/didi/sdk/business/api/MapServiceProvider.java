package com.didi.sdk.business.api;

import java.io.Serializable;

/**
 * The map's types that orders carry.
 */
public interface MapServiceProvider {

    /** A place, by its name. */
    class Poi implements Serializable {
        /**
         * Serializable, so a Poi can be put in an Intent or Bundle extra.
         */
        public String name;
    }
}
