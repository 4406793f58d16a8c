// Stand-in for the Dravivan ad SDK (not served): what it reads of the device.
package com.dravivan.sdk.utils.device;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceUtil {
    private DeviceUtil() {}

    /** The device's total memory in MB, or 0 when it cannot be read. */
    public static int getTotalMemory(Context context) {
        if (context == null) return 0;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return 0;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return (int) (info.totalMem / (1024 * 1024));
    }
}
