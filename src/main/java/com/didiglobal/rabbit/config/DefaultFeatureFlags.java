/*
 * Fallback feature flags with no blocked hosts, tracking switched on and reporting switched off.
 */
package com.didiglobal.rabbit.config;

import java.util.ArrayList;
import java.util.List;

class DefaultFeatureFlags implements FeatureFlags {
    @Override
    public List<String> getBlockedHosts() {
        // Each call builds a fresh mutable list, so edits by one caller never show up in later
        // calls.
        return new ArrayList<>();
    }
    @Override
    public boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public boolean isReportEnabled() {
        return false;
    }
}
