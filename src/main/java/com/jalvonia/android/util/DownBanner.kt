/*
 * Shows a banner whose texts and visibility follow the user's authentication and data usage.
 * checkUser picks a DownBannerStyle from the given Authentication and DataUsage, or from the
 * repositories when either is missing. It then calls show, which fills the title and body views
 * and shows or collapses the banner layout. checkUser stores the Authentication in the
 * authentication property before calling show, because the Expire case reads the day count from
 * that property.
 */
package com.jalvonia.android.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.jalvonia.android.R
import com.jalvonia.android.databinding.ContentDownBannerBinding
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.DataUsage
import app.auth.AuthenticationRepository
import com.jalvonia.android.repository.dataUsage.DataUsageRepository
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownBanner : FrameLayout {
    /**
     * Each value selects one title and body pair in show; Hide also collapses the layout with
     * GONE.
     */
    enum class DownBannerStyle {
        Free,
        Expire,
        Limited,
        Limit,
        Hide
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    private lateinit var binding: ContentDownBannerBinding

    /**
     * Both constructors call this, so binding is set before compact or show can touch it.
     */
    private fun init(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        binding = ContentDownBannerBinding.inflate(layoutInflater, this, true)
    }

    /**
     * The initial false does not run the setter, so the inflated layout widths stay until compact
     * is first assigned.
     */
    var compact: Boolean = false
        set(value) {
            if (value) {
                binding.linearLayout7.layoutParams.width = WRAP_CONTENT
                binding.parent.layoutParams.width = WRAP_CONTENT
            } else {
                binding.linearLayout7.layoutParams.width = 0
                binding.parent.layoutParams.width = MATCH_PARENT
            }
            field = value
        }

    var authentication: Authentication? = null
    fun checkUser(authentication: Authentication? = null, dataUsage: DataUsage? = null) {
        // Runs on the main dispatcher, so the repository reads and the view updates in show happen
        // on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            var auth = authentication
            var usage = dataUsage
            // If either argument is null, both are replaced from the repositories, so a non-null
            // argument passed with a null one is dropped.
            if (authentication == null || dataUsage == null) {
                auth = AuthenticationRepository.getInstance().authentication
                usage = DataUsageRepository.instance.dataUsage
            }
            if (auth != null) {
                this@DownBanner.authentication = auth
                // Branch order settles overlaps: a non-pro user at 12 GiB passes both usage tests
                // and gets Limited, and at 7 GiB gets Limit. Pro users skip the usage tests and
                // get Expire when expiryDateInDays is 7 or less (for example 3); otherwise they
                // get Hide.
                usage?.let {
                    // 10 GiB used: limit reached; 6 GiB used: limit nearly reached
                    if (!auth.isPro() && it.radUsage >= 10 * 1024 * 1024 * 1024L) {
                        show(DownBannerStyle.Limited)
                    } else if (!auth.isPro() && it.radUsage >= 6 * 1024 * 1024 * 1024L) {
                        show(DownBannerStyle.Limit)
                    } else if (auth.isPro() && auth.expiryDateInDays != null && auth.expiryDateInDays!! <= 7) {
                        show(DownBannerStyle.Expire)
                    } else if (!auth.isPro()) {
                        show(DownBannerStyle.Free)
                    } else {
                        show(DownBannerStyle.Hide)
                    }
                } ?: run {
                    // Without usage data only the expiry and plan checks apply, in the same order
                    // as above.
                    if (auth.isPro() && auth.expiryDateInDays != null && auth.expiryDateInDays!! <= 7) {
                        show(DownBannerStyle.Expire)
                    } else if (!auth.isPro()) {
                        show(DownBannerStyle.Free)
                    } else {
                        show(DownBannerStyle.Hide)
                    }
                }
            } else {
                // No authentication means no banner, and the authentication property keeps its
                // previous value.
                show(DownBannerStyle.Hide)
            }
        }
    }

    fun show(type: DownBannerStyle) {
        val title: String
        var body: String

        when (type) {
            DownBannerStyle.Free -> {
                title = context.getString(R.string.banner_upgrade_plan_title)
                body = context.getString(R.string.banner_upgrade_plan_body)
                binding.bannerLayout.visibility = View.VISIBLE
            }
            DownBannerStyle.Expire -> {
                title = context.getString(R.string.upgrade_now)
                body = context.getString(R.string.banner_expire_body_soon)
                // An expiryDateInDays of 1 gives the singular day string and 5 gives days; with
                // authentication null the generic soon body stays.
                var days = context.getString(R.string.days)
                authentication?.let {
                    if (it.expiryDateInDays != null && it.expiryDateInDays == 1) {
                        days = context.getString(R.string.day)
                        body = context.getString(
                            R.string.banner_expire_body,
                            it.expiryDateInDays,
                            days
                        )
                    } else {
                        body = context.getString(
                            R.string.banner_expire_body,
                            it.expiryDateInDays,
                            days
                        )
                    }
                }
                binding.bannerLayout.visibility = View.VISIBLE
            }
            DownBannerStyle.Limited -> {
                title = context.getString(R.string.upgrade_now)
                body = context.getString(R.string.banner_limit_off_body)
                binding.bannerLayout.visibility = View.VISIBLE
            }
            DownBannerStyle.Limit -> {
                title = context.getString(R.string.upgrade_now)
                body = context.getString(R.string.banner_limit_almost_body)
                binding.bannerLayout.visibility = View.VISIBLE
            }
            DownBannerStyle.Hide -> {
                // Empty strings are still written below, so text left from an earlier style is
                // cleared.
                binding.bannerLayout.visibility = View.GONE
                title = ""
                body = ""
            }
        }

        binding.titleTextView.text = title
        binding.bodyTextView.text = body
    }
}
