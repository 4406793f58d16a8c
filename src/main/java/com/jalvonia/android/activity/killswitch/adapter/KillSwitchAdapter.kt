/*
 * Lists four kill switch pages in a RecyclerView, each made of an image and an HTML-formatted
 * title. Every page is a singleton of the sealed LayoutKillSwitchItem that carries its view type,
 * drawable id and string id. getItemViewType reads the view type, onCreateViewHolder picks the
 * holder class for it, and onBindViewHolder casts the item to the matching page before the holder
 * fills the shared layout. Pages appear only once they are submitted to the ListAdapter, and the
 * diff callback compares them by identity.
 */
package com.jalvonia.android.activity.killswitch.adapter

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.R
import com.jalvonia.android.databinding.ItemKsSettingsBinding

class KillSwitchAdapter :
    ListAdapter<KillSwitchAdapter.LayoutKillSwitchItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * ordinal is the view type. imageResource and title are resource ids rather than loaded
     * values, and they are resolved only when a holder binds. The constants must stay distinct so
     * that view types map one to one onto holder classes.
     */
    sealed class LayoutKillSwitchItem private constructor(
        val ordinal: Int,
        val imageResource: Int,
        val title: Int
    ) {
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

        object FirstPage :
            LayoutKillSwitchItem(FIRST, R.drawable.ic_ks_des_one, R.string.label_turn_on_ks_title_one)

        object SecondPage :
            LayoutKillSwitchItem(SECOND, R.drawable.ic_ks_des_two, R.string.label_turn_on_ks_title_two)

        object ThirdPage :
            LayoutKillSwitchItem(THIRD, R.drawable.ic_ks_des_three, R.string.label_turn_on_ks_title_three)

        object FourPage :
            LayoutKillSwitchItem(FOUR, R.drawable.ic_ks_des_four, R.string.label_turn_on_ks_title_four)
    }

    /**
     * Holds the four pages in FIRST to FOUR order. The ListAdapter renders only a list given to
     * submitList, and changing this list does not notify the RecyclerView.
     */
    val data = mutableListOf(
        LayoutKillSwitchItem.initFirstPage(),
        LayoutKillSwitchItem.initSecondPage(),
        LayoutKillSwitchItem.initThirdPage(),
        LayoutKillSwitchItem.initFourPage()
    )

    companion object {
        // Items are singleton objects, so == is identity and both checks are true only for the
        // same page. This is enough because a page's resource ids never change.
        private val diffCallback = object : DiffUtil.ItemCallback<LayoutKillSwitchItem>() {
            override fun areItemsTheSame(
                oldItem: LayoutKillSwitchItem,
                newItem: LayoutKillSwitchItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: LayoutKillSwitchItem,
                newItem: LayoutKillSwitchItem
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // All four branches inflate the same ItemKsSettingsBinding layout. Separate view types
        // still give each page its own holder class and recycled pool, so a SecondPage row is
        // never rebound through a FirstPageViewHolder. Unknown view types throw
        // IllegalStateException.
        return when (viewType) {
            LayoutKillSwitchItem.FIRST -> {
                val binding = ItemKsSettingsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FirstPageViewHolder(binding)
            }
            LayoutKillSwitchItem.SECOND -> {
                val binding = ItemKsSettingsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SecondPageViewHolder(binding)
            }
            LayoutKillSwitchItem.THIRD -> {
                val binding = ItemKsSettingsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ThirdPageViewHolder(binding)
            }
            LayoutKillSwitchItem.FOUR -> {
                val binding = ItemKsSettingsBinding.inflate(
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
        // FourPage, for example, returns 3, the FOUR constant, which onCreateViewHolder turns into
        // a FourPageViewHolder.
        return getItem(position).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holder and item agree because both come from the ordinal of the item at this position,
        // so the cast holds while ordinals stay distinct. Any other holder class is skipped.
        if (holder is FirstPageViewHolder) {
            holder.bind(item as LayoutKillSwitchItem.FirstPage)
        } else if (holder is SecondPageViewHolder) {
            holder.bind(item as LayoutKillSwitchItem.SecondPage)
        } else if (holder is ThirdPageViewHolder) {
            holder.bind(item as LayoutKillSwitchItem.ThirdPage)
        } else if (holder is FourPageViewHolder) {
            holder.bind(item as LayoutKillSwitchItem.FourPage)
        }
    }

    inner class FirstPageViewHolder(val binding: ItemKsSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutKillSwitchItem.FirstPage) {
            // Sets the page's drawable, then loads the title string in the holder's context and
            // parses it as HTML so that markup in the resource shows as styled text.
            binding.ivSettings.setImageResource(page.imageResource)
            binding.tvTitle.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(itemView.context.getString(page.title), Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(itemView.context.getString(page.title))
                }
        }
    }

    inner class SecondPageViewHolder(val binding: ItemKsSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutKillSwitchItem.SecondPage) {
            // Same binding steps as FirstPageViewHolder, using this page's drawable and title ids.
            binding.ivSettings.setImageResource(page.imageResource)
            binding.tvTitle.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(itemView.context.getString(page.title), Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(itemView.context.getString(page.title))
                }
        }
    }

    inner class ThirdPageViewHolder(val binding: ItemKsSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutKillSwitchItem.ThirdPage) {
            // Same binding steps as FirstPageViewHolder, using this page's drawable and title ids.
            binding.ivSettings.setImageResource(page.imageResource)
            binding.tvTitle.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(itemView.context.getString(page.title), Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(itemView.context.getString(page.title))
                }
        }
    }

    inner class FourPageViewHolder(val binding: ItemKsSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(page: LayoutKillSwitchItem.FourPage) {
            // Same binding steps as FirstPageViewHolder, using this page's drawable and title ids.
            binding.ivSettings.setImageResource(page.imageResource)
            binding.tvTitle.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(itemView.context.getString(page.title), Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(itemView.context.getString(page.title))
                }
        }
    }
}
