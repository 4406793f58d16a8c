/*
 * Builds the popup native ad layout for a translucent dialog. A dimmed full-screen backdrop holds
 * a vertical column with an app header bar on top and a white rounded card below that takes the
 * remaining height. The card hosts a NativeAdView sized to the screen in dp and bound through the
 * view's renderer with text binding on. The header shows the app icon, label and an arrow. It
 * becomes clickable, with the dialog as listener, only after the delay given to the base class,
 * and only if the dialog is still showing.
 */
package com.velvovik.internal.content.nativead

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velvovik.mediation.CasNativeAd
import com.velvovik.sdk.android.R
import com.velvovik.sdk.base.MainExecutor
import com.velvovik.sdk.nativead.NativeAdView
import adview.AdTemplateConfig
import kotlin.math.roundToInt

internal class NativeAdPopupDialog(activity: Activity, adContent: CasNativeAd) :
    NativeAdDialog(activity, adContent, 3000L, android.R.style.Theme_Translucent_NoTitleBar) {

    override fun buildLayout(): View {
        val dm = context.getResources().displayMetrics

        val root = FrameLayout(context)
        root.setLayoutParams(FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        root.setBackgroundColor(Color.argb(70, 0, 0, 0))

        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        column.setLayoutParams(FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        // Dp values are converted with +0.5 rounding: at density 3, 6dp gives 18.5 and truncates
        // to 18 px.
        val headerMargin = (6f * dm.density + 0.5f).toInt()
        // The header is narrowed by 15% of the screen width and shifted right by the same margin,
        // so its right edge meets the screen edge. At 1080 px, an inset of 162 gives a 918 px
        // header.
        val horizontalInset = (dm.widthPixels * 0.15f).toInt()

        val headerView = createHeaderView(dm)
        val headerParams = LinearLayout.LayoutParams(
            dm.widthPixels - horizontalInset, WRAP_CONTENT
        )
        headerParams.setMargins(horizontalInset, 0, 0, headerMargin)
        headerView.setLayoutParams(headerParams)

        val adCornerRadius = (14f * dm.density + 0.5f).toInt().toFloat()
        val adContainerBg = GradientDrawable()
        adContainerBg.cornerRadius = adCornerRadius
        adContainerBg.setColor(Color.WHITE)

        val adContainer = FrameLayout(context)
        // Zero height with weight 1 makes the card fill whatever height the header leaves in the
        // column.
        adContainer.setLayoutParams(LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        adContainer.setBackground(adContainerBg)
        // Clipping to the outline keeps the ad content inside the rounded corners of the
        // background.
        adContainer.setClipToOutline(true)

        val adView = NativeAdView(context)
        // The template size is given in dp; for example, 1080 px at density 3 becomes 360.
        val size = AdTemplateConfig.of(
            (dm.widthPixels / dm.density).roundToInt(),
            (dm.heightPixels / dm.density).roundToInt()
        )
        adView.setAdTemplateSize(size)
        // Ad choices gravity 0 places the overlay top-left, and text assets are bound as well.
        adView.renderer.bindAd(adView, adContent, 0, true)

        val adPadding = (5f / dm.density).roundToInt()
        adView.setPadding(adPadding, adPadding, adPadding, adPadding)

        adContainer.addView(adView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        column.addView(headerView)
        column.addView(adContainer)
        root.addView(column)
        return root
    }

    private fun createHeaderView(dm: DisplayMetrics): LinearLayout {
        val headerRadius = (18f * dm.density + 0.5f).toInt().toFloat()

        val headerBg = GradientDrawable()
        headerBg.setColor(Color.argb(235, 245, 245, 245))
        // Corner pairs go top-left, top-right, bottom-right, bottom-left. Only the left corners
        // are rounded, and the right side stays square against the screen edge.
        headerBg.cornerRadii = floatArrayOf(
            headerRadius, headerRadius,
            0f, 0f, 0f, 0f,
            headerRadius, headerRadius
        )
        val header = LinearLayout(context)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        header.setBackground(headerBg)

        val paddingH = (12f * dm.density + 0.5f).toInt()
        val paddingV = (10f * dm.density + 0.5f).toInt()
        header.setPadding(
            paddingH, paddingV,
            (4f * dm.density + 0.5f).toInt(), paddingV
        )

        val appInfo = context.applicationInfo
        // If the icon lookup fails, the header just has no icon and the label is still added.
        try {
            val appIcon = context.packageManager.getApplicationIcon(appInfo)
            val iconView = ImageView(context)
            iconView.setImageDrawable(appIcon)
            val iconSize = (22f * dm.density + 0.5f).toInt()
            val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
            iconParams.rightMargin = (10f * dm.density + 0.5f).toInt()
            header.addView(iconView, iconParams)
        } catch (ignore: Throwable) {
        }

        // A failed label lookup falls back to an empty name instead of aborting the layout.
        val appName = try {
            context.packageManager.getApplicationLabel(appInfo).toString()
        } catch (ignore: Throwable) {
            ""
        }
        val label = TextView(context)
        label.text = appName
        label.setTextColor(Color.BLACK)
        label.textSize = 16f
        label.maxLines = 1
        // Zero width with weight 1 lets the single-line label take the space between icon and
        // arrow.
        val labelParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)
        header.addView(label, labelParams)

        val arrowColor = Color.rgb(0x1A, 0x73, 0xE8)
        val arrow = ImageView(context)
        arrow.setImageResource(R.drawable.cas_ip_ic_arrow_right)
        arrow.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
        arrow.setEnabled(false) // enabled once the delay has passed

        val arrowMargin = (dm.widthPixels * 0.10f).toInt()
        val arrowSize = (26f * dm.density + 0.5f).toInt()
        val arrowParams = LinearLayout.LayoutParams(arrowSize, arrowSize)
        arrowParams.leftMargin = (8f * dm.density + 0.5f).toInt()
        arrowParams.rightMargin = arrowMargin
        header.addView(arrow, arrowParams)

        // The isShowing check keeps a dialog dismissed before the delay from getting a click
        // listener.
        MainExecutor.runDelayed(delay.toInt()) {
            if (isShowing) {
                arrow.isEnabled = true
                header.setOnClickListener(this)
            }
        }
        return header
    }
}
