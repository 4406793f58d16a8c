package com.velvovik.adapters.applovin

import android.util.Log
import android.view.View
import com.applovin.impl.a3_2
import com.applovin.impl.a5_2
import com.applovin.impl.sdk.l_2
import com.applovin.impl.sdk.m_2
import com.applovin.impl.sdk.q_2
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.velvovik.mediation.api.MediationAdContentFactory

fun a3_2.getAdapterClassName(): String? {
    var name: String? = null
    try {
        val className = b()
        if (className != null && className.contains("MediationAdapter")) {
            name = className
        }
    } catch (_: Throwable) {
    }
    if (name == null && MediationAdContentFactory.instance.isDebugEnabled) {
        Log.e("CAS.AI_C", "Failed to get adapter class name")
    }
    return name
}

fun MaxAd.asAppLovinAd(): a3_2? {
    return this as? a3_2
}

fun a3_2.getAdView(): View? {
    return z()
}

// Calls the SDK's hidden (String, int) setter of the ad's base class through reflection
fun a3_2.setInternalAdValue(key: String, value: Int) {
    try {
        val method = a3_2::class.java.superclass
            .getDeclaredMethod("c", String::class.java, Int::class.java)
        method.isAccessible = true

        method.invoke(this, key, value)
    } catch (t: Throwable) {
        Log.w("CAS.AI_C", "setInternalAdValue failed", t)
    }
}

fun a3_2.clearAdValue() {
    setInternalAdValue("susaode", 0)
}

fun AppLovinSdk.removeWinningAd(adImpl: a3_2) {
    getTracker().a(adImpl)
    if (MediationAdContentFactory.instance.isDebugEnabled) {
        Log.d("CAS.AI_C", "Winning ad removed from AL tracker ${adImpl.adUnitId}")
    }
}

fun AppLovinSdk.getCoreSdk(): l_2 {
    return this.a()
}

fun AppLovinSdk.getTracker(): q_2 {
    return getCoreSdk().c0()
}

fun AppLovinSdk.getSettings(): a5_2 {
    return getCoreSdk().q0()
}

// Replaces the package name stored in a static field of the SDK through reflection
fun overridePackageName(packageName: String) {
    try {
        val field = m_2::class.java.getDeclaredField("j")
        field.isAccessible = true
        field[null] = packageName
    } catch (t: Throwable) {
        Log.w("CAS.AI_C", "Failed to override package name", t)
    }
}
