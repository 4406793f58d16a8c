/*
 * The first invoke forces the Lazy, and later invokes reuse that owner to return its view model
 * store.
 */
package com.jalvonia.android.presentation.tabs.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Lambda/anonymous: () -> ViewModelStore
internal class ViewModelStoreProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = viewModelLazy.value.viewModelStore
}
