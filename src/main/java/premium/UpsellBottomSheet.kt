package premium

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.res.DrawableIds
import app.ui.binding.DialogExpirePlanBinding
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvonia.android.activity.premium.PremiumActivity

/**
 * Bottom sheet offering premium; the upgrade button opens [PremiumActivity].
 */
class UpsellBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogExpirePlanBinding

    // apply ViewModelFactory to the viewModel
    private val viewModel: UpsellViewModel by viewModels { createViewModelFactory() }

    /**
     * Expand the bottom sheet when it's shown.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        // The cast holds because onCreateDialog builds a BottomSheetDialog and registers this as its show
        // listener.
        val sheetDialog = di as BottomSheetDialog
        // Get the bottom sheet view
        val bottomSheet =
            sheetDialog.findViewById<View>(MaterialR.id.design_bottom_sheet)
        // If design_bottom_sheet is not found, the sheet keeps its default background and state.
        bottomSheet?.let { sheet ->
            BottomSheetBehavior.from(sheet)
                .apply {
                    setSheetBackground(sheet)
                    // Expand the bottom sheet
                    state = BottomSheetBehavior.STATE_EXPANDED
                }

        }
    }

    /**
     * Sheet background.
     * @param bottomSheet view to add a background.
     */
    private fun setSheetBackground(bottomSheet: View) {
        // This replaces any background the sheet view already had.
        bottomSheet.background =
            ContextCompat.getDrawable(requireContext(), DrawableIds.shape_corner_top_24)
    }

    /**
     * Bind [onUpgradeClick] and [onCloseClick] to the views.
     */
    private fun bindClickListeners() {
        binding.btnBecomePremium.setOnClickListener(this::onUpgradeClick)
        binding.ivClose.setOnClickListener(this::onCloseClick)
    }

    // open the premium activity and dismiss the dialog.
    private fun onUpgradeClick(v: View) {
        startActivity(
            Intent(
                requireContext(),
                PremiumActivity::class.java
            )
        )
        // Runs after startActivity, so the launch is requested first.
        dismiss()
    }

    // dismiss the dialog.
    private fun onCloseClick(v: View) {
        dismiss()
    }

    // view model factory for the bottom sheet [UpsellViewModel]
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return UpsellViewModel.provideFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the returned root becomes the fragment's
        // view.
        binding = DialogExpirePlanBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound here because binding is only set once onCreateView has run.
        bindClickListeners()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            BottomSheetDialog(requireContext(), getTheme())
        // The sheet view is looked up at show time, so expansion and background are applied then.
        dialog.setOnShowListener { di ->
            // Expand the bottom sheet and set its background when it is shown
            expandBottomSheet(di)
        }
        return dialog
    }

    companion object {
        /**
         * The class name serves as the fragment tag, so only one tag is ever used for this sheet.
         */
        val TAG: String = UpsellBottomSheet::class.java.name

        /**
         * Finds the [UpsellBottomSheet] by [TAG] or creates one, and shows it.
         * @param fragmentManager current fragment manager.
         */
        fun show(fragmentManager: FragmentManager) {
            val tag = TAG
            (fragmentManager.findFragmentByTag(tag) as? UpsellBottomSheet ?: UpsellBottomSheet()).also { dialog ->
                // don't show twice
                if (!dialog.isVisible && !dialog.isAdded) {
                    // Reached only for an instance not yet added, so a sheet already in the
                    // manager is left as it is.
                    dialog.show(fragmentManager, tag)
                }
            }
        }
    }
}
