/*
 * Bottom sheet for choosing between sorting by name and sorting by ping, which reports the choice
 * only when apply is pressed. The companion show reuses a fragment already registered under TAG,
 * sets its sortType and listener, and shows it only if it is not yet added. Once the view exists,
 * the check marks are synced to sortType and clicks are bound. On show, the sheet gets a rounded
 * background and is expanded.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogSortServersBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvonia.android.model.SortLocationsType
import app.res.DrawableIds

class SortLocationsSheet : BottomSheetDialogFragment() {
    /**
     * Set through setSortSelectedListener. When it is null, apply only dismisses.
     */
    private var sortSelectedListener: ((SortLocationsType) -> Unit)? = null
    /**
     * Valid only from onCreateView onward, and both the click handlers and updateCheckedState
     * depend on it.
     */
    private lateinit var binding: DialogSortServersBinding

    /**
     * Holds the pending choice. Apply reports it, while the close icon discards it.
     */
    private var sortType: SortLocationsType = SortLocationsType.BY_NAME
    private fun updateCheckedState() {
        // Both check marks come from one field, so exactly one of the two is checked.
        binding.tvByName.isChecked = sortType == SortLocationsType.BY_NAME
        binding.tvByPing.isChecked = sortType == SortLocationsType.BY_PING
    }

    private fun bindClickListeners() {
        binding.apply {
            btnApply.setOnClickListener {
                onSendClick()
            }
            tvByName.setOnClickListener {
                onSortByNameClick()
            }
            tvByPing.setOnClickListener {
                onSortByPingClick()
            }
            ivClose.setOnClickListener {
                onCancelClick()
            }
        }
    }

    private fun onSendClick() {
        sortSelectedListener?.invoke(this.sortType)
        dismiss()
    }

    private fun onSortByNameClick() {
        binding.tvByName.isChecked = true
        binding.tvByPing.isChecked = false
        this.sortType = SortLocationsType.BY_NAME
    }

    private fun onSortByPingClick() {
        binding.tvByName.isChecked = false
        binding.tvByPing.isChecked = true
        this.sortType = SortLocationsType.BY_PING
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        // The cast holds because onCreateDialog returns a BottomSheetDialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // If the Material sheet container is not found, nothing is changed.
        bottomSheet?.let { view ->
            val behavior = BottomSheetBehavior.from(view)
            applyBackground(view)
            // Opens fully expanded instead of at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun applyBackground(bottomSheet: View) {
        val cornerDrawable = ContextCompat.getDrawable(requireContext(), DrawableIds.shape_corner_top_16)
        bottomSheet.background = cornerDrawable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSortServersBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCheckedState()
        bindClickListeners()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The background and expanded state are applied each time the dialog is shown.
        dialog.setOnShowListener { setupBottomSheet(it) }
        return dialog
    }

    fun setSortSelectedListener(listener: ((SortLocationsType) -> Unit)?) {
        this.sortSelectedListener = listener
    }

    public companion object {
        private val TAG = SortLocationsSheet::class.java.name

        public fun show(
            fragmentManager: FragmentManager,
            sort: SortLocationsType,
            send: (SortLocationsType) -> Unit
        ) {
            // Reuses a sheet already registered under TAG, so repeated calls do not stack copies.
            val existing = fragmentManager.findFragmentByTag(TAG) as? SortLocationsSheet
            val fragment = existing ?: SortLocationsSheet()
            // Set before show so that onViewCreated marks the matching option. On a sheet that is
            // already visible, the new value is stored but the check marks are not redrawn.
            fragment.sortType = sort
            fragment.setSortSelectedListener(send)
            // For example, a second call while the sheet is open only replaces sortType and the
            // listener.
            if (!fragment.isVisible && !fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }
}
