package com.jalvonia.android.activity.onboarding

import androidx.lifecycle.ViewModel

import com.jalvonia.android.util.analytics.EventTracking

/**
 * Defaults to the shared EventTracking instance; a caller may pass another.
 */
class OnBoardingViewModel(private val eventTracking: EventTracking = EventTracking.getInstance()) :
    ViewModel() {

    fun sendOnBoardingEvent(position: Int) {
        eventTracking.onboardingClick(position)
    }
}
