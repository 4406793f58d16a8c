package resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** String resources read in composables. */
object TextResources {
    @Composable
    fun string(@StringRes id: Int): String = stringResource(id)
}
