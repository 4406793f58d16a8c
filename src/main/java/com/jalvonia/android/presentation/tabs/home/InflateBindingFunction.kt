/*
 * Exposes the generated FragmentHomeBinding.inflate as a function object, so code that expects a
 * (LayoutInflater, ViewGroup?, Boolean) inflater can take it. invoke passes its three arguments
 * through inflateBinding to inflate unchanged.
 */
package com.jalvonia.android.presentation.tabs.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentHomeBinding

//  (type: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding)
internal object InflateBindingFunction : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {
    fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding = FragmentHomeBinding.inflate(inflater, parent, attachToParent)

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding = inflateBinding(inflater, parent, attachToParent)
}
