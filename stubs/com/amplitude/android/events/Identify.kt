// Stand-in for com.amplitude:analytics-android (not served by the registry): a user-property update.
package com.amplitude.android.events

class Identify {
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    fun set(property: String, value: Any?): Identify {
        properties[property] = value
        return this
    }
}
