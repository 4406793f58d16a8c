/*
 * Shows a non-cancelable dialog sized to its content whose single button runs the given action and
 * then dismisses it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogSessionExpiredTvBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class WrapContentActionDialog(
    context: Context,
    action: () -> Unit
) : Dialog(context) {

    init {
        val binding = DialogSessionExpiredTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bgDrawable = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        // The background is inset 16 dp on every side.
        val insetDrawable = InsetDrawable(bgDrawable, 16.dpToPx())

        window?.apply {
            // Both the width and the height wrap the content instead of matching the parent.
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(insetDrawable)
        }

        binding.updateAppButton.setOnClickListener {
            onActionClick(action)
        }

        // Back presses and outside taps are ignored, so in this code only the button closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun onActionClick(action: () -> Unit) {
        // The action runs before dismiss.
        action()
        dismiss()
    }
}
