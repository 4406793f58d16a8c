/*
 * Presents six fixed protocol rows, checks the one at selectedIndex, and either saves or goes to
 * purchase when a row is clicked. A row's position in protocolViews is its index into protocols,
 * so the layout order and the list order must match. Free or trial users see an upgrade button and
 * a greyed WireGuard row, and clicking a WireGuard protocol sends them to purchase instead of
 * saving.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import app.ui.binding.DialogProtocolsBinding
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import com.jalvonia.android.util.pxToDp
import app.res.ColorResources
import app.res.DrawableIds

class ProtocolDialog(
    context: Context,
    protocols: List<ZoogProtocol>,
    selectedIndex: Int,
    isPremium: Boolean,
    isTrial: Boolean,
    saveProtocol: (String, String) -> Unit,
    purchase: () -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogProtocolsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rootBackground = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val backgroundInsets = InsetDrawable(rootBackground, 0.pxToDp())

        window?.run {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(backgroundInsets)
        }

        // Trial users are treated as non-premium here and in handleProtocolClick; the WireGuard
        // row loses its check mark drawable, so it shows no mark even when checked.
        if (!isPremium || isTrial) {
            binding.btnUpgrade.visibility = View.VISIBLE
            binding.wireguardProtocol.checkMarkDrawable = null
            binding.wireguardProtocol.setTextColor(ContextCompat.getColor(context, ColorResources.botticelli))
        }

        val protocolViews = listOf(
            binding.autoProtocol,
            binding.wireguardProtocol,
            binding.shadowProtocol,
            binding.updProtocol,
            binding.tcpProtocol,
            binding.riftProtocol
        )

        protocolViews.forEachIndexed { index, view ->
            view.setOnFocusChangeListener { _, focused -> highlightOnFocus(view, focused) }
            // A selectedIndex outside 0 to 5 leaves every row unchecked.
            val isChecked = index == selectedIndex
            view.isChecked = isChecked

            // Rows without a matching protocol keep the text from the layout.
            if (index < protocols.size) {
                view.text = protocols[index].name
            }

            view.setOnClickListener {
                handleProtocolClick(index, protocols, isPremium, isTrial, purchase, saveProtocol)
            }
        }
    }

    private fun highlightOnFocus(view: CheckedTextView, hasFocus: Boolean) {
        val background = if (hasFocus) DrawableIds.bg_white_15_8 else 0
        view.setBackgroundResource(background)
    }

    private fun handleProtocolClick(
        index: Int,
        protocols: List<ZoogProtocol>,
        isPremium: Boolean,
        isTrial: Boolean,
        purchase: () -> Unit,
        saveProtocol: (String, String) -> Unit
    ) {
        // Clicking a row with no matching protocol does nothing, and the dialog stays open.
        if (index < protocols.size) {
            val (name, protocol) = protocols[index]

            // The gate tests the protocol value, not the row position, so it applies to whichever
            // entry carries the WireGuard value; either branch runs its callback before
            // dismissing.
            if (protocol == VpnProtocol.WIREGUARD.value && (!isPremium || isTrial)) {
                purchase.invoke()
            } else {
                saveProtocol.invoke(name, protocol)
            }

            dismiss()
        }
    }
}
