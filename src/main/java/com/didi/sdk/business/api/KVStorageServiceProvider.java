package com.didi.sdk.business.api;

/**
 * Key-value storage that the business modules keep their flags in.
 */
public interface KVStorageServiceProvider {

    /**
     * Only booleans can be written through this interface, and no read is offered.
     */
    interface Storage {
        void putBoolean(String key, boolean value);
    }
}
