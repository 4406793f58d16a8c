/*
 * Shows a full-width dialog that back press and outside taps cannot close. Its single button runs
 * action and then dismisses, so the dialog cannot close without running action.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogSessionExpiredBinding
import com.jalvonia.android.util.getPx

class SessionExpiredDialog(context: Context, action: () -> Unit) : Dialog(context) {

    init {
        val binding = DialogSessionExpiredBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Insets the background by the getPx(16) value on each side.
        val drawable = InsetDrawable(
            ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog_protocols),
            getPx(16)
        )

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(drawable)
        }

        binding.btnUpdateApp.setOnClickListener {
            action()
            dismiss()
        }

        // Blocks back press and outside taps, so the user must press the button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

    }
}
