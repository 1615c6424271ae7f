/*
 * Empty package-private class with no fields or methods.
 */
package com.didi.payment.base.fortythreetizbapfg;

class Placeholder {
}
