/*
 * ViewModel for an account-deletion survey: on creation it builds one selectable item per
 * AccountSurveyType, lets the screen change the selected item, and on delete tracks the chosen
 * reason and deletes the account through the repository. The survey list lives in a replay-1
 * shared flow whose cached value is both the UI state and the input read by selectSurvey and
 * deleteAccount. Deletion progress goes out as DeleteAccountState events on a second flow.
 */
package com.jalvonia.android.activity.survey

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.DatabaseV2
import com.jalvonia.android.activity.survey.adapter.SurveyAdapter
import errors.ApiResult.Error
import errors.ApiResult.Success
import com.jalvonia.android.model.AccountSurveyType
import app.account.repository.AccountRepository
import com.jalvonia.android.util.analytics.EventTracking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AccountSurveyViewModel(
    private val accountRepository: AccountRepository,
    private val eventTracking: EventTracking,
    private val applicationContext: Application,
) : AndroidViewModel(applicationContext) {

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                // checkNotNull throws IllegalStateException when the provider passes no
                // Application in the extras.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                return AccountSurveyViewModel(
                    accountRepository = AccountRepository.getInstance(),
                    eventTracking = EventTracking.getInstance(),
                    applicationContext = application
                ) as T
            }
        }
    }

    /**
     * replay = 1 keeps the latest list, so late collectors still receive it and replayCache holds
     * at most one list.
     */
    private val _surveyFlow: MutableSharedFlow<List<SurveyAdapter.SurveyItem>> = MutableSharedFlow(replay = 1)
    val surveyFlow: SharedFlow<List<SurveyAdapter.SurveyItem>> = _surveyFlow.asSharedFlow()

    /**
     * With no replay, states emitted while nothing collects are not kept for later collectors.
     */
    private val _deleteAccountState = MutableSharedFlow<DeleteAccountState>()
    val deleteAccountState: SharedFlow<DeleteAccountState> = _deleteAccountState.asSharedFlow()

    init {
        getSurvey()
    }

    private fun getSurvey() {
        viewModelScope.launch {
            // The first enum constant starts selected; with three types the items get selected =
            // true, false, false.
            val survey = AccountSurveyType.values().mapIndexed { index, type ->
                SurveyAdapter.SurveyItem(
                    id = type.id,
                    title = type.title,
                    selected = index == 0,
                    surveyType = type.name,
                    hint = type.hint,
                    reason = type.reason
                )
            }
            _surveyFlow.emit(survey)
        }
    }

    fun selectSurvey(id: Int) {
        viewModelScope.launch {
            // replayCache holds zero or one list; mapping it rebuilds that list so only the item
            // with a matching id is selected, and an id matching no item leaves every item
            // unselected.
            _surveyFlow.replayCache
                .map { item ->
                    item.map { survey ->
                        if (survey.id == id) {
                            survey.copy(selected = true)
                        } else {
                            survey.copy(selected = false)
                        }
                    }
                }
                .apply {
                    // The cache is empty until getSurvey has emitted, and then no list is emitted.
                    if (this.isNotEmpty()) {
                        _surveyFlow.emit(this.first())
                    }
                }
        }
    }

    fun deleteAccount(comment: String) {
        viewModelScope.launch {
            // first() throws NoSuchElementException if the survey list has not yet been emitted.
            val reason = _surveyFlow.replayCache.first().find { it.selected }
            if (reason != null) {
                _deleteAccountState.emit(DeleteAccountState.Loading)

                // Tracking runs only when the repository returns a stored account; deletion
                // continues either way.
                accountRepository.getAccount()?.run {
                    // The item's reason is a string resource id, resolved here to text for
                    // tracking.
                    val reason = applicationContext.applicationContext.getString(reason.reason)
                    eventTracking.deleteAccount(reason, comment, this.email)
                }

                when (val response = accountRepository.deleteAccount()) {
                    is Success<*> -> {
                        // Local logout happens only after the repository reports success.
                        DatabaseV2.instance.logout()
                        _deleteAccountState.emit(DeleteAccountState.Success)
                    }
                    is Error -> _deleteAccountState.emit(DeleteAccountState.Failed(response))
                }
            } else {
                // Reached when no item is selected, for example after selectSurvey with an unknown
                // id.
                _deleteAccountState.emit(DeleteAccountState.Warning)
            }
        }
    }

    sealed class DeleteAccountState {
        object Loading : DeleteAccountState()
        object Success : DeleteAccountState()
        /**
         * Carries the repository error so the collector can inspect it.
         */
        class Failed(val error: Error) : DeleteAccountState()
        object Warning : DeleteAccountState()
    }
}
