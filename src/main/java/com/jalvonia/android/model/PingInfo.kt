/*
 * Pairs a ping time in milliseconds with a label for its kind.
 */
package com.jalvonia.android.model

data class PingInfo(val pingMs: Int, val pingType : String)
