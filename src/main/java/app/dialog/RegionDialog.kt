/*
 * Shows eight fixed region rows, checks the one at selectedIndex, and passes the clicked row's
 * entry from regions to saveRegion before closing. Row texts come from the layout; regions only
 * supplies the value handed back, matched by position.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import app.ui.binding.RegionsDialogBinding
import com.jalvonia.android.util.pxToDp
import app.res.DrawableIds

class RegionDialog(
    context: Context,
    regions: List<Any>,
    selectedIndex: Int,
    saveRegion: (Any) -> Unit,
) : Dialog(context) {

    init {
        val binding = RegionsDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rootBackground = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val backgroundInsets = InsetDrawable(rootBackground, 0.pxToDp())

        window?.run {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(backgroundInsets)
        }

        val regionViews = listOf(
            binding.autoRegion,
            binding.globalRegion,
            binding.chinaRegion,
            binding.iranRegion,
            binding.egyptRegion,
            binding.russiaRegion,
            binding.turkmenistanRegion,
            binding.myanmarRegion
        )

        regionViews.forEachIndexed { index, view ->
            view.setOnFocusChangeListener { _, focused -> highlightOnFocus(view, focused) }
            // Only one row can start checked; an index outside 0 to 7 leaves all rows unchecked,
            // and clicks do not move the check mark.
            val isChecked = index == selectedIndex
            view.isChecked = isChecked

            view.setOnClickListener {
                // If regions has fewer than eight entries, the extra rows ignore clicks and the
                // dialog stays open.
                if (index < regions.size) {
                    saveRegion.invoke(regions[index])
                    dismiss()
                }
            }
        }
    }

    private fun highlightOnFocus(view: CheckedTextView, hasFocus: Boolean) {
        // A resource id of 0 removes the background when focus leaves.
        val background = if (hasFocus) DrawableIds.bg_white_15_8 else 0
        view.setBackgroundResource(background)
    }
}
