/*
 * Backs the terms-and-privacy consent dialog. A checkbox change becomes a consent submission
 * through the auth repository, the UI gets a Loading/Complete state flow, and the stored
 * minimum-age flag can be read or written. handleUserInput chooses which consent strings to pass.
 * sendDecision submits them in viewModelScope, and setLoading marks the state as Loading until the
 * repository call returns.
 */
package com.jalvonia.android.presentation.dialogs.tosconsent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TosConsentViewModel @Inject constructor(
    private val appContext: Application,
    private val authRepository: AuthRepository,
    private val updateConsentUseCase: UpdateConsentUseCase
) : AndroidViewModel(appContext) {

    sealed interface SendConsentState {
        data object Complete : SendConsentState
        data object Loading : SendConsentState
    }

    /**
     * Starts as Complete so the UI shows no progress before any submission; only setLoading
     * changes it afterwards.
     */
    private val _sendConsentState = MutableStateFlow<SendConsentState>(SendConsentState.Complete)
    val sendConsentState = _sendConsentState.asStateFlow()

    /**
     * Computed once, when the view model is created, from the application context.
     */
    val contextString = AppUtils.getReadTermsAndPrivacyContent(appContext)

    fun handleUserInput(
        isUserInteraction: Boolean,
        isChecked: Boolean,
        dialogButtonState: TermsAndPrivacyConsentDialog.DialogButtonState?,
        activity: androidx.activity.ComponentActivity
    ) {
        // Changes that are not user interactions are ignored, so setting the checkbox from code
        // sends no decision.
        if (isUserInteraction) {
            if (isChecked) {
                // When checked, the TCF string and additional consent come from dialogButtonState.
                // If dialogButtonState is null, both are null and allowAllConsent is the text
                // "null", because Kotlin's toString on a null receiver returns "null".
                sendDecision(
                    dialogButtonState?.consentInfoViewModel,
                    dialogButtonState?.getTcfData()?.tcString,
                    dialogButtonState?.getTcfData()?.addtlConsent,
                    dialogButtonState?.getAllowAllConsent().toString(),
                    activity
                )
            } else {
                // When unchecked, both TCF strings are sent as null, but the allow-all value is
                // still passed.
                sendDecision(
                    dialogButtonState?.consentInfoViewModel,
                    null,
                    null,
                    dialogButtonState?.getAllowAllConsent().toString(),
                    activity
                )
            }
        }
    }

    fun sendDecision(
        consentViewModel: AbstractConsentViewModel?,
        tcString: String?,
        addtlConsent: String?,
        allowAllConsent: String,
        activity: androidx.activity.ComponentActivity
    ) {
        // Loading is set before the coroutine starts, so the UI reflects it at once. It is cleared
        // after the repository call returns, whatever the outcome.
        setLoading(true)
        viewModelScope.launch {
            val success = authRepository.sendConsentDecision(
                tcString, addtlConsent, allowAllConsent, appContext
            )
            setLoading(false)
            // On success, metadata is reported, a success toast is shown and the hosting activity
            // is finished. On failure, only an error toast is shown and the activity stays open.
            if (success) {
                consentViewModel?.sendActionMetadata(
                    "button_click",
                    "allowAll: $allowAllConsent tcString $tcString"
                )
                showToast(
                    getStringFromId(appContext, "privacy_consent_general_action_success_message")
                )
                activity.finish()
            } else {
                showToast(getStringFromId(appContext, "error_general"))
            }
        }
    }

    /**
     * A null stored value counts as not checked.
     */
    fun getAgeChecked(): Boolean = authRepository.getIsMinimumAgeSet() ?: false

    fun setAgeChecked(checked: Boolean) {
        authRepository.setMinimumAgeSet(checked)
    }

    private fun setLoading(loading: Boolean) {
        _sendConsentState.update { if (loading) SendConsentState.Loading else SendConsentState.Complete }
    }
}
