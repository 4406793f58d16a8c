/*
 * Describes one plan option: an optional product, two display prices that can be reassigned, a
 * plan name stored as an Int, a selection flag and a number of free days.
 */
package purchase

import com.jalvonia.android.model.PlanProductModel

data class PurchaseModel(
    val product: PlanProductModel? = null,
    var price: String? = null,
    var pricePerMonth: String? = null,
    val planName: Int = 0,
    val isSelected: Boolean = false,
    val daysFree: Int = 0
) {
    override fun toString(): String {
        return "PurchaseModel(" +
                "product=$product, " +
                "price=$price, " +
                "pricePerMonth=$pricePerMonth, " +
                "planName=$planName, " +
                "isSelected=$isSelected, " +
                "daysFree=$daysFree" +
                ")"
    }
}
