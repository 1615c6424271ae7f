/*
 * Defines a source of an integer code paired with a finer-grained sub-code.
 */
package com.sdk.poibase;

public interface CodeSource {

    int getCode();
    int getSubCode();
}
