// Stand-in for ics-openvpn's LaunchVPN (de.blinkt.openvpn, not served): asks for the VPN permission
// when needed, then starts OpenVPNService with the chosen profile.
package de.blinkt.openvpn

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus

/**
 * Asks for the VPN permission, then starts OpenVPNService with the EXTRA_KEY uuid and finishes;
 * this stub never prompts for a password and never reads EXTRA_HIDELOG.
 */
class LaunchVPN : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VpnStatus.updateStateString("USER_VPN_PERMISSION", null, ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT)
        val permission = VpnService.prepare(this)
        if (permission != null) {
            startActivityForResult(permission, REQUEST_PERMISSION)
        } else {
            launch()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PERMISSION) return
        if (resultCode == RESULT_OK) launch() else {
            VpnStatus.updateStateString("NOPROCESS", "permission denied", ConnectionStatus.LEVEL_NOTCONNECTED)
            finish()
        }
    }

    private fun launch() {
        startService(Intent(this, OpenVPNService::class.java)
            .putExtra(OpenVPNService.EXTRA_PROFILE_UUID, intent.getStringExtra(EXTRA_KEY)))
        finish()
    }

    companion object {
        const val EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID"
        const val EXTRA_HIDELOG = "de.blinkt.openvpn.showNoLogWindow"
        private const val REQUEST_PERMISSION = 70
    }
}
