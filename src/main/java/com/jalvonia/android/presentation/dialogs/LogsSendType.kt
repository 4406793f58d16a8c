/*
 * Enumerates two log send types, EMAIL and APP, with no attached data.
 */
package com.jalvonia.android.presentation.dialogs

enum class LogsSendType {
    EMAIL,
    APP,
}
