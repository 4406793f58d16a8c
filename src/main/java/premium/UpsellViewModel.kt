/*
 * Supplies UpsellViewModel through one shared factory held in the companion, which builds each
 * instance with the EventTracking from EventTracking.Companion.getInstance().
 */
package premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalvonia.android.util.analytics.EventTracking

class UpsellViewModel(private val eventTracking: EventTracking) :
    ViewModel() {

    companion object {
        /**
         * Factory for creating [UpsellViewModel] instances
         */
        private val FACTORY = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                // checkNotNull throws IllegalStateException when the CreationExtras have no
                // APPLICATION_KEY entry.
                val application =
                    checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])

                // An UpsellViewModel comes back whatever modelClass asks for, and the cast to T is
                // unchecked.
                return UpsellViewModel(
                    EventTracking.Companion.getInstance()
                ) as T
            }
        }

        fun provideFactory(): ViewModelProvider.Factory {
            return FACTORY
        }
    }
}
