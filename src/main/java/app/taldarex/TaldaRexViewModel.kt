/*
 * Exposes a flow that builds a 260×260 QR bitmap and shares one upstream run among collectors,
 * started by the first subscriber within viewModelScope.
 */
package app.taldarex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvonia.android.util.QrCodeUtil
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class TaldaRexViewModel : ViewModel() {
    companion object

    val qrFlow = flow {
        val bmp = QrCodeUtil.encodeAsBitmap("https://vpn-provider.example/contact", 260, 260, 0)
        emit(bmp)
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
}
