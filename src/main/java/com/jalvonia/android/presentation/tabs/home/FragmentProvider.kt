/*
 * Every invoke returns the same fragment instance it was constructed with.
 */
package com.jalvonia.android.presentation.tabs.home

import androidx.fragment.app.Fragment

// Lambda/anonymous: () -> Fragment
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
