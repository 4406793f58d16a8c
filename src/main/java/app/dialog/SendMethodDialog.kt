/*
 * Lets the user pick email or app as the support contact type and reports the choice through
 * actionSend. The two options act as a radio pair: each click checks one, unchecks the other and
 * records it in selected. onSendClick passes selected on before dismissing, and the close icon
 * dismisses without calling actionSend.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.SendLogsDialogBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class SendMethodDialog(
    context: Context,
    private val actionSend: (SupportContactType) -> Unit
) : Dialog(context) {
    /**
     * Email is the default, so sending without touching either option reports EMAIL. The checked
     * state shown when the dialog opens comes from the layout, not from this field.
     */
    private var selected = SupportContactType.EMAIL

    init {
        val binding = SendLogsDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bgDrawable = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val insetDrawable = InsetDrawable(bgDrawable, 8.dpToPx())

        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(insetDrawable)
        }

        binding.sendEmail.setOnClickListener {
            onEmailSelected(binding)
        }

        binding.sendApp.setOnClickListener {
            onAppSelected(binding)
        }

        binding.btnSend.setOnClickListener {
            onSendClick()
        }

        binding.ivClose.setOnClickListener {
            onCancelClick()
        }

        // Back presses and outside taps are ignored, so the send button and the close icon are the
        // only ways out here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun onEmailSelected(binding: SendLogsDialogBinding) {
        binding.sendEmail.isChecked = true
        binding.sendApp.isChecked = false
        selected = SupportContactType.EMAIL
    }

    private fun onAppSelected(binding: SendLogsDialogBinding) {
        binding.sendApp.isChecked = true
        binding.sendEmail.isChecked = false
        selected = SupportContactType.APP
    }

    private fun onSendClick() {
        // The choice is reported before dismiss, while the dialog is still showing.
        actionSend(selected)
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
