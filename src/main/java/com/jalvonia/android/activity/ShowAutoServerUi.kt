/*
 * Shows the generic location pin icon and the auto label on the main screen.
 */
package com.jalvonia.android.activity

import com.jalvonia.android.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The cast throws if the flag view is null, while a null view on the text line just skips the
 * assignment.
 */
internal fun MainActivity.showAutoServerUi() {
  (binding.includedMain?.includeContentMain?.mainFlagImageView as CircleImageView).setImageResource(
    R.drawable.ic_location_on_white_24dp
  )
  binding.includedMain?.includeContentMain?.mainLocationTextView?.text =
    getString(R.string.auto)
}
