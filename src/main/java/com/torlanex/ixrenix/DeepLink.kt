/*
 * Exposes a native deep-link URI decoder, loading the ixrenix_android library first.
 */
package com.torlanex.ixrenix

import kotlin.jvm.JvmStatic

object DeepLink {
    init {
        System.loadLibrary("ixrenix_android")
    }

    @JvmStatic
    external fun decode(uri: String): String
}
