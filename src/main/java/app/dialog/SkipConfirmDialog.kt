/*
 * Asks the user to confirm skipping, in a wrap-content dialog that cannot be dismissed by a back
 * press or an outside touch.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogConfirmRegionTvBinding
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

class SkipConfirmDialog(
    context: Context,
    actionSkip: () -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogConfirmRegionTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rootBackground = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val backgroundInsets = InsetDrawable(rootBackground, 16.dpToPx())
        window?.run {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(backgroundInsets)
        }

        // The button bound as btnRestartApp is the only exit; it runs actionSkip and then
        // dismisses, so a throwing actionSkip leaves the dialog open.
        binding.btnRestartApp.setOnClickListener {
            actionSkip()
            dismiss()
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
