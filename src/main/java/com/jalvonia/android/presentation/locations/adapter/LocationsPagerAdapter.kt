/*
 * Supplies a two-page ViewPager2 with its fragments and tab titles: position 0 gives a
 * LocationFragment and the server-list title, position 1 gives a StreamingFragment and the
 * streaming title. createFragment and getPageTitle both throw for any other position, so NUM_PAGES
 * and both when blocks must change together.
 */
package com.jalvonia.android.presentation.locations.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvonia.android.R
import com.jalvonia.android.presentation.locations.location.LocationFragment
import com.jalvonia.android.presentation.locations.streaming.StreamingFragment

const val NUM_PAGES = 2

class LocationsPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> LocationFragment()
            1 -> StreamingFragment()
            else -> throw IllegalStateException("Only two tabs are on this pager")
        }
    }

    override fun getItemCount(): Int = NUM_PAGES

    /**
     * Returns a string resource id, not text, so callers must resolve it, for example with
     * getString.
     */
    fun getPageTitle(position: Int): Int {
        return when (position) {
            0 -> R.string.title_activity_server_list
            1 -> R.string.title_activity_streaming
            else -> throw IllegalStateException("Only two tabs are on this pager")
        }
    }

}
