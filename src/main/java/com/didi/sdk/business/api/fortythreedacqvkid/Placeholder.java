/*
 * Package-private empty class that declares no fields or methods.
 */
package com.didi.sdk.business.api.fortythreedacqvkid;

class Placeholder {
}
