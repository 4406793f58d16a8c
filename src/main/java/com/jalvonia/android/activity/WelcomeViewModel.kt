/*
 * Defines a ViewModel with no state, plus a factory that requires the Application in its creation
 * extras before building a fresh instance.
 */
package com.jalvonia.android.activity

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.viewmodel.CreationExtras

class WelcomeViewModel : ViewModel() {
    companion object {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // checkNotNull throws IllegalStateException when the extras carry no Application,
                // so creation fails immediately; the value is not passed on to WelcomeViewModel.
                val application = checkNotNull(extras[AndroidViewModelFactory.APPLICATION_KEY]) as Application
                return WelcomeViewModel() as T
            }
        }
    }
}
