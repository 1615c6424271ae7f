/*
 * Interface whose one method supplies a name as a String.
 */
package com.didi.map.sdk.assistant.api;

public interface NameProvider {
    String getName();
}
