/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.didichuxing.sdk.alphaface;

class Placeholder {

}
