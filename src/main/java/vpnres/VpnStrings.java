package vpnres;

import com.jalvonia.android.R;

/**
 * String ids of the VPN status notification.
 */
public abstract class VpnStrings {
    public static final int notifcation_title = R.string.notifcation_title;
}
