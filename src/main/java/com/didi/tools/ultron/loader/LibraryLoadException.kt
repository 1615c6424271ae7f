/*
 * Unchecked failure whose message names the library, e.g. "Could not load 'foo', not found".
 */
package com.didi.tools.ultron.loader

class LibraryLoadException(library: String, message: String) : RuntimeException("Could not load '$library', $message")
