package adapter

import com.jalvonia.android.activity.premium.PremiumAdapter

/**
 * The plan list adapter of the pricing tab and the upgrade screen.
 */
typealias PlanProductAdapter = PremiumAdapter
