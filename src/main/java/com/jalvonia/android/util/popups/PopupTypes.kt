package com.jalvonia.android.util.popups

/**
 * The popup types and the manager the popup screens report to; both are those of [Popups].
 */
object PopupTypes {

    typealias PopupType = Popups.PopupType

    object PopupManagerHolder {
        fun getInstance(): Popups = Popups.instance
    }
}
