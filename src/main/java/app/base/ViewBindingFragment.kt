package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment(
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : Fragment() {

    private var binding: ViewBinding? = null
    private var retainBinding: Boolean = false

    /**
     * Enable only after a first onCreateView, or requireNotNull fails because nothing was
     * inflated.
     */
    fun setRetainBinding(retainBinding: Boolean) {
        this.retainBinding = retainBinding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (!retainBinding) {
            binding = bindingInflater.invoke(inflater, container, false)
        }

        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (!retainBinding)
            binding = null

    }

    /**
     * Throws once onDestroyView has cleared the binding, unless retaining is enabled.
     */
    fun getBinding(): ViewBinding = binding!!

}
