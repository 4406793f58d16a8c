/*
 * Builds a wrap-content confirmation dialog whose send button has focus on open. Confirming runs
 * actionSend and then dismisses, and the close image only dismisses. When the close image gains or
 * loses focus, the circle drawn behind it is swapped.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogSendLogsTvBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class FocusableConfirmDialog(
    context: Context,
    actionSend: () -> Unit
) : Dialog(context) {

    init {
        val binding = DialogSendLogsTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bgDrawable = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        // The background is inset 16 dp on every side.
        val insetDrawable = InsetDrawable(bgDrawable, 16.dpToPx())

        window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(insetDrawable)
        }

        // Focus starts on the send button rather than on the close image.
        binding.sendButton.requestFocus()

        binding.closeImage.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(binding, hasFocus)
        }

        binding.sendButton.setOnClickListener {
            onConfirmClick(actionSend)
        }

        binding.closeImage.setOnClickListener {
            onCancelClick()
        }
    }

    private fun onFocusChanged(binding: DialogSendLogsTvBinding, hasFocus: Boolean) {
        // A focused close icon gets the focused circle behind it, and losing focus restores the
        // plain one.
        val focusDrawable = if (hasFocus) DrawableIds.focused_circle else DrawableIds.not_focused_circle
        binding.closeBackgroundImage.setBackgroundResource(focusDrawable)
    }

    private fun onConfirmClick(actionSend: () -> Unit) {
        // actionSend runs before dismiss, so it executes while the dialog is still showing.
        actionSend()
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
