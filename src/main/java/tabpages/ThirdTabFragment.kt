/*
 * Inflates the third TV intro page through its view binding and hands back the binding's root as
 * the fragment's view.
 */
package tabpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.IntroPageThreeTvBinding

/**
 * Page three of the TV intro pager (app.tabs.TabPagerAdapter, position 2).
 */
class ThirdTabFragment : Fragment() {

    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = IntroPageThreeTvBinding.inflate(inflater, container, false).root
}
