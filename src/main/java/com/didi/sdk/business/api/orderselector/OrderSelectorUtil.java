/*
 * Empty package-private class that declares no members and is visible only within this package.
 */
package com.didi.sdk.business.api.orderselector;

class OrderSelectorUtil  {
}
