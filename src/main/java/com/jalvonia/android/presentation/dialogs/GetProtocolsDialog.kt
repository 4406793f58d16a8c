/*
 * Shows a protocol picker whose five checkable rows map by position onto the caller's protocols
 * list. The row at checkedItemIndex starts checked and each row is highlighted while focused. A
 * click saves the chosen display name and protocol value through saveProtocol, or calls purchase
 * for WireGuard when the user is not Pro or is lifetime. Either way the dialog then closes.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogProtocolsBinding
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import com.jalvonia.android.util.dp

class GetProtocolsDialog(
    context: Context,
    protocols: List<ZoogProtocol>,
    checkedItemIndex: Int,
    isPro: Boolean,
    isLifeTime: Boolean,
    saveProtocol: (String, String) -> Unit,
    purchase: () -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogProtocolsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let {
            it.setLayout(WRAP_CONTENT, WRAP_CONTENT)
            it.setBackgroundDrawable(
                InsetDrawable(
                    ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog_protocols),
                    0.dp,
                ),
            )
        }

        // This condition matches the one in the click handler below: such users see the upgrade
        // button, and the WireGuard row loses its check mark and is tinted botticelli.
        if (!isPro || isLifeTime) {
            binding.btnUpgrade.visibility = View.VISIBLE

            // Update wireguardProtocol drawable and text color
            binding.wireguardProtocol.apply {
                checkMarkDrawable = null // Set drawable to null
                setTextColor(
                    ContextCompat.getColor(context, R.color.botticelli),
                ) // Set text color
            }
        }

        // Row order must follow the order of protocols, because one index drives both checking and
        // lookup; for example, row 1 (wireguardProtocol) reads protocols[1].
        val allProtocols = listOf(
            binding.autoProtocol,
            binding.wireguardProtocol,
            binding.shadowProtocol,
            binding.updProtocol,
            binding.tcpProtocol,
        )

        allProtocols.forEachIndexed { index, view ->
            view.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.bg_white_15_8)
                } else {
                    // Resource 0 removes the background when focus leaves.
                    view.setBackgroundResource(0)
                }
            }

            // An index outside 0..4, such as -1, leaves every row unchecked.
            view.isChecked = index == checkedItemIndex

            view.setOnClickListener {
                // Rows past the end of the list ignore clicks and keep the dialog open; with three
                // protocols, the UDP and TCP rows do nothing.
                if (index < protocols.size) {
                    // The first component is used as the display name and the second as the
                    // protocol value.
                    val (displayName, protocol) = protocols[index]

                    // The test compares the protocol value, not the row position, so a WireGuard
                    // entry at any index leads to purchase.
                    if (protocol == VpnProtocol.WIREGUARD.value && (!isPro || isLifeTime)
                    ) {
                        purchase()
                    } else {
                        saveProtocol(
                            displayName,
                            protocol,
                        )
                    }

                    dismiss()
                }
            }
        }
    }
}
