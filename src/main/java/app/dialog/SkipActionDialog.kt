/*
 * Shows a full-width, non-cancelable dialog whose only button runs actionSkip and then dismisses
 * it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogConfirmRegionBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class SkipActionDialog(
    context: Context,
    actionSkip: () -> Unit
) : Dialog(context) {

    init {
        val binding = DialogConfirmRegionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Create bg drawable with inset
        val bgDrawable = InsetDrawable(
            ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols),
            8.dpToPx()
        )

        // Configure window
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(bgDrawable)
        }

        // The restart button is wired to actionSkip, and the caller decides what that does.
        binding.btnRestartApp.setOnClickListener {
            onSkipClick(actionSkip)
        }

        // Back presses and outside taps are ignored, so in this code the button is the only
        // control that closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun onSkipClick(actionSkip: () -> Unit) {
        // actionSkip runs while the dialog is still showing, and dismiss follows.
        actionSkip()
        dismiss()
    }
}
