/*
 * Puts the main screen's location row into the auto state, with the location pin icon and the auto
 * label.
 */
package com.jalvonia.android.activity

import android.widget.ImageView
import com.jalvonia.android.R

fun MainActivity2.showAutoLocation() {
    (binding.includedMain?.includeContentMain?.mainFlagImageView as ImageView).setImageResource(R.drawable.ic_location_on_white_24dp)
    binding.includedMain?.includeContentMain?.mainLocationTextView?.text = getString(R.string.auto)

}
