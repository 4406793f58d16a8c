/*
 * Lets the user choose whether logs go by email or by app, and passes that choice to actionSend
 * when Send is pressed. The close icon dismisses without calling actionSend.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogSendLogsBinding
import com.jalvonia.android.util.getPx

class SendLogsDialog(
    context: Context,
    actionSend: (type: LogsSendType) -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogSendLogsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val drawable = InsetDrawable(
            ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog_protocols),
            getPx(8)
        )

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(drawable)
        }

        // The click listeners below share this value, and it stays EMAIL if neither option is
        // tapped before Send.
        var sendType = LogsSendType.EMAIL

        // Each option checks itself and clears the other, so only one stays checked and it matches
        // sendType.
        binding.sendEmail.setOnClickListener {
            binding.sendEmail.isChecked = true
            binding.sendApp.isChecked = false
            sendType = LogsSendType.EMAIL
        }
        binding.sendApp.setOnClickListener {
            binding.sendApp.isChecked = true
            binding.sendEmail.isChecked = false
            sendType = LogsSendType.APP
        }

        binding.btnSend.setOnClickListener {
            actionSend(sendType)
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Only Send and the close icon can dismiss the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

    }
}
