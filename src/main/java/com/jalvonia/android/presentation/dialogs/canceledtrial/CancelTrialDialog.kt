/*
 * Shows a non-cancelable dialog with a comment field and an email field and passes their contents
 * to CancelTrialViewModel, which checks and sends them. The view model answers with
 * SendFeedbackState values on a shared flow that this fragment collects. Those states drive the
 * progress HUD, the toasts and the dismissal. The Skip button goes around the flow and closes the
 * dialog at once.
 */
package com.jalvonia.android.presentation.dialogs.canceledtrial

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.DialogCanceledTrialBinding
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.presentation.dialogs.canceledtrial.CancelTrialViewModel.SendFeedbackState
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.showToast
import errors.ErrorType
import app.res.DrawableIds
import app.res.StringResources

class CancelTrialDialog : DialogFragment() {

    companion object {
        val TAG = CancelTrialDialog::class.java.name

        fun show(fragmentManager: FragmentManager) {
            // Reuses an instance already registered under TAG and shows it only when it is not
            // added, so repeated calls do not stack a second copy.
            val dialog = (fragmentManager.findFragmentByTag(TAG) as? CancelTrialDialog)
                ?: CancelTrialDialog()
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Scoped to this fragment and built by CancelTrialViewModel.FACTORY, so it lives as long as
     * the dialog fragment, across configuration changes.
     */
    private val viewModel: CancelTrialViewModel by viewModels { CancelTrialViewModel.FACTORY }
    private lateinit var binding: DialogCanceledTrialBinding
    private var hud: KProgressHUD? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCanceledTrialBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. The background is wrapped in an InsetDrawable, and the window is
        // made full width, wrap-content high and centered. The dialog may be absent, so the window
        // is null-checked.
        val background = ContextCompat.getDrawable(requireContext(), DrawableIds.shape_bg_dialog_protocols)
        val backgroundInsets = InsetDrawable(background, 0.dpToPx())
        dialog?.window?.apply {
            setBackgroundDrawable(backgroundInsets)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The HUD is created before collection begins, so a Sending state does not meet a null
        // hud.
        setupHud()
        setupClickListeners()
        observeState()
    }

    private fun setupHud() {
        hud = UiFeedback.createDimmedHud(requireActivity())
        // Back presses and outside touches no longer close the dialog, so here only Skip or a
        // Success state dismisses it.
        isCancelable = false
    }

    private fun setupClickListeners() {
        binding.btnSend.setOnClickListener { onSendClicked() }
        binding.btnSkip.setOnClickListener { onSkipClicked() }
    }

    private fun onSendClicked() {
        val text = binding.etComment.text.trim().toString()
        val email = binding.etEmail.text.toString()
        viewModel.sendFeedback(text = text, email = email)
    }

    private fun onSkipClicked() {
        // Sets the handled flag without sending anything, then closes without waiting for any
        // state.
        viewModel.skip()
        dismiss()
    }

    private fun observeState() {
        // The flow has no replay, so a state emitted while nothing collects it is dropped, not
        // delivered later.
        viewModel.state.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is SendFeedbackState.Sending -> hud?.showHudSafely(requireActivity())
                is SendFeedbackState.Success -> {
                    hud?.dismissHudSafely(requireActivity())
                    dismiss()
                }
                is SendFeedbackState.Error -> {
                    hud?.dismissHudSafely(requireActivity())
                    // Timeouts and a missing connection get fixed messages. Every other ErrorType
                    // goes to the HTTP toast with the status code carried by the Error.
                    when (state.type) {
                        ErrorType.TIME_OUT ->
                            UiFeedback.showToast(getString(StringResources.error_time_out))
                        ErrorType.NO_INTERNET_CONNECTION ->
                            UiFeedback.showToast(getString(StringResources.no_internet_connecetion))
                        else ->
                            UiFeedback.showHttpErrorToast(state.code, requireActivity())
                    }
                }
                is SendFeedbackState.EmptyText ->
                    showToast(getString(StringResources.label_leave_feedback))
                is SendFeedbackState.InvalidEmail ->
                    showToast(getString(StringResources.error_invalid_email))
            }
        }
    }
}
