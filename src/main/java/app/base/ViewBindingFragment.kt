/*
 * Inflates a view binding for each view lifecycle and exposes it as binding.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB : ViewBinding>(
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    private var _binding: VB? = null

    var retainBinding: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // With retainBinding true, the previous binding is reused, so one must already exist or
        // requireNotNull throws.
        if (!retainBinding) {
            _binding = bindingInflater.invoke(inflater, container, false)
        }

        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (!retainBinding)
            _binding = null

    }

    /**
     * Throws when read before onCreateView, or after onDestroyView has cleared the binding.
     */
    val binding: VB get() = _binding!!

}
