package com.velvovik.internal

import android.app.Activity
import android.content.pm.ActivityInfo

/** The manifest entry of [activity]. */
internal fun getActivityInfo(activity: Activity, flags: Int): ActivityInfo =
    activity.packageManager.getActivityInfo(activity.componentName, flags)
