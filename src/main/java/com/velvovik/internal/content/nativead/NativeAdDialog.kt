package com.velvovik.internal.content.nativead

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.velvovik.mediation.CasNativeAd

/**
 * A dialog that shows a native ad full screen. Its layout comes from [buildLayout]; a tap on the
 * view it is set as click listener of closes it, which tells the ad's listener the ad was
 * dismissed. [delay] is how long that view stays inactive after the dialog shows (ms).
 */
internal abstract class NativeAdDialog(
    activity: Activity,
    protected val adContent: CasNativeAd,
    protected val delay: Long,
    theme: Int
) : Dialog(activity, theme), View.OnClickListener {

    abstract fun buildLayout(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(buildLayout())
        setOnDismissListener { adContent.listener?.onAdDismissed(adContent) }
    }

    override fun onStart() {
        super.onStart()
        adContent.listener?.onAdShowed(adContent)
    }

    override fun onClick(view: View?) {
        dismiss()
    }
}
