/*
 * Turns requests for the help, legal, privacy and terms pages into events that each carry a
 * DocumentType with its URL set. Each show* call starts a coroutine in viewModelScope that asks
 * the repository for the remote address, builds a URL from a string resource and emits the
 * document on that page's own flow. Keeping four separate flows lets a screen collect only the
 * pages it handles. Instances come from the companion factory, which supplies the Application and
 * the repository.
 */
package com.jalvonia.android.presentation.tv.main.infohelp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import legal.DocumentType
import app.remote.RemoteAddressRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.res.StringResources

class InfoHelpViewModel constructor(
    private val remoteAddressRepository: RemoteAddressRepository,
    private val applicationContext: Application
) : AndroidViewModel(applicationContext) {

    /**
     * These flows have no replay and no buffer. emit waits until the active collectors take the
     * value, and an event sent while nothing collects is lost, so a screen must start collecting
     * before it calls show*.
     */
    private val privacyEvents = MutableSharedFlow<DocumentType>()
    val privacyFlow: SharedFlow<DocumentType> = privacyEvents.asSharedFlow()

    private val termsEvents = MutableSharedFlow<DocumentType>()
    val termsFlow: SharedFlow<DocumentType> = termsEvents.asSharedFlow()

    private val legalEvents = MutableSharedFlow<DocumentType>()
    val legalFlow: SharedFlow<DocumentType> = legalEvents.asSharedFlow()

    private val helpEvents = MutableSharedFlow<DocumentType>()
    val helpFlow: SharedFlow<DocumentType> = helpEvents.asSharedFlow()

    // Each show* call uses the short URL built from the remote address when one is known,
    // otherwise the default URL from resources.
    fun showHelpInfo() {
        viewModelScope.launch {
            // The remote address is fetched again on each call, so the URL follows the current
            // address. The address is passed as the format argument of the short string resource.
            val url: String = remoteAddressRepository.getRemoteAddress()?.zoogAddress?.let {
                applicationContext.applicationContext.getString(
                    StringResources.url_help_short,
                    it
                )
            } ?: applicationContext.applicationContext.getString(StringResources.url_help)
            // setUrl is called on the DocumentType.HELP_INFO object itself, and that same object
            // is emitted. A collector therefore reads whatever URL was set on it last.
            val documentType = DocumentType.HELP_INFO.let {
                it.setUrl(url)
                it
            }
            helpEvents.emit(documentType)
        }
    }

    fun showLegalInfo() {
        viewModelScope.launch {
            val url: String = remoteAddressRepository.getRemoteAddress()?.zoogAddress?.let {
                applicationContext.applicationContext.getString(
                    StringResources.url_legal_short,
                    it
                )
            } ?: applicationContext.applicationContext.getString(StringResources.url_legal)
            val documentType = DocumentType.LEGAL_INFO.let {
                it.setUrl(url)
                it
            }
            legalEvents.emit(documentType)
        }
    }

    fun showPrivacyInfo() {
        viewModelScope.launch {
            val url: String = remoteAddressRepository.getRemoteAddress()?.zoogAddress?.let {
                applicationContext.applicationContext.getString(
                    StringResources.url_privacy_short,
                    it
                )
            } ?: applicationContext.applicationContext.getString(StringResources.url_privacy)
            val documentType = DocumentType.PRIVACY_INFO.let {
                it.setUrl(url)
                it
            }
            privacyEvents.emit(documentType)
        }
    }

    fun showTermsInfo() {
        viewModelScope.launch {
            val url: String = remoteAddressRepository.getRemoteAddress()?.zoogAddress?.let {
                applicationContext.applicationContext.getString(
                    StringResources.url_terms_short,
                    it
                )
            } ?: applicationContext.applicationContext.getString(StringResources.url_terms)
            val documentType = DocumentType.TERMS_INFO.let {
                it.setUrl(url)
                it
            }
            termsEvents.emit(documentType)
        }
    }

    companion object {
        private val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // APPLICATION_KEY is present when the provider gets its extras from an activity or
                // fragment. If the extras lack it, checkNotNull throws IllegalStateException.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                // modelClass is ignored and the cast is unchecked. Asking this factory for another
                // ViewModel type fails only where the result is used as that type.
                return InfoHelpViewModel(RemoteAddressRepository.getInstance(), application) as T
            }
        }

        /**
         * Every caller gets the same factory object, and each create call builds a new
         * InfoHelpViewModel.
         */
        fun getViewModelFactory() = FACTORY
    }
}
