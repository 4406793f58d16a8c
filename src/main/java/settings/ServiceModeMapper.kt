package settings

/**
 * Maps the stored connection mode to the mode number the OpenVPN service takes: 0 normal,
 * 1 with LAN access, 2 kill switch (blocks traffic outside the tunnel).
 */
object ServiceModeMapper {
    const val MODE_NORMAL = 0
    const val MODE_LAN_ACCESS = 1
    const val MODE_KILL_SWITCH = 2

    fun map(mode: String?): Int = when (mode?.lowercase()) {
        "lan", "lan_access" -> MODE_LAN_ACCESS
        "kill_switch", "killswitch" -> MODE_KILL_SWITCH
        else -> MODE_NORMAL
    }
}
