/*
 * Shows four fixed page layouts in a RecyclerView, one per LayoutAdsItem singleton. Each item
 * carries a view type from 0 to 3: getItemViewType reads it, onCreateViewHolder inflates the
 * matching binding into a holder, and onBindViewHolder picks the bind call by holder class. Rows
 * appear only after a list is submitted through ListAdapter, which diffs it with DIFF_CALLBACK.
 */
package app.ads.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdsFirstItemBinding
import app.ui.binding.ItemAdsFourBinding
import app.ui.binding.ItemAdsSecondBinding
import app.ui.binding.ItemThirdPageBinding

class AdsAdapter : ListAdapter<AdsAdapter.LayoutAdsItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * One instance of each page, in view-type order 0 to 3.
     */
    val items = listOf(
        LayoutAdsItem.firstPage(),
        LayoutAdsItem.secondPage(),
        LayoutAdsItem.thirdPage(),
        LayoutAdsItem.fourPage(),
    )

    /**
     * The view type comes from the item itself, so the numbers in onCreateViewHolder must match
     * the values passed to each LayoutAdsItem subclass.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because the holder class was picked from this item's view type; for
        // example, FourPage has 3, which creates a FourPageViewHolder.
        if (holder is FirstPageViewHolder) {
            holder.bind(getItem(position) as LayoutAdsItem.FirstPage)
        } else if (holder is SecondPageViewHolder) {
            holder.bind(getItem(position) as LayoutAdsItem.SecondPage)
        } else if (holder is ThirdPageViewHolder) {
            holder.bind(getItem(position) as LayoutAdsItem.ThirdPage)
        } else if (holder is FourPageViewHolder) {
            holder.bind(getItem(position) as LayoutAdsItem.FourPage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Passing false for attachToRoot lets the new view take layout params from the parent
            // while RecyclerView attaches it.
            0 -> {
                FirstPageViewHolder(
                    AdsFirstItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            1 -> {
                SecondPageViewHolder(
                    ItemAdsSecondBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            2 -> {
                ThirdPageViewHolder(
                    ItemThirdPageBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            3 -> {
                FourPageViewHolder(
                    ItemAdsFourBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> {
                // Reached only by a view type outside 0 to 3, such as a new LayoutAdsItem subclass
                // with no branch here.
                throw IllegalStateException()
            }
        }
    }

    inner class FirstPageViewHolder(private val binding: AdsFirstItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutAdsItem.FirstPage) {

        }
    }

    inner class SecondPageViewHolder(private val binding: ItemAdsSecondBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutAdsItem.SecondPage) {
        }
    }

    inner class ThirdPageViewHolder(private val binding: ItemThirdPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutAdsItem.ThirdPage) {
        }
    }

    inner class FourPageViewHolder(private val binding: ItemAdsFourBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutAdsItem.FourPage) {
        }
    }

    /**
     * The viewType value links each page to one branch of onCreateViewHolder.
     */
    sealed class LayoutAdsItem(val viewType: Int) {

        companion object {
            fun firstPage() = FirstPage
            fun secondPage() = SecondPage
            fun thirdPage() = ThirdPage
            fun fourPage() = FourPage
        }

        /**
         * Each page is an object, so only one instance of it exists and it holds no per-row data.
         */
        object FirstPage : LayoutAdsItem(0)

        object SecondPage : LayoutAdsItem(1)

        object ThirdPage : LayoutAdsItem(2)

        object FourPage : LayoutAdsItem(3)


    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LayoutAdsItem>() {
            override fun areItemsTheSame(
                oldItem: LayoutAdsItem, newItem: LayoutAdsItem
            ): Boolean {
                // Since every item is a singleton object, equality here is identity, so an item
                // matches only the same page.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: LayoutAdsItem, newItem: LayoutAdsItem
            ): Boolean {
                // The objects hold nothing but their fixed viewType, so matching items always have
                // the same contents.
                return oldItem == newItem
            }

        }

    }
}
