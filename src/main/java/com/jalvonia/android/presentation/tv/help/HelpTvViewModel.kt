/*
 * Builds a QR code bitmap of the help-center address and shares it from viewModelScope.
 */
package com.jalvonia.android.presentation.tv.help

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.util.Utils
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class HelpTvViewModel : ViewModel() {

    /**
     * With WhileSubscribed and no replay, the bitmap is rebuilt on each restart, and a collector
     * that joins after the single emission receives nothing.
     */
    val qrCodeFlow: SharedFlow<Bitmap?> = flow {
        val bitmap = Utils.qrCodeTextToImage(HELP_CENTER_URL, 260, 260, 0)
        emit(bitmap)
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    companion object {
        private const val HELP_CENTER_URL = "https://jalvonia.com/help-center"
    }
}
