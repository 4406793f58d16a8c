package res;

import com.jalvonia.android.R;

/**
 * Drawable ids of the VPN service notifications.
 */
public abstract class Drawables {
    public static final int ic_stat_vpn = R.drawable.ic_stat_vpn;
}
