/*
 * Lists purchase plans as selectable cards and fills each row from a PlanProductModel. When a
 * store product is attached, price and billing text come from that product. Otherwise they come
 * from the plan's own price fields. The row's position chooses a badge: "best choice" at 0, "most
 * popular" at 1, none below that. A click on a row only reports the plan to the listener. The
 * checked look is read from planProduct.selected on each bind, so a new selection appears only
 * after the rows are bound again, for example through updateProducts.
 */
package com.jalvonia.android.activity.premium

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.revenuecat.purchases.ProductType
import com.jalvonia.android.R
import com.jalvonia.android.databinding.ListItemPremiumBinding
import com.jalvonia.android.model.PlanProductModel
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.formatPrice
import com.jalvonia.android.util.microsPrice

import java.util.Locale

class PremiumAdapter(
    private val context: Context,
    private var planProducts: List<PlanProductModel>,
    private var checkerListener: PremiumAdapterInterface
) : RecyclerView.Adapter<PremiumAdapter.PremiumItemViewHolder>() {
    class PremiumItemViewHolder(
        private val context: Context,
        premItemLayoutBinding: ListItemPremiumBinding,
        private var mCallback: PremiumAdapterInterface
    ) : RecyclerView.ViewHolder(premItemLayoutBinding.root) {
        private val binding = premItemLayoutBinding

        fun bind(planProduct: PlanProductModel, position: Int) {
            // The title is chosen by the plan's length in days. A length of 365 uses label_year,
            // with the first character of planName as its format argument. Any length not in
            // PurchaseDaysLength shows planName with one fixed substring removed,
            // case-sensitively.
            binding.titleNameTextView.text = when (planProduct.plan.length) {
                PurchaseDaysLength.TWO_YEARS.length -> {
                    context.getString(
                        R.string.label_years,
                        planProduct.plan.planName.first()
                    )
                }
                PurchaseDaysLength.ONE_YEAR.length -> {
                    context.getString(
                        R.string.label_year,
                        planProduct.plan.planName.first()
                    )
                }
                PurchaseDaysLength.SIX_MONTH.length -> {
                    context.getString(
                        R.string.label_months,
                        planProduct.plan.planName.first()
                    )
                }
                PurchaseDaysLength.ONE_MOTH.length -> {
                    context.getString(
                        R.string.label_month,
                        planProduct.plan.planName.first()
                    )
                }
                else -> {
                    planProduct.plan.planName.replace("Global VPN", "", false)
                }
            }
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
            // discount keep the same layout.
            binding.saveCardView.visibility =
                if (planProduct.plan.discount > 0) View.VISIBLE else View.INVISIBLE

            // Locale.US fixes how the discount number is formatted, whatever the device locale.
            binding.saveLabelTextView.text = String.format(
                Locale.US,
                context.getString(R.string.plan_save),
                planProduct.plan.discount
            )
            planProduct.product?.let {
                // amountMicros is in micro-units of the currency. It is converted with microsPrice
                // before formatting with the product's currency code.
                val priceMicros = it.product.price.amountMicros
                val currency = it.product.price.currencyCode
                val priceDefault = microsPrice(priceMicros)
                binding.priceTextView.text = formatPrice(priceDefault, currency)
                // Subscriptions describe their billing period from the ISO 8601 period string,
                // which may be null. Other product types are shown as a one-time purchase.
                if (it.product.type == ProductType.SUBS) {
                    binding.bodyTextView.text = RevenueCatRepository.PayPeriod.createPayText(
                        it.product.period?.iso8601,
                        context
                    )
                } else {
                    binding.bodyTextView.text = context.getString(R.string.one_time_purchase)
                }
            } ?: run {
                // With no store product, the price falls back to the plan's totalPrice, with "$"
                // as the currency.
                binding.priceTextView.text = formatPrice(planProduct.plan.totalPrice, "$")
                binding.bodyTextView.text =
                    context.getString(
                        R.string.price_per_month,
                        getFormattedPrice(planProduct.plan.price, "$")
                    )
                if (planProduct.plan.recurring) {
                    binding.bodyTextView.text = context.getString(R.string.cancel_anytime)
                } else {
                    binding.bodyTextView.text = context.getString(R.string.one_time_purchase)
                }
            }
            binding.checkBox2.isChecked = planProduct.selected
            // Each branch sets the tint explicitly. Recycled holders would otherwise keep the tint
            // from an earlier row.
            if (planProduct.selected) {
                binding.materialCardView.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.colorMainCardServers
                        )
                    )
            } else {
                binding.materialCardView.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
            }

            // Position 0 also sets the badge colour. Position 1 only sets visibility and text.
            when (position) {
                0 -> {
                    binding.mostPopularCardView.visibility = View.VISIBLE
                    binding.mostPopularCardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorCardPlanLabel2
                        )
                    )
                    binding.titleLabelTextView.text = context.getString(R.string.best_choice)
                }
                1 -> {
                    binding.mostPopularCardView.visibility = View.VISIBLE
                    binding.titleLabelTextView.text = context.getString(R.string.most_popular)
                }
                else -> binding.mostPopularCardView.visibility = View.GONE
            }

            // A listener is set on every bind, replacing the one from the holder's earlier row.
            binding.root.setOnClickListener {
                mCallback.onPlanSelected(planProduct.plan)
            }
        }

        /**
         * Prices above 9999 are shown in thousands. For example, 12500.0 gives "12.50k $" and 9.5
         * gives "9.50 $".
         */
        private fun getFormattedPrice(price: Double, currency: String): String {
            val priceStr = if (price > 9999) {
                String.format(Locale.US, "%.2fk", price / 1000)
            } else {
                String.format(Locale.US, "%.2f", price)
            }
            return "$priceStr $currency"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumItemViewHolder {
        val binding =
            ListItemPremiumBinding.inflate(LayoutInflater.from(context), parent, false)
        return PremiumItemViewHolder(context, binding, checkerListener)
    }

    override fun onBindViewHolder(holder: PremiumItemViewHolder, position: Int) {
        holder.bind(planProducts[position], position)
    }

    override fun getItemCount(): Int = planProducts.size

    /**
     * The list is replaced outright and every row is rebound, so the caller's list becomes the
     * adapter's data.
     */
    fun updateProducts(filterList: List<PlanProductModel>) {
        planProducts = filterList
        notifyDataSetChanged()
    }

    /**
     * Lengths are in days and are compared with plan.length when choosing the title.
     */
    enum class PurchaseDaysLength(val length: Int) {
        TWO_YEARS(730),
        ONE_YEAR(365),
        SIX_MONTH(183),
        ONE_MOTH(31)
    }
}
