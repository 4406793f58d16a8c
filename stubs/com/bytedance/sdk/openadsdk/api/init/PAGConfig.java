// Stand-in for the Pangle ads SDK (com.pangle.global:pag-sdk, not served): the SDK's settings the adapters set.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private static volatile String userData;

    private PAGConfig() {}

    public static void setUserData(String data) {
        userData = data;
    }

    public static String getUserData() {
        return userData;
    }
}
