// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): extra data a handler sends with its load.
package com.mbridge.msdk.out;

import org.json.JSONObject;

public interface BaseExtraInterfaceForHandler {
    void setExtraInfo(JSONObject extraInfo);
}
