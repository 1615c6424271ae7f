/*
 * Stat logger whose report discards the info map; log keeps the inherited no-op.
 */
package com.didiglobal.rabbit.config;

import java.util.HashMap;

class NoopStatLogger extends StatLogger {
    @Override
    public void report(HashMap<String, Object> info) {
    }
}
