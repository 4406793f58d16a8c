/*
 * Declares five fixed constants, whose ordinals follow the declaration order shown.
 */
package com.jalvonia.android.presentation.helpsupport

enum class AddressDomainType {
    PRIVACY,
    TERMS,
    HELP,
    HELP_CHAT,
    FAQ
}
