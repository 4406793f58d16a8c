package com.jalvonia.android.util

import java.net.URLEncoder

/** Query-string encoding of a value, UTF-8; a missing value encodes as empty. */
object UrlEncoder {
    fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
