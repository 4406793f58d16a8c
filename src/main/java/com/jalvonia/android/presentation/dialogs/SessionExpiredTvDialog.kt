/*
 * TV variant of the session-expired dialog: it is sized to its content, back press and outside
 * taps cannot close it, and it closes only after its button runs action.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogSessionExpiredTvBinding
import com.jalvonia.android.util.getPx

class SessionExpiredTvDialog(context: Context, action: () -> Unit) : Dialog(context) {

    init {
        val binding = DialogSessionExpiredTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val drawable = InsetDrawable(
            ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog_protocols),
            getPx(16)
        )

        // Both dimensions wrap content, unlike the full-width phone dialog.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(drawable)
        }

        // action runs before dismiss, so it executes while the dialog is still showing.
        binding.btnUpdateApp.setOnClickListener {
            action()
            dismiss()
        }

        // Back press and outside taps are ignored.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

    }
}
