/*
 * Turns a remote address into info and help links for a TV screen and sends each link out on its
 * own shared flow. Each get…Link call starts a coroutine in viewModelScope that asks
 * RemoteAddressRepository for the address, builds the URL from a string resource, stores it on the
 * matching TermsPrivacy value and then emits that value. A screen should already be collecting the
 * flow it needs before it calls the matching method, because these flows keep no replay.
 */
package com.jalvonia.android.presentation.tv.main.infohelp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.R
import com.jalvonia.android.presentation.tv.privacy.TermsPrivacy
import app.remote.RemoteAddressRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class InfoHelpTvViewModel(
        private val remoteAddressRepository: RemoteAddressRepository,
        private val applicationContext: Application,
) : AndroidViewModel(applicationContext) {

    /**
     * This flow has no replay and no buffer, so emit suspends until every current collector takes
     * the value. With no collector, the value is dropped rather than kept for later.
     */
    private val _privacyLinkState = MutableSharedFlow<TermsPrivacy>()
    val privacyLinkState: SharedFlow<TermsPrivacy> = _privacyLinkState.asSharedFlow()

    private val _termsLinkState = MutableSharedFlow<TermsPrivacy>()
    val termsLinkState: SharedFlow<TermsPrivacy> = _termsLinkState.asSharedFlow()

    private val _legalLinkState = MutableSharedFlow<TermsPrivacy>()
    val legalLinkState: SharedFlow<TermsPrivacy> = _legalLinkState.asSharedFlow()

    private val _helpLinkState = MutableSharedFlow<TermsPrivacy>()
    val helpLinkState: SharedFlow<TermsPrivacy> = _helpLinkState.asSharedFlow()

    /**
     * If getRemoteAddress() returns null or its zoogAddress is null, the let block is skipped and
     * the fixed url_privacy string is used. Otherwise zoogAddress becomes the format argument of
     * url_privacy_short.
     */
    fun getPrivacyLink() {
        viewModelScope.launch {
            val address =
                    remoteAddressRepository.getRemoteAddress()?.zoogAddress?.let {
                        applicationContext.applicationContext.getString(R.string.url_privacy_short, it)
                    }
                            ?: applicationContext.applicationContext.getString(R.string.url_privacy)
            // Collectors read the URL from the emitted value's address, so it must be set before
            // emit.
            TermsPrivacy.PRIVACY_INFO.address = address
            _privacyLinkState.emit(TermsPrivacy.PRIVACY_INFO)
        }
    }

    /**
     * Uses the same lookup and fallback as getPrivacyLink, with url_terms_short and url_terms.
     */
    fun getTermsLink() {
        viewModelScope.launch {
            val address =
                    remoteAddressRepository.getRemoteAddress()?.zoogAddress?.let {
                        applicationContext.applicationContext.getString(R.string.url_terms_short, it)
                    }
                            ?: applicationContext.applicationContext.getString(R.string.url_terms)
            TermsPrivacy.TERMS_INFO.address = address
            _termsLinkState.emit(TermsPrivacy.TERMS_INFO)
        }
    }

    /**
     * Uses the same lookup and fallback as getPrivacyLink, with url_legal_short and url_legal.
     */
    fun getLegalLink() {
        viewModelScope.launch {
            val address =
                    remoteAddressRepository.getRemoteAddress()?.zoogAddress?.let {
                        applicationContext.applicationContext.getString(R.string.url_legal_short, it)
                    }
                            ?: applicationContext.applicationContext.getString(R.string.url_legal)
            TermsPrivacy.LEGAL_INFO.address = address
            _legalLinkState.emit(TermsPrivacy.LEGAL_INFO)
        }
    }

    /**
     * Uses the same lookup and fallback as getPrivacyLink, with url_help_short and url_help.
     */
    fun getHelpLink() {
        viewModelScope.launch {
            val address =
                    remoteAddressRepository.getRemoteAddress()?.zoogAddress?.let {
                        applicationContext.applicationContext.getString(R.string.url_help_short, it)
                    }
                            ?: applicationContext.applicationContext.getString(R.string.url_help)
            TermsPrivacy.HELP_INFO.address = address
            _helpLinkState.emit(TermsPrivacy.HELP_INFO)
        }
    }

    companion object {
        /**
         * ViewModelProvider uses this factory so the view model receives its repository and
         * Application without needing a no-argument constructor.
         */
        val Factory: ViewModelProvider.Factory =
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(
                            modelClass: Class<T>,
                            extras: CreationExtras
                    ): T {
                        // Get the Application object from extras
                        val application =
                                checkNotNull(extras[APPLICATION_KEY])
                        // When extras lack APPLICATION_KEY, the checkNotNull above throws
                        // IllegalStateException, so creation fails instead of passing a null
                        // Application.
                        return InfoHelpTvViewModel(RemoteAddressRepository.getInstance(), application)
                                as T
                    }
                }
    }
}
