// Stand-in for the ironSource SDK (part of com.unity3d.ads-mediation:mediation-sdk, not served): the kind of a custom network's load failure.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public enum AdapterErrorType {
    ADAPTER_ERROR_TYPE_NO_FILL,
    ADAPTER_ERROR_TYPE_AD_EXPIRED,
    ADAPTER_ERROR_TYPE_INTERNAL
}
