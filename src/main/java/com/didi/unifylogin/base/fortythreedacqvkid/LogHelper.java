/*
 * Empty package-private class; it declares no members, state or behavior.
 */
package com.didi.unifylogin.base.fortythreedacqvkid;

class LogHelper {

}
