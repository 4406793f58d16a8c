/*
 * Shows the chosen server on the main screen. An enabled server gets its country flag and name; a
 * disabled one falls back to the auto pin and label.
 */
package com.jalvonia.android.activity

import android.widget.ImageView
import com.jalvonia.android.R
import com.jalvonia.android.model.Locations
import com.jalvonia.android.util.Utils

fun MainActivity2.updateSelectedServerUI(selectedServer: Locations) {
    if (selectedServer.enabled) {
        (binding.includedMain?.includeContentMain?.mainFlagImageView as ImageView).setImageResource(
            Utils().getFlagResId(
                this,
                selectedServer.countryCode
            )
        )
        binding.includedMain?.includeContentMain?.mainLocationTextView?.text = selectedServer.name
    } else {
        (binding.includedMain?.includeContentMain?.mainFlagImageView as ImageView).setImageResource(
            R.drawable.ic_location_on_white_24dp
        )
        binding.includedMain?.includeContentMain?.mainLocationTextView?.text = getString(R.string.auto)
    }
}
