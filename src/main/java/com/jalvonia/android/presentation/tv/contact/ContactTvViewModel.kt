/*
 * Turns a fixed contact address into a QR code bitmap for a TV screen and shares it with
 * collectors of one flow.
 */
package com.jalvonia.android.presentation.tv.contact

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.util.Utils
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class ContactTvViewModel : ViewModel() {

    companion object {
        private const val CONTACT_US_URL = "https://vpn-service.example/contact"
    }

    /**
     * The bitmap is built when the first collector subscribes and sharing stops when the last one
     * leaves, since the timeout keeps its default.
     */
    val qrCodeFlow: SharedFlow<Bitmap?> = flow {
        emit(Utils.qrCodeTextToImage(CONTACT_US_URL, 260, 260, 0))
    }.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed()
    )
}
