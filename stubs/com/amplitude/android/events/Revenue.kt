// Stand-in for com.amplitude:analytics-android (not served by the registry): a revenue record.
package com.amplitude.android.events

class Revenue {
    var price: Double? = null
    var quantity: Int = 1
    var productId: String? = null
    var properties: Map<String, Any?>? = null
}
