package com.velvovik.internal.content

import com.velvovik.mediation.core.MediationAd
import java.lang.ref.WeakReference

/** Starts the loader's next automatic load, if the loader is still there. */
internal class ReloadTask(private val loader: WeakReference<BaseAdLoader>) : Runnable {
    override fun run() {
        loader.get()?.startLoad(null, 2)
    }
}

/** Hands the loaded [ad] to the loader, if the loader is still there. */
internal class LoadedTask(private val loader: WeakReference<BaseAdLoader>, private val ad: MediationAd) : Runnable {
    override fun run() {
        loader.get()?.onAdReady(ad)
    }
}
