package com.didi.sdk.business.api;

/**
 * The recording's storage, as a record driver holds it (RecordServiceProvider.RecordDriver).
 */
public interface RecordStorage {

    /**
     * Has no methods; it only types the storage that a record driver holds.
     */
    interface Storage {
    }
}
