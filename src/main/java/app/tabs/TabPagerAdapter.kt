package app.tabs

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import tabpages.FirstTabFragment
import tabpages.SecondTabFragment
import tabpages.ThirdTabFragment

/**
 * A pager adapter for the three different tab fragments.
 * The [getCount] function returns 3.
 *
 * The adapter is created with behavior 1, so only the current fragment is resumed.
 */
class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {
    override fun getCount(): Int = 3

    /**
     * Each call builds a new fragment instance. Any position outside 0..2 throws
     * IllegalStateException, so getCount must stay equal to the number of branches.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> FirstTabFragment()
        1 -> SecondTabFragment()
        2 -> ThirdTabFragment()
        else -> error("Only three tabs are on this pager")
    }
}
