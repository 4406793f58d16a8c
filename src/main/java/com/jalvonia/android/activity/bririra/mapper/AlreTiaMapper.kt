/*
 * Converts the app's split-tunneling setting into the VPN core's matching mode, one constant to
 * one.
 */
package com.jalvonia.android.activity.bririra.mapper

import com.jalvonia.android.model.SettingsType
import de.blinkt.openvpn.core.SplitTunnelingType

//To map SettingType to AlreTiaType
fun SettingsType.toModule(): SplitTunnelingType {
    // With no else branch, a new SettingsType constant fails compilation until it is mapped here.
    return when (this) {
        SettingsType.ALL_APPS -> SplitTunnelingType.ALLOW_ALL_APPS
        SettingsType.ALLOW_SELECTED_APPS -> SplitTunnelingType.ALLOW_SELECTED_APPS
        SettingsType.DO_NOT_ALLOW_SELECTED_APPS -> SplitTunnelingType.DO_NOT_ALLOW_SELECTED_APPS
    }
}
