/*
 * Supplies CreationExtras for a view model lookup. A non-null result from the given provider wins;
 * otherwise it uses the lazily resolved owner's default extras, or CreationExtras.Empty when that
 * owner has no default factory.
 */
package com.jalvonia.android.presentation.tabs.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Lambda/anonymous: () -> CreationExtras
internal class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras?)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProvider?.invoke()?.let { return it }
        val owner = viewModelLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
