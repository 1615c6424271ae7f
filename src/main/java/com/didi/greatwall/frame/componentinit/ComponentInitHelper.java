/*
 * Declares an empty package-private class with no members.
 */
package com.didi.greatwall.frame.componentinit;

class ComponentInitHelper {}
