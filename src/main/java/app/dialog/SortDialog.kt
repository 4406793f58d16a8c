/*
 * Lets the user choose between sorting by name and by ping, holding the choice in selectedSort
 * until Apply sends it through actionSend. The two row click handlers only flip the check marks
 * and update selectedSort, so nothing leaves the dialog until Apply, and the close icon dismisses
 * without sending. Focus handlers swap backgrounds for D-pad navigation, and initial focus lands
 * on the row for currentSort.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.DialogSortServersTvBinding
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.util.dpToPx
import app.res.DrawableIds

/**
 * Returns the picked [SortLocationsType] via [actionSend] on Apply.
 */
class SortDialog(
    context: Context,
    currentSort: SortLocationsType,
    actionSend: (SortLocationsType) -> Unit
) : Dialog(context) {

    /**
     * Kept as a property, unlike in the other dialogs, because the selection handlers outside the
     * initializer change its check marks.
     */
    private val binding = DialogSortServersTvBinding.inflate(layoutInflater)
    /**
     * Starts at currentSort, so pressing Apply without touching a row sends back the same value.
     */
    private var selectedSort = currentSort

    init {
        setContentView(binding.root)

        val rootBackground = ContextCompat.getDrawable(context, DrawableIds.shape_bg_dialog_protocols)
        val backgroundInsets = InsetDrawable(rootBackground, 16.dpToPx())

        window?.run {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(backgroundInsets)
        }

        binding.tvByName.isChecked = currentSort == SortLocationsType.BY_NAME
        binding.tvByPing.isChecked = currentSort == SortLocationsType.BY_PING

        binding.btnApply.setOnClickListener { confirmSort(actionSend, binding.btnApply) }
        binding.vSortByName.setOnClickListener { selectByName(binding.vSortByName) }
        binding.vSortByPing.setOnClickListener { selectByPing(binding.vSortByPing) }
        binding.ivClose.setOnClickListener { closeSortDialog(binding.ivClose) }

        // Focus on the close icon restyles the separate ivCloseBackground view rather than the
        // icon itself.
        binding.ivClose.setOnFocusChangeListener { _, focused -> highlightCircleOnFocus(binding.ivCloseBackground, focused) }
        binding.vSortByName.setOnFocusChangeListener { v, focused -> highlightNameOnFocus(v, focused) }
        binding.vSortByPing.setOnFocusChangeListener { v, focused -> highlightPingOnFocus(v, focused) }
        binding.btnApply.setOnFocusChangeListener { v, focused -> highlightConfirmOnFocus(v, focused) }

        @Suppress("UNUSED_EXPRESSION")
        when (currentSort) {
            // Putting focus on the current choice lets a remote user start on the row that is
            // already checked.
            SortLocationsType.BY_NAME -> binding.vSortByName.requestFocus()
            SortLocationsType.BY_PING -> binding.vSortByPing.requestFocus()
        }
    }

    private fun confirmSort(sendSortingResult: (SortLocationsType) -> Unit, view: View) {
        sendSortingResult(selectedSort)
        dismiss()
    }

    private fun selectByName(view: View) {
        binding.tvByName.isChecked = true
        binding.tvByPing.isChecked = false
        selectedSort = SortLocationsType.BY_NAME
    }

    private fun selectByPing(view: View) {
        binding.tvByName.isChecked = false
        binding.tvByPing.isChecked = true
        selectedSort = SortLocationsType.BY_PING
    }

    /**
     * Closing here skips actionSend, so any row change made before it is discarded.
     */
    private fun closeSortDialog(view: View) {
        dismiss()
    }

    private fun highlightCircleOnFocus(view: View, hasFocus: Boolean) {
        val background = if (hasFocus) DrawableIds.focused_circle else DrawableIds.not_focused_circle
        view.setBackgroundResource(background)
    }

    private fun highlightNameOnFocus(view: View, hasFocus: Boolean) {
        view.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun highlightPingOnFocus(view: View, hasFocus: Boolean) {
        view.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
    }

    private fun highlightConfirmOnFocus(view: View, hasFocus: Boolean) {
        // The Apply button always keeps a background, switching between two drawables instead of
        // clearing to 0 like the rows.
        view.setBackgroundResource(if (hasFocus) DrawableIds.bg_springbud_12 else DrawableIds.bg_green_12)
    }
}
