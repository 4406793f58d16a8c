/*
 * Holds the conversions shared by the Pangle load listeners and the bidding-token callback.
 * Mediation banner requests become Pangle banner sizes, and Pangle error codes become mediation
 * errors, which failLoad forwards to a still-pending request. applyUserData pushes
 * request-supplied user data into the global Pangle config before a request is made.
 */
package com.velvovik.adapters.pangle

import ads.AdError
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.velvovik.mediation.core.MediationAdRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationBannerAdRequest

internal object PangleAdUtils {

    fun getBannerSize(request: MediationBannerAdRequest): PAGBannerSize {
        // Adaptive is tested before inline, so a size reporting both becomes an anchored adaptive
        // size; only non-adaptive, non-inline sizes fall through to the size type.
        return if (request.getAdSize().isAdaptive()) {
            PAGBannerSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                request.context,
                request.getAdSize().getWidth()
            )
        } else if (request.getAdSize().isInline()) {
            PAGBannerSize.getInlineAdaptiveBannerAdSize(
                request.getAdSize().getWidth(),
                request.getAdSize().getHeight()
            )
        } else {
            // Size types 1 and 2 pick the larger fixed formats; any other value falls back to
            // 320x50.
            when (request.getSizeType()) {
                1 -> PAGBannerSize.BANNER_W_728_H_90
                2 -> PAGBannerSize.BANNER_W_300_H_250
                else -> PAGBannerSize.BANNER_W_320_H_50
            }
        }
    }

    fun validateAd(request: MediationAdRequest, ad: PangleAd) {

    }

    // Maps Pangle error codes to mediation errors
    fun toMediationError(code: Int, message: String?): AdError {
        // Codes in 40000..49999 map to code 10 with Pangle's message. Unlisted codes keep the code
        // in the text, so code 3 with message "x" becomes "x Code: 3".
        return when (code) {
            -16,
            20001 -> AdError.NO_FILL

            -11 -> AdError.EXPIRED

            -2,
            601,
            602 -> AdError.NO_CONNECTION

            10000 -> AdError.NOT_INITIALIZED

            in 40000..49999 -> AdError(10, message)

            else -> AdError(0, "$message Code: $code")
        }
    }

    fun applyUserData(request: MediationAdRequest) {
        // When the request carries no user data string, the Pangle config is left untouched.
        val data = request.getString("pag_config_user_data") ?: return
        PAGConfig.setUserData(data)
    }

    /**
     * Passing a null, already consumed request makes this a no-op.
     */
    fun failLoad(request: MediationAdUnitRequest?, code: Int, message: String?) {
        request?.onFailure(
            toMediationError(code, message)
        )
    }
}
