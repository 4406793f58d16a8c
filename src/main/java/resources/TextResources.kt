/*
 * Looks up a string resource by id inside a composition, through stringResource.
 */
package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object TextResources {
    @Composable
    fun string(id: Int): String = stringResource(id)
}
