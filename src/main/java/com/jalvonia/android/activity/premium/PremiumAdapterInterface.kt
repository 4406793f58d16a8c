/*
 * Callback through which the plan list reports the plan a user taps.
 */
package com.jalvonia.android.activity.premium

import com.jalvonia.android.model.Plan

interface PremiumAdapterInterface {
    fun onPlanSelected(plan: Plan)
}
