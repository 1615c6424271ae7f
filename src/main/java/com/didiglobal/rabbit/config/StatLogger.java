/*
 * Base for stat sinks: subclasses must implement report, while log does nothing unless overridden.
 */
package com.didiglobal.rabbit.config;

import java.util.HashMap;

public abstract class StatLogger {
    public static StatLogger DEFAULT = new NoopStatLogger();

    public void log(String msg, HashMap<String, Object> info) {}

    public abstract void report(HashMap<String, Object> info);
}
