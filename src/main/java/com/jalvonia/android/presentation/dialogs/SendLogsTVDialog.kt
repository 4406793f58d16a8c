/*
 * TV variant of the send-logs dialog with no send type to choose. Send calls actionSend and
 * dismisses, close only dismisses, and focus changes how the close icon looks.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogSendLogsTvBinding
import com.jalvonia.android.util.getPx

class SendLogsTVDialog(
    context: Context,
    actionSend: () -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogSendLogsTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val drawable = InsetDrawable(
            ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog_protocols),
            getPx(16)
        )

        window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(drawable)
        }

        // Gives the Send button initial focus, so remote navigation starts there.
        binding.btnSend.requestFocus()

        // Swaps the circle behind the close icon between the focused and unfocused drawables as
        // focus moves.
        binding.ivClose.setOnFocusChangeListener { _, hasFocus ->
            binding.ivCloseBackground.setBackgroundResource(
                if (hasFocus) {
                    R.drawable.focused_circle
                } else {
                    R.drawable.not_focused_circle
                }
            )
        }

        binding.btnSend.setOnClickListener {
            actionSend()
            dismiss()
        }

        // There is no setCancelable(false) here, so back press can also close the dialog without
        // calling actionSend.
        binding.ivClose.setOnClickListener {
            dismiss()
        }

    }
}
