/*
 * Empty package-private class with no members or behavior.
 */
package com.didiglobal.rabbit.config;

class Placeholder {
}
