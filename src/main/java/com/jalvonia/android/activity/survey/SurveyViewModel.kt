/*
 * Drives an account-deletion survey: it builds one selectable item per AccountSurveyType, lets the
 * screen change the selection, and on submit records the chosen reason and comment, deletes the
 * account and logs out. The item list lives only in a replaying shared flow, and markSelected and
 * submitComment read it back from that flow's cache, so they need loadSurveyTypes to have emitted
 * first. One-off outcomes go to the screen through a separate events flow.
 */
package com.jalvonia.android.activity.survey

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.repository.AccountRepository
import app.res.LogoutManager
import com.jalvonia.android.activity.survey.adapter.SurveyAdapter
import com.jalvonia.android.model.AccountSurveyType
import com.jalvonia.android.util.analytics.EventTracking
import errors.ApiResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SurveyViewModel(
    private val accountRepository: AccountRepository,
    private val eventTracking: EventTracking,
    private val applicationContext: Application,
) : AndroidViewModel(applicationContext) {

    /**
     * A replay of one keeps the latest list, which acts as the only stored selection state.
     */
    private val mutableSurveyItems = MutableSharedFlow<List<SurveyAdapter.SurveyItem>>(1)
    val surveyItems: SharedFlow<List<SurveyAdapter.SurveyItem>> = mutableSurveyItems.asSharedFlow()

    /**
     * With no replay and no buffer, events emitted while nothing collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<ViewEvent>()
    val events: SharedFlow<ViewEvent> = mutableEvents.asSharedFlow()

    init {
        loadSurveyTypes()
    }

    fun submitComment(comment: String) {
        viewModelScope.launch {
            // With no selected item, the screen is told to finish, and nothing is tracked or
            // deleted.
            val selectedSurveyItem = mutableSurveyItems.replayCache.first().firstOrNull { it.selected }
                ?: return@launch mutableEvents.emit(ViewEvent.Finished)
            mutableEvents.emit(ViewEvent.SurveySelected)

            // Record the chosen reason before the account is deleted
            accountRepository.currentAccount?.let { account ->
                val event = applicationContext.applicationContext.getString(selectedSurveyItem.reason)
                // When there is no current account, tracking is skipped but deletion still runs.
                eventTracking.trackAccountDeletion(event, comment, account.email)
            }

            // Success logs out and then emits Loading; a failure is handed to the screen as
            // ShowError.
            when (val result = accountRepository.deleteAccount()) {
                is ApiResult.Success<*> -> {
                    LogoutManager.getInstance().logout()
                    mutableEvents.emit(ViewEvent.Loading)
                }
                is ApiResult.Failure -> mutableEvents.emit(ViewEvent.ShowError(result))
            }
        }
    }

    fun loadSurveyTypes() {
        viewModelScope.launch {
            // Items follow the enum's declared order, and only the first is preselected; for
            // example, three types give selected values true, false, false.
            val surveyItems = AccountSurveyType.values().mapIndexed { index, accountSurveyType ->
                SurveyAdapter.SurveyItem(
                    accountSurveyType.id,
                    accountSurveyType.title,
                    index == 0,
                    accountSurveyType.name,
                    accountSurveyType.hint,
                    accountSurveyType.reason,
                )
            }
            mutableSurveyItems.emit(surveyItems)
        }
    }

    fun markSelected(index: Int) {
        viewModelScope.launch {
            // The index is compared with each item's id, not its list position, so if no id
            // matches, every item ends up unselected.
            val newSurveyItems = mutableSurveyItems.replayCache.map { surveyItems ->
                surveyItems.map { it.copy(selected = it.id == index) }
            }

            if (newSurveyItems.isNotEmpty()) {
                mutableSurveyItems.emit(newSurveyItems.first())
            }
        }
    }

    sealed class ViewEvent {
        class ShowError(val error: ApiResult.Failure) : ViewEvent()
        object SurveySelected : ViewEvent()
        object Loading : ViewEvent()
        object Finished : ViewEvent()
    }

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Creation throws IllegalStateException when the extras carry no Application.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                return SurveyViewModel(
                    accountRepository = AccountRepository.getInstance(),
                    eventTracking = EventTracking.getInstance(),
                    applicationContext = application,
                ) as T
            }
        }
    }
}
