/*
 * Shows a wrap-content restart confirmation with a 16.dpToPx() margin on every side, calling
 * actionRestart and closing when its button is pressed.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogConfirmRestartTvBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class RestartDialog(
    context: Context,
    actionRestart: () -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogConfirmRestartTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rootBackground = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val dp16 = 16.dpToPx()
        val backgroundInsets = InsetDrawable(rootBackground, dp16)

        window?.run {
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(backgroundInsets)
        }

        binding.btnRestartApp.setOnClickListener {
            actionRestart.invoke()
            dismiss()
        }

        // Back presses and outside touches are both blocked, so the user can only leave through
        // the button, which runs actionRestart first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
