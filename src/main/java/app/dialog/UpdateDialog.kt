/*
 * Offers a full-width choice between updating and confirming, calling actionUpdate or
 * actionConfirm respectively and then closing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogUpdateDataBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class UpdateDialog(
    context: Context,
    actionUpdate: () -> Unit,
    actionConfirm: () -> Unit
) : Dialog(context) {

    init {
        val binding = DialogUpdateDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rootBackground = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val dp8 = 8.dpToPx()
        // An 8.dpToPx() inset on all sides keeps the drawn panel off the screen edges even though
        // the window is MATCH_PARENT wide.
        val backgroundInsets = InsetDrawable(rootBackground, dp8)

        window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(backgroundInsets)
        }
        binding.btnOk.setOnClickListener {
            actionConfirm.invoke()
            dismiss()
        }
        binding.btnUpdate.setOnClickListener {
            actionUpdate.invoke()
            dismiss()
        }

        // With cancelling disabled, the two buttons are the only ways for the user to close the
        // dialog, so exactly one callback runs each time the user closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
