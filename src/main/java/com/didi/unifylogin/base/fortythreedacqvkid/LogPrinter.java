/*
 * Single-method output sink that LoginLog hands each prefixed log line to.
 */
package com.didi.unifylogin.base.fortythreedacqvkid;

public interface LogPrinter {
    void print(String log);
}
