/*
 * Parses the link once; each addParam appends an encoded pair to its query, and build returns the
 * link as text.
 */
package com.peltelin.driver.util

import android.net.Uri

/**
 * Adds query parameters to a link.
 */
class UrlBuilder(url: String) {

    private val builder = Uri.parse(url).buildUpon()

    fun addParam(key: String, value: String): UrlBuilder {
        builder.appendQueryParameter(key, value)
        return this
    }

    fun build(): String = builder.build().toString()
}
