/*
 * Shows a non-cancelable dialog that asks for a feedback comment and an email, hands them to
 * CancelTrialViewModel and reflects its send state in the UI. onViewCreated wires the buttons and
 * then starts collecting the view model's state, while onStart sizes and styles the window. Send
 * forwards the inputs, and the collected state drives a progress HUD, closes the dialog on success
 * or shows an error or toast otherwise. Skip notifies the view model and closes at once. The
 * companion show reuses an instance already registered under the class-name tag.
 */
package com.jalvonia.android.presentation.dialogs.canceledtrial

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.R
import com.jalvonia.android.api.ErrorCode
import app.ui.binding.DialogCanceledTrialBinding
import com.jalvonia.android.presentation.dialogs.canceledtrial.CancelTrialViewModel.SendFeedbackState
import com.jalvonia.android.util.Alerts
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.px
import com.jalvonia.android.util.safeDismiss
import com.jalvonia.android.util.safeShow
import com.jalvonia.android.util.toastSh

class CanceledTrialDialog : DialogFragment() {

    private lateinit var binding: DialogCanceledTrialBinding
    private val viewModel: CancelTrialViewModel by viewModels { CancelTrialViewModel.FACTORY }
    /**
     * Created in initViews, so it is set before any state is collected; safe calls still guard it.
     */
    private var loadingDialog: KProgressHUD? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog, not the container, hosts the returned root.
        binding = DialogCanceledTrialBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // A zero inset wraps the background drawable without adding any margin around the content.
        val inset = InsetDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_bg_dialog_protocols),
            0.px
        )
        dialog?.window?.apply {
            setBackgroundDrawable(inset)
            // Applied on every start, so the window always spans the full width and wraps its
            // content height.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    private fun initViews() {
        loadingDialog = Alerts.load(requireActivity())
        // With this off, back presses and outside taps do nothing; only Skip or a successful send
        // closes the dialog.
        isCancelable = false
    }

    private fun setListeners() {
        binding.btnSend.setOnClickListener {
            // Only the comment is trimmed, so spaces around the email reach the view model
            // unchanged.
            val message = binding.etComment.text.trim().toString()
            val email = binding.etEmail.text.toString()
            viewModel.sendFeedback(message, email)
        }

        binding.btnSkip.setOnClickListener {
            // Dismissal does not wait for any state from skip().
            viewModel.skip()
            dismiss()
        }
    }

    private fun observeViewModel() {
        // Collects only while the view lifecycle is at least STARTED, so HUD and toast calls run
        // with a live view.
        viewModel.state.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED)
        { sendFeedbackState ->
            when (sendFeedbackState) {
                is SendFeedbackState.Sending -> {
                    loadingDialog?.safeShow(requireActivity())
                }

                is SendFeedbackState.Success -> {
                    loadingDialog?.safeDismiss(requireActivity())
                    dismiss()
                }

                is SendFeedbackState.Error -> {
                    loadingDialog?.safeDismiss(requireActivity())
                    // Timeouts and lost connections get fixed messages; any other type is reported
                    // by its HTTP code. The dialog stays open, so the user can send again.
                    when (sendFeedbackState.type) {
                        ErrorCode.TIME_OUT -> {
                            Alerts.error(getString(R.string.error_time_out))
                        }

                        ErrorCode.NO_INTERNET_CONNECTION -> {
                            Alerts.error(getString(R.string.no_internet_connecetion))
                        }

                        else -> {
                            Alerts.errorHttpResponse(
                                sendFeedbackState.code,
                                requireActivity()
                            )
                        }
                    }
                }

                is SendFeedbackState.EmptyText -> {
                    // Validation failures only show a toast and leave the HUD untouched.
                    toastSh(getString(R.string.label_leave_feedback))
                }

                is SendFeedbackState.InvalidEmail -> {
                    toastSh(getString(R.string.error_invalid_email))
                }
            }
        }
    }

    companion object {
        private val TAG = CanceledTrialDialog::class.java.name

        fun show(fragmentManager: FragmentManager) {
            // Looking up the tag first keeps repeated calls from stacking a second dialog.
            var fragment = fragmentManager.findFragmentByTag(TAG) as? CanceledTrialDialog
            fragment ?: run {
                fragment = CanceledTrialDialog()
            }

            fragment?.let {
                // An added dialog is left as it is and show is called only when it is not
                // added.
                if (!it.isAdded) {
                    it.show(fragmentManager, TAG)
                }
            }
        }
    }
}
