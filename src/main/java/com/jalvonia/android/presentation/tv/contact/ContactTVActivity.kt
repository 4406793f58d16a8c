/*
 * Shows a TV contact screen with formatted help text, a focusable back button and a QR code image
 * supplied by TaldaRexViewModel. onCreate inflates and sets the binding first, because the three
 * setup helpers after it all write to views through binding.
 */
package com.jalvonia.android.presentation.tv.contact

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import app.ui.binding.ActivityContactTvBinding
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import app.taldarex.TaldaRexViewModel
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources

class ContactTVActivity : BaseVpnActivity() {

    private val viewModel: TaldaRexViewModel by viewModels()

    private lateinit var binding: ActivityContactTvBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyContactLinkText()
        bindListeners()
        observeQrCode()
    }

    private fun applyContactLinkText() {
        // The olive color int is passed as a format argument into the string resource, and the
        // result is parsed as legacy-mode HTML so its markup renders as styled text.
        binding.tvInstructionHelp.text = HtmlCompat.fromHtml(
            getString(
                StringResources.label_contact_link,
                ContextCompat.getColor(this, ColorResources.olive)
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun bindListeners() {
        // Focus from D-pad navigation swaps the circle drawable behind the back icon between
        // focused and unfocused versions.
        binding.ivBack.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                binding.ivBackground.setBackgroundResource(
                    if (hasFocus) DrawableIds.focused_circle
                    else DrawableIds.not_focused_circle
                )
            }

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun observeQrCode() {
        // Null emissions are skipped, so the previous QR image stays on screen until a non-null
        // bitmap arrives.
        viewModel.qrFlow.collectWithLifecycleCoroutine(this, Lifecycle.State.STARTED) { bitmap ->
            bitmap?.let {
                binding.ivQrCode.setImageBitmap(it)
            }
        }
    }
}
