/*
 * Shows a confirmation panel that spans the window width and cannot be dismissed, calling
 * actionRestart when its button is pressed. Everything is wired in the initializer, so the dialog
 * is ready to show once constructed.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogConfirmRestartBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class FullWidthRestartDialog(
    context: Context,
    actionRestart: () -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogConfirmRestartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rootBackground = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val dp8 = 8.dpToPx()
        // The same 8.dpToPx() inset applies to all four sides, so with a full-width window the
        // drawn background stops short of the screen edges.
        val backgroundInsets = InsetDrawable(rootBackground, dp8)

        window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(backgroundInsets)
        }

        binding.btnRestartApp.setOnClickListener {
            actionRestart.invoke()
            dismiss()
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
