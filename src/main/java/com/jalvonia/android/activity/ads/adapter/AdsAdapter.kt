/*
 * Shows four fixed ad pages in a RecyclerView, each as its own view type with its own layout
 * binding. Every page is a singleton of the sealed LayoutAdsItem, and its ordinal doubles as the
 * view type. getItemViewType reads the ordinal, onCreateViewHolder turns it into the matching
 * holder, and onBindViewHolder casts the item back to the page type that holder accepts. Pages
 * appear only after they are passed to the ListAdapter with submitList, and the diff callback
 * compares them by object identity.
 */
package com.jalvonia.android.activity.ads.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.databinding.ItemAdsFirstBinding
import com.jalvonia.android.databinding.ItemAdsFourBinding
import com.jalvonia.android.databinding.ItemAdsSecondBinding
import com.jalvonia.android.databinding.ItemAdsThirdBinding

class AdsAdapter : ListAdapter<AdsAdapter.LayoutAdsItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Each subclass passes a distinct companion constant as its ordinal. A new page needs its own
     * unused constant and a branch in onCreateViewHolder, which otherwise throws for that view
     * type.
     */
    sealed class LayoutAdsItem private constructor(val ordinal: Int) {
        companion object {
            const val FIRST = 0
            const val SECOND = 1
            const val THIRD = 2
            const val FOUR = 3
            fun initFirstPage() = FirstPage
            fun initSecondPage() = SecondPage
            fun initThirdPage() = ThirdPage
            fun initFourPage() = FourPage
        }

        object FirstPage : LayoutAdsItem(FIRST)
        object SecondPage : LayoutAdsItem(SECOND)
        object ThirdPage : LayoutAdsItem(THIRD)

        object FourPage : LayoutAdsItem(FOUR)
    }

    /**
     * Holds the four pages in FIRST to FOUR order. ListAdapter renders only a list passed to
     * submitList, and editing this list does not notify the RecyclerView.
     */
    val data = mutableListOf(
        LayoutAdsItem.initFirstPage(),
        LayoutAdsItem.initSecondPage(),
        LayoutAdsItem.initThirdPage(),
        LayoutAdsItem.initFourPage()
    )

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LayoutAdsItem>() {
            // The pages are objects, so == here is identity and FirstPage matches only FirstPage.
            // Since the pages hold no state, the same test also serves for contents.
            override fun areItemsTheSame(
                oldItem: LayoutAdsItem,
                newItem: LayoutAdsItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: LayoutAdsItem,
                newItem: LayoutAdsItem
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type outside 0 to 3 throws IllegalStateException; getItemViewType only ever
        // returns the four page constants.
        return when (viewType) {
            LayoutAdsItem.FIRST -> {
                val binding = ItemAdsFirstBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FirstPageViewHolder(binding)
            }
            LayoutAdsItem.SECOND -> {
                val binding = ItemAdsSecondBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SecondPageViewHolder(binding)
            }
            LayoutAdsItem.THIRD -> {
                val binding = ItemAdsThirdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ThirdPageViewHolder(binding)
            }
            LayoutAdsItem.FOUR -> {
                val binding = ItemAdsFourBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FourPageViewHolder(binding)
            }
            else -> throw IllegalStateException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // ThirdPage, for example, gives 2, which onCreateViewHolder maps to THIRD and a
        // ThirdPageViewHolder.
        return getItem(position).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder was created from the view type of an item with the same ordinal, so a
        // FirstPageViewHolder is bound only where FirstPage sits and the cast holds while ordinals
        // stay distinct. A holder of any other class is skipped.
        if (holder is FirstPageViewHolder) {
            holder.bind(item as LayoutAdsItem.FirstPage)
        } else if (holder is SecondPageViewHolder) {
            holder.bind(item as LayoutAdsItem.SecondPage)
        } else if (holder is ThirdPageViewHolder) {
            holder.bind(item as LayoutAdsItem.ThirdPage)
        } else if (holder is FourPageViewHolder) {
            holder.bind(item as LayoutAdsItem.FourPage)
        }
    }

    inner class FirstPageViewHolder(val binding: ItemAdsFirstBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutAdsItem.FirstPage) {

        }
    }

    inner class SecondPageViewHolder(val binding: ItemAdsSecondBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutAdsItem.SecondPage) {

        }
    }

    inner class ThirdPageViewHolder(val binding: ItemAdsThirdBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutAdsItem.ThirdPage) {

        }
    }

    inner class FourPageViewHolder(val binding: ItemAdsFourBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutAdsItem.FourPage) {

        }
    }
}
