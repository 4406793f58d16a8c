/*
 * Builds a modal dialog from ExpirePlanDialogBinding that can be closed only through its two
 * controls: the premium button invokes the supplied action and then dismisses, and ivBack just
 * dismisses. The init block inflates the layout, sizes the window to wrap its content, sets the
 * inset background and turns off cancelling. It then hands the binding to bindListeners, which
 * wires the clicks and the focus listeners. Those listeners swap ivBack's circle drawable and the
 * button's tint as each control gains or loses focus.
 */
package premium

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.res.ColorResources
import app.res.DrawableIds
import app.ui.binding.ExpirePlanDialogBinding
import com.jalvonia.android.util.dpToPx

// Non-cancelable dialog whose premium button runs the action.
class ProtocolDialog(context: Context, action: () -> Unit) : Dialog(context) {

    init {
        val binding = ExpirePlanDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val margin = 0.dpToPx()
        // The dialog background is wrapped in an InsetDrawable whose inset is 0.dpToPx().
        val inset = InsetDrawable(
            ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols),
            margin
        )
        window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(inset)
        }

        // bindListeners, called below, sets another click listener on this same button, and a View
        // keeps one OnClickListener, so onActionClick is the one that runs.
        binding.btnBecomePremium.setOnClickListener { onPositiveClick(action, this, it) }
        // With both flags off, back presses and outside touches leave the dialog open, so only the
        // click handlers dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindListeners(binding, action)
    }

    // run the action and dismiss the dialog.
    private fun onPositiveClick(action: () -> Unit, dialog: ProtocolDialog, view: View) {
        // The action runs before dismiss, so if it throws, the dialog stays showing.
        action.invoke()
        dialog.dismiss()
    }

    private fun updateCircleBackground(
        binding: ExpirePlanDialogBinding, view: View, hasFocus: Boolean
    ) {
        binding.ivBackground.setBackgroundResource(
            if (hasFocus) DrawableIds.focused_circle
            else DrawableIds.not_focused_circle
        )
    }

    // update the button tint color.
    private fun updateTint(
        binding: ExpirePlanDialogBinding, dialog: ProtocolDialog, view: View, hasFocus: Boolean
    ) {
        // The colour is read from the dialog's context: limerick while the button has focus, olive
        // otherwise.
        binding.btnBecomePremium.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                dialog.context,
                if (hasFocus) ColorResources.limerick
                else ColorResources.olive
            )
        )
    }

    // run the action and dismiss the dialog.
    private fun onActionClick(action: () -> Unit, dialog: ProtocolDialog, view: View) {
        action.invoke()
        dialog.dismiss()
    }

    // dismiss the dialog.
    private fun onCancelClick(dialog: ProtocolDialog, view: View) {
        dialog.dismiss()
    }

    // bind the dialog views.
    private fun bindListeners(binding: ExpirePlanDialogBinding, action: () -> Unit) {
        binding.ivBack.setOnFocusChangeListener { view, hasFocus ->
            updateCircleBackground(binding = binding, view = view, hasFocus = hasFocus)
        }
        binding.btnBecomePremium.setOnFocusChangeListener { view, hasFocus ->
            updateTint(binding = binding, dialog = this, view = view, hasFocus = hasFocus)
        }
        binding.btnBecomePremium.setOnClickListener { onActionClick(action, this, it) }
        binding.ivBack.setOnClickListener { onCancelClick(this, it) }
    }
}
