/*
 * Sort orders for locations; HeaderAll defaults to BY_NAME.
 */
package com.jalvonia.android.model

enum class SortLocationsType {
    BY_NAME,
    BY_PING
}
