/*
 * Shows a legal or help document in a WebView, with a title and a back button, based on a
 * DocumentType passed in the launching intent. onCreate must assign the lateinit binding before
 * loadContent runs, because loadContent and the listeners all read it. loadContent creates the
 * progress HUD, reads the extra, sets up the WebView and its client, then picks the title and URL
 * by document type. The client shows the HUD when it takes over a link and dismisses it when a
 * page finishes.
 */
package com.jalvonia.android.presentation.tv.privacy

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.PrivacyTvBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.showHudSafely
import logging.Logger
import legal.DocumentType
import app.res.DrawableIds

class PrivacyActivityTV : BaseVpnActivity() {
    private lateinit var binding: PrivacyTvBinding
    private var progressHud: KProgressHUD? = null

    private fun loadContent() {
        progressHud = UiFeedback.createProgressHud(this@PrivacyActivityTV)

        // Get the received data.
        val documentType: DocumentType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used. Below that, the untyped call is cast with
            // as?, so a missing extra or one of another type gives null.
            intent.getSerializableExtra(
                "terms_privacy_key",
                DocumentType::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(
                "terms_privacy_key",
            ) as? DocumentType
        }

        // Configure the web view.
        binding.contentWebView.settings.javaScriptEnabled = true
        // DOM storage and a wide viewport let the page use localStorage and its viewport meta tag,
        // and with overview mode below, wide pages are zoomed out to the screen width.
        binding.contentWebView.settings.domStorageEnabled = true
        binding.contentWebView.settings.useWideViewPort = true

        // Zoom out the content to fit the screen width.
        binding.contentWebView.settings.loadWithOverviewMode = true

        binding.contentWebView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                Logger.log(tag = "PrivacyActivityTV", msg = "webView_error: " + error?.description)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressHud?.dismissHudSafely(this@PrivacyActivityTV)
            }

            // Returning true keeps every link inside this client: the HUD is shown and the URL is
            // loaded into the same view, so onPageFinished later dismisses the HUD.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                progressHud?.showHudSafely(this@PrivacyActivityTV)
                view?.loadUrl(request?.url.toString())
                return true
            }
        }

        // The client is already installed when a null type returns here, so the view stays empty
        // and the title keeps its layout text.
        if (documentType == null) return

        when (documentType) {
            // These types use the direct url and fall back to the urlRes string resource when url
            // is empty. The info types below load url with no fallback.
            DocumentType.TERMS,
            DocumentType.PRIVACY,
            DocumentType.RESTORE,
            -> {
                // Change title header.
                binding.tvPrivacyTitle.text = getString(documentType.titleRes)
                // Load url to webView .
                if (documentType.url.isNotEmpty()) {
                    binding.contentWebView.loadUrl(documentType.url)
                } else {
                    binding.contentWebView.loadUrl(
                        getString(documentType.urlRes),
                    )
                }
            }
            DocumentType.PRIVACY_INFO,
            DocumentType.TERMS_INFO,
            DocumentType.LEGAL_INFO,
            DocumentType.HELP_INFO,
            -> {
                // Change title header.
                binding.tvPrivacyTitle.text = getString(documentType.titleRes)
                // Load url to webView .
                binding.contentWebView.loadUrl(documentType.url)
            }
            else -> {} // Do nothing
        }
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.ivBack.setOnFocusChangeListener(::onFocusChanged)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    /**
     * Focus on the back button swaps the circle drawable behind it, so the focused state is
     * visible on screen.
     */
    private fun onFocusChanged(@Suppress("UNUSED_PARAMETER") view: View, isFocused: Boolean) {
        binding.ivBackground.setBackgroundResource(
            if (isFocused) DrawableIds.focused_circle else DrawableIds.not_focused_circle,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivacyTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadContent()

        setupClickListeners()
    }
}
