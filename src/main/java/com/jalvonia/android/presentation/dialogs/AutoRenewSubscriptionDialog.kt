/*
 * Shows a full-screen info dialog built from a view binding, whose only wired action is the done
 * view, which dismisses it.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogAutoRenewInfoBinding
import com.jalvonia.android.util.dpToPx

class AutoRenewSubscriptionDialog(context: Context) : Dialog(context) {

    init {
        val view = DialogAutoRenewInfoBinding.inflate(layoutInflater)
        setContentView(view.root)

        val background = InsetDrawable(
            ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog_8),
            0.dpToPx(),
        )

        // The safe call skips sizing and the background when window is null; MATCH_PARENT on both
        // axes makes the dialog fill the screen.
        window?.run {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(background)
        }

        view.tvDone.setOnClickListener {
            dismiss()
        }
    }
}
