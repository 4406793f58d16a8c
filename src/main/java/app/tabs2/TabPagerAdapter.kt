/*
 * Supplies a three-page pager in which getCount fixes the page count at 3, and getItem and
 * getPageTitle map the same positions 0 to 2 to a fragment and its title, throwing for any other
 * position.
 */
package app.tabs2

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.fragments.FavoriteServersTvFragment
import app.fragments.LocationTvFragment
import app.fragments.StreamingServersFragment

/**
 * Pager adapter for the location, streaming and favorite tabs
 */
class TabPagerAdapter(
  fm: FragmentManager,
  private val locationTabTitle: String,
  private val streamingTabTitle: String,
  private val favoriteTabTitle: String
) : FragmentStatePagerAdapter(fm, 1 /* resume only the current fragment */) {

  /**
   * Returns a new fragment instance on every call rather than reusing one.
   */
  override fun getItem(position: Int): Fragment {
    return when (position) {
      0 -> LocationTvFragment()
      1 -> StreamingServersFragment()
      2 -> FavoriteServersTvFragment()
      else -> throw IllegalStateException("Only three tabs are on this pager")
    }
  }

  override fun getCount(): Int {
    // Must match the branches in getItem and getPageTitle, or positions past 2 throw.
    return 3
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return when (position) {
      0 -> locationTabTitle
      1 -> streamingTabTitle
      2 -> favoriteTabTitle
      else -> throw IllegalStateException("Only three tabs are on this pager")
    }
  }
}
