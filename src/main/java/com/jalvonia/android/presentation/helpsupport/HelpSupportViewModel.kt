/*
 * Backs a help-and-support screen: each public action launches a coroutine in viewModelScope that
 * reads account, remote-address or log data and pushes one result to the UI through a flow. URL
 * lookups and account details both go out on userInfo as different UserInfo subtypes. Zipped log
 * details go out on logInfo, upload progress on the sendLogsState channel, and the tap counter
 * emits on showRating. The features flag lives in Preferences, so it outlasts the view model,
 * while the tap count lives only in memory. The companion factory builds the instance from
 * repository singletons and the Application found in the creation extras.
 */
package com.jalvonia.android.presentation.helpsupport

import com.jalvonia.android.api.Error
import com.jalvonia.android.api.Success
import com.jalvonia.android.repository.features.FeaturesRepository
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import android.app.Application
import app.account.repository.AccountRepository
import app.logging.LogManager
import app.remote.RemoteAddressRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.isFeaturesEnabled
import com.jalvonia.android.util.setFeaturesEnabled
import errors.ApiResult
import errors.ErrorType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import resources.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HelpSupportViewModel(
    private val accountRepository: AccountRepository,
    private val remoteAddressRepository: RemoteAddressRepository,
    private val featuresRepository: FeaturesRepository,
    private val loggingManager: LogManager,
    private val preferences: Preferences,
    applicationContext: Application
) : AndroidViewModel(applicationContext) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        private val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // checkNotNull throws IllegalStateException when the extras carry no Application,
                // so this factory must be used through a ViewModelProvider that supplies
                // APPLICATION_KEY.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                // Whatever modelClass is requested, this returns a HelpSupportViewModel cast to T,
                // which is why the unchecked-cast warning is suppressed.
                return HelpSupportViewModel(
                    AccountRepository.getInstance(),
                    RemoteAddressRepository.getInstance(),
                    FeaturesRepository.instance,
                    LogManager.getInstance(),
                    Preferences(),
                    application
                ) as T
            }
        }

        fun createViewModelFactory() = FACTORY
    }

    /**
     * Apart from sendLogsState, which buffers its states until collected and delivers each once,
     * these flows keep no replay, so a value emitted while nothing is collecting is lost; start
     * collecting before calling any load or send method.
     */
    private val _userInfo = MutableSharedFlow<UserInfo>()
    val userInfo: SharedFlow<UserInfo> = _userInfo.asSharedFlow()

    private val _showRating = MutableSharedFlow<Unit>()
    val showRating: SharedFlow<Unit> = _showRating.asSharedFlow()

    private val _sendLogsState = Channel<SendLogsState>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each state to a single collector, and with the buffered channel, send
     * suspends only once the buffer is full.
     */
    val sendLogsState: Flow<SendLogsState> = _sendLogsState.receiveAsFlow()

    private val _logInfo = MutableSharedFlow<LogInfo>()
    val logInfo: SharedFlow<LogInfo> = _logInfo.asSharedFlow()

    /**
     * The flag that ten taps on the toolbar set (incrementTapCount).
     */
    fun isFeatureEnabled(): Boolean = preferences.isFeaturesEnabled()
    fun loadLogInfo() {
        viewModelScope.launch {
            // With no current account, the user id is an empty string rather than null.
            val userId = accountRepository.currentAccount?.getLogin() ?: ""
            // Logs are zipped afresh on every call, and the returned path goes into LogInfo
            // unchanged.
            val zipLogPath = loggingManager.zipLogs()
            _logInfo.emit(LogInfo(userId, zipLogPath))
        }
    }

    fun sendLogs() {
        viewModelScope.launch {
            // Sending goes out before zipping, so the UI can show progress during both zipping and
            // upload.
            _sendLogsState.send(SendLogsState.Sending)
            val zipLogPath = loggingManager.zipLogs()

            when (val result = featuresRepository.sendLogs(zipLogPath)) {
                is Success<*> -> {
                    _sendLogsState.send(SendLogsState.Sent)
                }

                is Error<*> -> {
                    // The logs endpoint reports its own error codes; those the app has an error
                    // type for keep it, the rest count as generic.
                    val type = ErrorType.values().firstOrNull { it.name == result.value.name } ?: ErrorType.GENERIC
                    // The raw code from the Error result travels alongside the mapped type.
                    _sendLogsState.send(SendLogsState.Failure(type, result.code))
                }
            }
        }
    }

    /**
     * The count lives only in this instance and is never reset, so it starts again from zero
     * whenever the view model is recreated.
     */
    var tapCount = 0

    // After ten taps the extra features are switched on and the UI is notified.
    fun incrementTapCount() {
        viewModelScope.launch {
            tapCount += 1

            // Every tap from the tenth on passes this check, so the eleventh tap writes the flag
            // again and emits on showRating again.
            if (tapCount >= 10) {
                preferences.setFeaturesEnabled(true)
                _showRating.emit(Unit)
            }
        }
    }

    fun loadDomainUrl(addressDomainType: AddressDomainType) {
        viewModelScope.launch {
            val address = remoteAddressRepository.remoteAddress
            // A null remote address or a null zoogAddress selects the fixed URL strings below.
            val domain = address?.zoogAddress
            // Each type other than FAQ formats its short string with the domain when one is known
            // and otherwise uses the full string. FAQ ignores the domain.
            val url = when (addressDomainType) {
                AddressDomainType.HELP -> if (domain != null) getApplication<Application>()
                    .getString(R.string.url_help_center_short, domain) else getApplication<Application>().getString(R.string.url_help_center)

                AddressDomainType.HELP_CHAT -> if (domain != null) getApplication<Application>()
                    .getString(R.string.url_help_chat_short, domain) else getApplication<Application>().getString(R.string.url_help_chat)

                AddressDomainType.TERMS -> if (domain != null) getApplication<Application>()
                    .getString(R.string.url_terms_short, domain) else getApplication<Application>().getString(R.string.url_terms)

                AddressDomainType.PRIVACY -> if (domain != null) getApplication<Application>()
                    .getString(R.string.url_privacy_short, domain) else getApplication<Application>().getString(R.string.url_privacy)

                AddressDomainType.FAQ -> getApplication<Application>().getString(R.string.url_faq)
            }
            // URLs share userInfo with AccountInfo, so collectors tell the two apart by subtype.
            _userInfo.emit(UserInfo.UrlInfo(url))
        }
    }

    /**
     * Delegates directly, so a link emits the same UrlInfo that loadDomainUrl produces.
     */
    fun openLink(section: AddressDomainType) = loadDomainUrl(section)

    /** Taps on the toolbar count towards switching on the hidden debug entry. */
    fun onToolbarTapped() = incrementTapCount()

    /** A feature request goes to support as a mail carrying the user id. */
    fun requestFeature() = loadUserInfo()

    sealed interface UserInfo {
        class AccountInfo(val login: String?, val dateTag: String?) : UserInfo
        class UrlInfo(val addressDomain: String) : UserInfo
    }

    sealed interface SendLogsState {
        object Sending : SendLogsState
        object Sent : SendLogsState
        /**
         * Failure carries the mapped ErrorType together with the raw code from the Error result.
         */
        class Failure(val value: ErrorType, val code: Int) : SendLogsState
    }

    class LogInfo(val userId: String, val logPath: String)

    // Tag of the form "#ssMMddyy" built from the current time; null if formatting fails.
    private fun createDateTag(): String? =
        try {
            /**
             * The pattern yields eight digits: seconds, month, day and two-digit year, in that
             * order, with # prefixed below.
             */
            val sdf = SimpleDateFormat("ssMMddyy", Locale.getDefault())
            val date = sdf.format(Calendar.getInstance(Locale.getDefault()).time)
            "#$date"
        } catch (e: Exception) {
            // Any exception during formatting leaves the tag null, which AccountInfo accepts.
            null
        }

    fun loadUserInfo() {
        viewModelScope.launch {
            val account = accountRepository.currentAccount
            // Anonymous accounts are identified by login and others by email. No account yields a
            // null identifier.
            val identifier = when {
                account == null -> null
                account.isAnonymous() -> account.getLogin()
                else -> account.email
            }

            // The tag is built fresh on each load, so two loads in different seconds carry
            // different tags.
            val dateTag = createDateTag()

            _userInfo.emit(
                UserInfo.AccountInfo(
                    identifier,
                    dateTag
                )
            )
        }
    }
}
