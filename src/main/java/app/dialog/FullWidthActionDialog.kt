/*
 * Shows a full-width, non-cancelable dialog whose single button runs the given action and then
 * dismisses it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogSessionExpiredBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class FullWidthActionDialog(
    context: Context,
    action: () -> Unit
) : Dialog(context) {

    init {
        val binding = DialogSessionExpiredBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bgDrawable = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val insetDrawable = InsetDrawable(bgDrawable, 16.dpToPx())

        window?.apply {
            // The width matches the parent and the height wraps the content, with the background
            // inset 16 dp on every side.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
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
