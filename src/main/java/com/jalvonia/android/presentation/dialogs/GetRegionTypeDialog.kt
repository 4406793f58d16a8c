/*
 * Shows a region-type picker with three checkable rows, auto, global and china, matched by
 * position to the caller's regions list. The row at checkedItemIndex starts checked, and focused
 * rows get a highlight background. A click passes the matching RegionType to saveRegion and
 * dismisses the dialog.
 */
package com.jalvonia.android.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogRegionsBinding
import com.jalvonia.android.model.RegionType
import com.jalvonia.android.util.dpToPx

class GetRegionTypeDialog(
    context: Context,
    regions: List<RegionType>,
    checkedItemIndex: Int,
    saveRegion: (RegionType) -> Unit,
) : Dialog(context) {

    init {
        val binding = DialogRegionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let {
            it.setLayout(WRAP_CONTENT, WRAP_CONTENT)
            it.setBackgroundDrawable(
                InsetDrawable(
                    ContextCompat.getDrawable(context, R.drawable.shape_bg_dialog_protocols),
                    0.dpToPx(),
                ),
            )
        }

        // The order must follow regions, since the same index picks both the row and its value.
        val allRegions = listOf(
            binding.autoRegion,
            binding.globalRegion,
            binding.chinaRegion,
        )

        allRegions.forEachIndexed { index, view ->
            view.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.bg_white_15_8)
                } else {
                    // Resource 0 clears the highlight when focus moves away.
                    view.setBackgroundResource(0)
                }
            }

            // An out-of-range index, such as -1, leaves no row checked.
            view.isChecked = index == checkedItemIndex

            view.setOnClickListener {
                // Clicks on rows past the end of regions do nothing, and the dialog stays open.
                if (index < regions.size) {
                    val selectedRegion = regions[index]

                    saveRegion(selectedRegion)

                    dismiss()
                }
            }
        }
    }
}
