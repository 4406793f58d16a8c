/*
 * Declares no members of its own and only inherits those of PreferenceAccessors.
 */
package com.jalvonia.android.util

interface PreferenceInterface : PreferenceAccessors
