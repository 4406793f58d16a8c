/*
 * Shows the chosen Locations entry on the main screen: its country flag and name when it is
 * enabled, otherwise the same pin icon and auto label that showAutoServerUi sets.
 */
package com.jalvonia.android.activity

import com.jalvonia.android.R
import com.jalvonia.android.model.Locations
import com.jalvonia.android.util.Utils

import de.hdodenhof.circleimageview.CircleImageView

internal fun MainActivity.showSelectedServerUi(selectedServer: Locations) {
  // Only an enabled server shows its own flag and name; a disabled one falls back to the automatic
  // look.
  if (selectedServer.enabled) {
    (binding.includedMain?.includeContentMain?.mainFlagImageView as CircleImageView).setImageResource(
      Utils().getFlagResId(
        this,
        selectedServer.countryCode
      )
    )
    binding.includedMain?.includeContentMain?.mainLocationTextView?.text =
      selectedServer.name
  } else {
    (binding.includedMain?.includeContentMain?.mainFlagImageView as CircleImageView).setImageResource(
      R.drawable.ic_location_on_white_24dp
    )
    binding.includedMain?.includeContentMain?.mainLocationTextView?.text =
      getString(R.string.auto)
  }
}
