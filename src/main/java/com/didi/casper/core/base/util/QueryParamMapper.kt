/*
 * Maps a query parameter name to itself paired with its first decoded value, or null.
 */
package com.didi.casper.core.base.util

import android.net.Uri

private class QueryParamMapper(private val uri: Uri) {

    operator fun invoke(it : String): Pair<String, String?> = it to uri.getQueryParameter(it)
    
}
