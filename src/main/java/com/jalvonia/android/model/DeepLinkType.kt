/*
 * Lists three deep link flows that callers can branch on.
 */
package com.jalvonia.android.model

enum class DeepLinkType {
    REGULAR_FLOW,
    ADS_FLOW,
    ADS_FLOW_LOGIN
}
