/*
 * Shows the three fixed onboarding pages in a list-backed RecyclerView adapter, each page with its
 * own layout. Each page is a singleton object whose ordinal doubles as its view type.
 * getItemViewType reports that ordinal, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the item back to the page type that the holder expects. The diff callback
 * compares items by equality. Because each page is a single object, the same page always counts as
 * both the same item and the same content.
 */
package com.jalvonia.android.activity.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jalvonia.android.databinding.ItemOnboardFirstBinding
import com.jalvonia.android.databinding.ItemOnboardSecondBinding
import com.jalvonia.android.databinding.ItemOnboardThirdBinding

class OnBoardingAdapter :
    ListAdapter<OnBoardingAdapter.LayoutTutorialItem, RecyclerView.ViewHolder>(diffCallback) {

    val data: MutableList<LayoutTutorialItem> = mutableListOf(
        (LayoutTutorialItem.initFirstPage()),
        (LayoutTutorialItem.initSecondPage()),
        (LayoutTutorialItem.initThirdPage())
    )

    /**
     * The ordinal is 0, 1 or 2, and it must stay in step with the FIRST/SECOND/THIRD branches of
     * onCreateViewHolder. A new page needs a new constant, a new object, a new branch there and a
     * new holder.
     */
    sealed class LayoutTutorialItem(val ordinal: Int) {
        object FirstPage : LayoutTutorialItem(FIRST)
        object SecondPage : LayoutTutorialItem(SECOND)
        object ThirdPage : LayoutTutorialItem(THIRD)

        companion object {
            const val FIRST = 0
            const val SECOND = 1
            const val THIRD = 2

            fun initFirstPage(): FirstPage = FirstPage
            fun initSecondPage(): SecondPage = SecondPage
            fun initThirdPage(): ThirdPage = ThirdPage
        }
    }

    /**
     * RecyclerView passes back whatever getItemViewType returned. For example, SecondPage gives
     * viewType 1, which inflates ItemOnboardSecondBinding into a SecondPageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            LayoutTutorialItem.FIRST -> {
                val binding =
                    ItemOnboardFirstBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = FirstPageViewHolder(binding)
            }
            LayoutTutorialItem.SECOND -> {
                val binding =
                    ItemOnboardSecondBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = SecondPageViewHolder(binding)
            }
            LayoutTutorialItem.THIRD -> {
                val binding =
                    ItemOnboardThirdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = ThirdPageViewHolder(binding)
            }
            else -> {
                // Any view type outside 0 to 2 ends here with an exception, since no layout exists
                // for it.
                throw IllegalStateException()
            }
        }
        return viewHolder
    }

    /**
     * The holder chosen in onCreateViewHolder depends on this value. This keeps the casts in
     * onBindViewHolder matched to the holder's class.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FirstPageViewHolder) {
            holder.bind(getItem(position) as LayoutTutorialItem.FirstPage)
        } else if (holder is SecondPageViewHolder) {
            holder.bind(getItem(position) as LayoutTutorialItem.SecondPage)
        } else if (holder is ThirdPageViewHolder) {
            holder.bind(getItem(position) as LayoutTutorialItem.ThirdPage)
        }
    }

    inner class FirstPageViewHolder(val binding: ItemOnboardFirstBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutTutorialItem.FirstPage) {
        }
    }

    inner class SecondPageViewHolder(val binding: ItemOnboardSecondBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutTutorialItem.SecondPage) {
        }
    }

    inner class ThirdPageViewHolder(val binding: ItemOnboardThirdBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutTutorialItem.ThirdPage) {
        }
    }

    companion object {
        /**
         * Equality of singleton objects is identity, so each page matches only itself. Moving a
         * page therefore shows as a move, not as a change of content.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LayoutTutorialItem>() {
            override fun areItemsTheSame(oldItem: LayoutTutorialItem, newItem: LayoutTutorialItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: LayoutTutorialItem, newItem: LayoutTutorialItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
