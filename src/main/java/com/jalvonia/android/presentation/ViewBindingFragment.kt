/*
 * Base fragment that inflates its view with a supplied binding factory and exposes the binding as
 * non-null. With hasInitializedRootView true, recreated views reuse the existing binding rather
 * than inflating again.
 */
package com.jalvonia.android.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB : ViewBinding>(
    private val bindingInflater: (
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ) -> VB
) : Fragment() {

    private var _binding: VB? = null
    /**
     * Throws if read while no binding is held.
     */
    val binding: VB get() = _binding!!
    var hasInitializedRootView = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if(!hasInitializedRootView) {
            _binding = bindingInflater.invoke(inflater, container, false)
        }

        // Setting the flag before the first inflation leaves _binding null, so this throws.
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A retained root view keeps its binding across view destruction
        if(!hasInitializedRootView) {
            _binding = null
        }
    }
}
