/*
 * Shows a full-width informational dialog with a single exit button that only dismisses it. It
 * sets no cancel flags, so the Dialog defaults apply.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.NoInternetDialogBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class ProtocolsInfoDialog(context: Context) : Dialog(context) {
    init {
        val binding = NoInternetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bgDrawable = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        // The background is inset 16 dp on every side.
        val insetDrawable = InsetDrawable(bgDrawable, 16.dpToPx())

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(insetDrawable)
        }
        // Closing reports nothing to any caller.
        binding.exitButton.setOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }
}
