/*
 * Shows Update and OK buttons in a wrap-content dialog, dims whichever button lacks focus, and
 * starts with focus on Update. Each button runs its callback and then dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogUpdateDataTvBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class UpdatePromptDialog(
    context: Context,
    actionUpdate: () -> Unit,
    actionConfirm: () -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogUpdateDataTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rootBackground = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val backgroundInsets = InsetDrawable(rootBackground, 16.dpToPx())

        window?.run {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(backgroundInsets)
        }

        // Alpha changes only on focus events, so a button keeps the layout's alpha until it first
        // gains or loses focus.
        binding.btnOk.setOnFocusChangeListener { v, focused -> onConfirmFocusChange(v, focused) }
        binding.btnUpdate.setOnFocusChangeListener { v, focused -> onUpdateFocusChange(v, focused) }
        binding.btnOk.setOnClickListener {
            actionConfirm.invoke()
            dismiss()
        }
        binding.btnUpdate.setOnClickListener {
            actionUpdate.invoke()
            dismiss()
        }

        // Unlike the other update dialog, cancelling is left at the Dialog default, so the back
        // key closes this one without running either callback.
        binding.btnUpdate.requestFocus()
    }

    private fun onConfirmFocusChange(view: View, focused: Boolean) {
        view.alpha = if (focused) 1f else 0.5f
    }

    private fun onUpdateFocusChange(view: View, focused: Boolean) {
        view.alpha = if (focused) 1f else 0.5f
    }
}
