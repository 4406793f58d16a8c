/*
 * Each invoke calls the wrapped provider again and casts its result, so a null or non-owner result
 * throws.
 */
package com.jalvonia.android.presentation.tabs.home

import androidx.lifecycle.ViewModelStoreOwner

// Lambda/anonymous: () -> ViewModelStoreOwner
internal class ViewModelStoreOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
