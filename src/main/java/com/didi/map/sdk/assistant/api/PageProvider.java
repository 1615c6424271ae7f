/*
 * Interface that returns page identifier strings for the main, unspecified and route
 * recommendation pages.
 */
package com.didi.map.sdk.assistant.api;

/**
 * 页面来源提供者。
 */
public interface PageProvider {
    String getMainPage();

    String getNonePage();

    String getRecPage();
}
