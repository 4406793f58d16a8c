/*
 * Shows PurchaseModel plans in a RecyclerView as cards with a name, a price line, and a white
 * stroke and check icon when selected. ListAdapter diffs submitted lists with the equality-based
 * callback below. onBindViewHolder passes each item and its position to PlanViewHolder.bind. Card
 * taps map the holder's current position back to an item and hand it to the optional listener.
 */
package com.jalvonia.android.util.popups.ads.ads3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telnotec.sdk.R
import com.jalvonia.android.util.setRightDrawable
import app.ui.binding.ItemAdsPlanBinding
import purchase.PurchaseModel
import app.res.ColorResources
import app.res.StringResources

class PlansAdapter : ListAdapter<PurchaseModel, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PurchaseModel>() {

            override fun areItemsTheSame(
                oldItem: PurchaseModel,
                newItem: PurchaseModel
            ): Boolean {
                // Equality is used for identity too, so an item whose isSelected changes counts as
                // a different item and is removed and inserted rather than rebound in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: PurchaseModel,
                newItem: PurchaseModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    interface IOnPlanItemClickListener {
        fun onPlanClick(item: PurchaseModel)
    }

    /**
     * Taps are silently dropped while this is null.
     */
    var listener: IOnPlanItemClickListener? = null

    inner class PlanViewHolder(val binding: ItemAdsPlanBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The click handler is attached once per holder; the item is looked up at click time
            // because recycled holders show different rows.
            binding.cardView.setOnClickListener {
                onItemClick(this@PlansAdapter, this@PlanViewHolder, it)
            }
        }

        private fun onItemClick(adapter: PlansAdapter, planHolder: PlanViewHolder, view: View) {
            val position = planHolder.absoluteAdapterPosition
            // NO_POSITION occurs while the holder is being removed or a data change has not yet
            // been laid out.
            if (position == RecyclerView.NO_POSITION) return
            val plan = adapter.getItem(position)
            listener?.onPlanClick(plan)
        }

        fun bind(item: PurchaseModel, position: Int) {
            binding.tvPlanName.text = itemView.context.getString(item.planName)
            // Arguments go in the order free days, then price, matching the string's placeholders.
            binding.tvPlanPrice.text = itemView.context.getString(
                StringResources.label_then_price_per_period, item.daysFree, item.price
            )

            binding.cardView.setStrokeColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (item.isSelected) ColorResources.colorWhite
                    else ColorResources.transparent
                )
            )

            binding.tvPlanName.setRightDrawable(
                if (item.isSelected) R.drawable.ic_check_circle_white_24dp
                else 0
            )

            // The badge follows the row index, not the plan, so reordering the list moves it to
            // whatever plan lands third.
            binding.tvMostPopular.isVisible = position == 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemAdsPlanBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlanViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns PlanViewHolder.
        val viewHolder = holder as PlanViewHolder
        getItem(position)
            .also { viewHolder.bind(it, position) }
    }
}
