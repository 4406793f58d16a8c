package com.velvovik.sdk

/**
 * What is known of a loaded ad: its format and the network that filled it.
 */
interface AdContentInfo {
    fun getFormat(): AdFormat

    fun getSourceName(): String
}
