package com.jalvonia.android.activity.onboarding

import androidx.lifecycle.ViewModel

import app.account.repository.AccountRepository

import com.jalvonia.android.util.analytics.EventTracking

/**
 * Defaults to the shared EventTracking instance; a caller may pass another.
 */
class OnBoardingViewModel(private val eventTracking: EventTracking = EventTracking.getInstance()) :
    ViewModel() {

    fun sendOnBoardingEvent(position: Int) {
        eventTracking.onboardingClick(position)
    }

    /** Records the page the pager moved to. */
    fun setCurrentPage(position: Int) {
        sendOnBoardingEvent(position)
    }

    /**
     * Splash signs a new user up anonymously before onboarding; without an account the user
     * signs in or up on the welcome screen.
     */
    fun shouldShowWelcome(): Boolean = AccountRepository.getInstance().currentAccount == null
}
