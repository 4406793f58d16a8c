/*
 * Supplies a pager with two pages: position 0 builds a new LocationTVFragment and position 1 a new
 * StreamingTVFragment. The constructor's titles label the tabs. getCount returns NUM_PAGES, so
 * NUM_PAGES must stay in step with the when branches, because any other position throws
 * IllegalStateException.
 */
package com.jalvonia.android.presentation.tv.location.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.jalvonia.android.presentation.tv.location.tabs.LocationTVFragment
import com.jalvonia.android.presentation.tv.location.tabs.StreamingTVFragment

/**
 * The base adapter is deprecated, hence the suppression; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED.
 */
@Suppress("DEPRECATION")
class LocationsTVPagerAdapter(
    fm: FragmentManager,
    private val locationTabTitle: String,
    private val streamingTabTitle: String
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = NUM_PAGES

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> LocationTVFragment()
            1 -> StreamingTVFragment()
            else -> throw IllegalStateException("Only two tabs are on this pager")
        }
    }

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> locationTabTitle
        1 -> streamingTabTitle
        else -> throw IllegalStateException("Only two tabs are on this pager")
    }
}
