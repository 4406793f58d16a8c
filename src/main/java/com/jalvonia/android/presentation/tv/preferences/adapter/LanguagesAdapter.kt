/*
 * Feeds a RecyclerView with language rows, each showing the language's name in its own locale and
 * a checked state. The DIFF_CALLBACK compares each submitted list of LanguageData with the
 * previous one, and onBindViewHolder hands each item to the holder's bind. A click on a row
 * reports that row's current item through the optional onItemClickListener, which the holder can
 * read because it is an inner class.
 */
package com.jalvonia.android.presentation.tv.preferences.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLanguageBinding
import com.jalvonia.android.util.getLocalizedString
import java.util.Locale
import app.res.DrawableIds

class LanguagesAdapter :
    ListAdapter<LanguagesAdapter.LanguageData, LanguagesAdapter.LanguageViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Items are matched by data-class equality over all three fields, so a row whose
         * isSelected flips counts as a different item rather than a changed one, and
         * areContentsTheSame is reached only for pairs that are already equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LanguageData>() {
            override fun areItemsTheSame(oldItem: LanguageData, newItem: LanguageData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: LanguageData, newItem: LanguageData): Boolean {
                return oldItem.languageCode == newItem.languageCode &&
                    oldItem.languageName == newItem.languageName &&
                    oldItem.isSelected == newItem.isSelected
            }
        }
    }

    interface IOnItemClickListener {
        fun onLanguageSelected(lang: LanguageData)
    }

    var onItemClickListener: IOnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val lang = getItem(position)
        holder.bind(lang)
    }

    data class LanguageData(
        val languageName: Int,
        val languageCode: String,
        val isSelected: Boolean,
    )

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(lang: LanguageData) {
            binding.tvLanguage.isChecked = lang.isSelected
            // languageName is used as a string resource id under a Locale built from languageCode,
            // so for a code such as "de" the row reads in German, not in the device language.
            binding.tvLanguage.text = getLocalizedString(
                context = itemView.context,
                locale = Locale(lang.languageCode),
                resId = lang.languageName,
            )
        }

        init {
            binding.languageItem.setOnClickListener {
                // The position is read at click time, and NO_POSITION is skipped so a click during
                // removal or rebinding never passes an invalid index to getItem.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onLanguageSelected(getItem(position))
                }
            }

            binding.languageItem.setOnFocusChangeListener { _, isFocused ->
                binding.languageItem.setBackgroundResource(
                    if (isFocused) DrawableIds.bg_white_15_8 else 0,
                )
            }
        }
    }
}
