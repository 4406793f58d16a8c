/*
 * Holds the main screen's state by passing through the deeplink and download state flows of shared
 * manager instances, and by adding a one-shot event flow of its own. startInitialization stops and
 * closes the VPN manager, logs the user out, and only then emits on that event flow. Instances
 * come from a single factory that reads the Application from the creation extras.
 */
package com.jalvonia.android.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.util.download.DownloadManager
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager
import com.jalvonia.android.util.deeplink.DeeplinkManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.res.LogoutManager

internal class MainViewModel(

    private val deeplinkManager: DeeplinkManager,

    private val downloadManager: DownloadManager,

    private val zoogManager: JalvoNiaManager

) : ViewModel() {

    val deeplinkFlow get() = deeplinkManager.deeplinkState

    val downloadFlow get() = downloadManager.state

    // Evento para notificar a UI sobre ações pós-reset (ex: navegar para login)
    private val _event = MutableSharedFlow<Unit>()

    /**
     * A MutableSharedFlow built with defaults has no replay and no buffer, so an emission made
     * while nothing collects is lost and is not replayed to later collectors.
     */
    val eventFlow: SharedFlow<Unit> = _event.asSharedFlow()



    /**
     * Executa a lógica de inicialização da aplicação: reseta conexões VPN, realiza logout do usuário
     * e emite evento de navegação após conclusão.
     */
    fun startInitialization() {
        // The steps run in order inside one coroutine, so the event is emitted only after the VPN
        // reset and the logout have both returned.
        viewModelScope.launch {
            resetConnection()
            LogoutManager.getInstance().logout()
            _event.emit(Unit)
        }
    }

    fun refreshDownloads() {
        downloadManager.notifyLoading()
    }

    /**
     * Reseta o estado da conexão VPN.
     */
    private fun resetConnection() {
        zoogManager.stopVpn()
        zoogManager.close()
    }

    companion object {

        private val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                // checkNotNull throws IllegalStateException when the extras carry no Application.
                val application =
                    checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                // The managers come from their shared instances, so they outlive this ViewModel.
                return MainViewModel(
                    DeeplinkManager.instance,
                    DownloadManager.getInstance(),
                    JalvoNiaManager.resolve(application.applicationContext)
                ) as T
            }
        }

        fun getFactory(): ViewModelProvider.Factory {
            return FACTORY
        }
    }
}
