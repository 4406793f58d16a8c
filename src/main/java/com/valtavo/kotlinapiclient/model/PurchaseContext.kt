/*
 * Names the two purchase contexts, each with its lowercase string in rawValue.
 */
package com.valtavo.kotlinapiclient.model

enum class PurchaseContext(val rawValue: String) {
    PURCHASE("purchase"),
    RESTORE("restore")
}
