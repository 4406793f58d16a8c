/*
 * Shows a full-screen, non-cancelable dialog with two buttons. Both run actionSkip and dismiss,
 * and the update button also opens the store page from a coroutine on the main dispatcher.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.OutSupportDialogBinding
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.DrawableIds

class ProtocolsSkipDialog(
    context: Context,
    actionSkip: () -> Unit
) : Dialog(context) {

    init {
        val binding = OutSupportDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bgDrawable = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        // The inset is 8 dp here, and the layout fills the parent in both directions.
        val insetDrawable = InsetDrawable(bgDrawable, 8.dpToPx())

        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(insetDrawable)
        }

        binding.updateAppButton.setOnClickListener {
            // The dialog's context is passed along so the store page can be opened from it.
            onConfirmClick(actionSkip, context)
        }

        binding.exitButton.setOnClickListener {
            onSkipClick(actionSkip)
        }

        // Back presses and outside taps are ignored, so only the two buttons close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun onConfirmClick(actionSkip: () -> Unit, context: Context) {
        // The update button opens the store page. launch returns at once, so actionSkip and dismiss
        // run without waiting for the store or the delay.
        CoroutineScope(Dispatchers.Main).launch {
            // Dispatchers.Main posts the block instead of running it inline, so this call happens
            // after actionSkip and dismiss have already returned.
            AppLogger.openPlayStore(context)
            delay(1000)
        }
        actionSkip()
        dismiss()
    }

    /**
     * Does the same as the update button, except that it does not open the store.
     */
    fun onSkipClick(actionSkip: () -> Unit) {
        actionSkip()
        dismiss()
    }
}
