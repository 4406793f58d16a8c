package vpnres;

import com.jalvonia.android.R;

/**
 * Drawable ids of the VPN status notification.
 */
public abstract class VpnDrawables {
    public static final int ic_stat_vpn = R.drawable.ic_stat_vpn;
}
