/*
 * Empty package-private class with no members, visible only inside this package.
 */
package com.didi.map.sdk.assistant.bus;

class BusMarker {
}
