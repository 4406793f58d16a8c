/*
 * Shows a full-screen dialog with a done button that only dismisses it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.AutoRenewInfoBinding
import com.jalvonia.android.util.pxToDp
import app.res.DrawableIds

class SimpleDismissDialog(context: Context): Dialog(context) {
    init {
        val binding = AutoRenewInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Uses the shape_bg_dialog_8 background instead of the protocols shape, and fills the
        // parent in both directions.
        val bgDrawable = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_8)
        val insetDrawable = InsetDrawable(bgDrawable, 0.pxToDp())

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(insetDrawable)
        }

        // The done button is the only listener bound here. No cancel flags are set, so the Dialog
        // defaults apply.
        binding.tvDone.setOnClickListener {
            onCloseClick()
        }
    }

    private fun onCloseClick() {
        // Only closes the dialog; no callback is reported.
        this.dismiss()
    }
}
