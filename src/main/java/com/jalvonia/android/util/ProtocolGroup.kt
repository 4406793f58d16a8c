package com.jalvonia.android.util

import com.jalvonia.android.model.Locations

/**
 * The production group of a location: the group id of its first protocol that has one, or "" when
 * none has.
 */
fun getPrimaryProtocolGroup(location: Locations): String =
    location.protocols.firstNotNullOfOrNull { it.groupId } ?: ""
