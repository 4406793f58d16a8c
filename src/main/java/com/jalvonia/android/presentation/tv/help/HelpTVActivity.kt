/*
 * Shows a TV help screen with a formatted help text, a QR code image and a back button. onCreate
 * inflates the binding and then renders the HTML help string, wires the back button and starts
 * collecting QR bitmaps from the view model. Each bitmap emitted replaces the image in ivQrCode.
 * Focus on the back button swaps the circle drawable behind it, and a click finishes the activity.
 */
package com.jalvonia.android.presentation.tv.help

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources
import app.ui.binding.HelpTvBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine

class HelpTVActivity : BaseVpnActivity() {

    private val viewModel: HelpTvViewModel by viewModels()
    private lateinit var binding: HelpTvBinding
    private lateinit var progressHud: KProgressHUD

    private fun applyHelpLabel() {
        progressHud = UiFeedback.createProgressHud(this)
        // The olive color int is passed as a format argument into the string resource, and the
        // result is parsed in legacy HTML mode into styled text.
        binding.tvInstructionHelp.text = HtmlCompat.fromHtml(
            getString(
                StringResources.label_help,
                ContextCompat.getColor(this, ColorResources.olive),
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )
    }

    private fun collectBitmaps() {
        viewModel.qrCodeFlow.collectWithLifecycleCoroutine(
            lifecycleOwner = this,
        ) {
            // A null emission is ignored, so the last QR code shown stays on screen.
            if (it != null) {
                binding.ivQrCode.setImageBitmap(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned first, because applyHelpLabel, bindListeners and
        // collectBitmaps all read this lateinit field and would throw if it were unset.
        binding = HelpTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyHelpLabel()
        bindListeners()
        collectBitmaps()
    }

    private fun bindListeners() = binding.run {
        with(binding) {
            // Both listeners go on ivBack, but the focus handler changes ivBackground, which is a
            // separate view.
            ivBack.setOnFocusChangeListener { v, hasFocus ->
                onCircleFocusChanged(v, hasFocus)
            }
            ivBack.setOnClickListener { v ->
                onBackClicked(v)
            }
        }
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onCircleFocusChanged(v: View, hasFocus: Boolean) {
        binding.ivBackground.setBackgroundResource(
            when (hasFocus) {
                // true gives focused_circle and false gives not_focused_circle, so every focus
                // change resets the background.
                true -> DrawableIds.focused_circle
                false -> DrawableIds.not_focused_circle
            },
        )
    }
}
