/*
 * Holds the banner size for a banner or medium-rectangle request and keeps three values in step:
 * the size config, its integer size type and, except for native requests, the request format. The
 * constructor picks a starting size from the format. setBannerSize works out the type and format
 * again whenever a different size is set. performLoad copies size and type from another banner
 * request being loaded through this one. isRequestAllowed accepts a request only when it is a
 * banner request with an equal size, and the layout-param methods pass the current size and type
 * to AdViewUtils.
 */
package com.velvovik.internal.content.banner

import android.view.ViewGroup
import ads.AdTemplateConfig
import com.velvovik.internal.AdViewUtils
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.content.nativead.AdRequestBase
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.AdFormat

internal open class BannerAdRequest2(
    format: AdFormat,
    casId: String
) : AdRequestBase(format, casId), MediationBannerAdRequest {

    // Size type: 0 banner, 1 leaderboard, 2 medium rectangle, 3 any other size
    private var bannerSizeType: Int
    private var bannerSize: AdTemplateConfig

    init {
        // Native and medium-rectangle formats start as type 2, and every other format, inline
        // banner included, starts as type 0. So the starting size is only MEDIUM_RECTANGLE or
        // BANNER until setBannerSize or performLoad changes it.
        bannerSizeType = if (format == AdFormat.MEDIUM_RECTANGLE
            || format == AdFormat.NATIVE) 2
        else 0
        bannerSize = if (bannerSizeType == 2) {
            AdTemplateConfig.MEDIUM_RECTANGLE
        } else AdTemplateConfig.BANNER
    }

    /**
     * Runs the base load first. When the incoming request is also a banner request, it then takes
     * that request's size and type directly, bypassing setBannerSize, so the format is not worked
     * out again.
     */
    override fun performLoad(request: BaseContentRequest) {
        super.performLoad(request)
        if (request is MediationBannerAdRequest) {
            val request = request as MediationBannerAdRequest
            bannerSize = request.getBannerSize()
            bannerSizeType = request.getBannerSizeType()
        }
    }

    override fun onBannerAdLoaded(ad: MediationBannerAd) {
        onAdLoaded(ad, null)
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return AdViewUtils.createLayoutParams(
            bannerSize, context, bannerSizeType
        )
    }

    override fun createFullLayoutParams(): ViewGroup.LayoutParams {
        return AdViewUtils.createFullLayoutParams(bannerSize, context)
    }

    override fun getBannerSizeType(): Int {
        return bannerSizeType
    }

    override fun setBannerSize(value: AdTemplateConfig) {
        // Setting an equal size does nothing, so type and format are recomputed only on a real
        // change.
        if (bannerSize != value) {
            bannerSize = value
            // The type comes from the base config, not from the value itself: a size whose
            // baseConfig() is LEADERBOARD gets type 1, and any base other than the three named
            // ones gets 3.
            val baseSize = value.baseConfig()
            val bannerType = if (baseSize == AdTemplateConfig.BANNER) {
                0
            } else if (baseSize == AdTemplateConfig.LEADERBOARD) {
                1
            } else if (baseSize == AdTemplateConfig.MEDIUM_RECTANGLE) {
                2
            } else 3
            bannerSizeType = bannerType
            // Native requests keep their format whatever size is set. Otherwise type 2 is checked
            // before inline, so an inline config based on MEDIUM_RECTANGLE still becomes
            // MEDIUM_RECTANGLE, and a non-inline config based on LEADERBOARD becomes BANNER.
            if (format != AdFormat.NATIVE) {
                format = when {
                    bannerType == 2 -> {
                        AdFormat.MEDIUM_RECTANGLE
                    }
                    value.isInline() -> {
                        AdFormat.INLINE_BANNER
                    }
                    else -> AdFormat.BANNER
                }
            }
        }
    }

    override fun getBannerSize(): AdTemplateConfig {
        return bannerSize
    }

    /**
     * Sizes must be equal, so a LEADERBOARD banner request is refused by an instance holding
     * BANNER.
     */
    override fun isRequestAllowed(request: BaseContentRequest): Boolean {
        return request is MediationBannerAdRequest 
            && request.getBannerSize() == bannerSize
    }
}
