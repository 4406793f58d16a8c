/*
 * Shows survey items in a RecyclerView and reports row clicks to an optional listener. Each row
 * has a check box set from selected and a description resolved from the title string resource. New
 * lists arrive through ListAdapter's submitList, and the diff callback below decides which rows
 * rebind. A click looks up the item at the row's current adapter position, so the listener gets
 * whatever item sits in that row when it is tapped. The click handler does not change selected
 * itself; the check box only reflects item.selected each time the row is bound.
 */
package com.jalvonia.android.activity.survey.adapter

import app.ui.binding.AccountSurveyItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class SurveyAdapter :
    ListAdapter<SurveyAdapter.SurveyItem, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SurveyItem>() {
            // Full data-class equality means an item whose selected flag changed counts as a
            // different item, so DiffUtil removes and inserts that row instead of rebinding it in
            // place.
            override fun areItemsTheSame(oldItem: SurveyItem, newItem: SurveyItem): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: SurveyItem, newItem: SurveyItem): Boolean {
                return (oldItem.id == newItem.id
                        ) && (oldItem.title == newItem.title) && (oldItem.selected == newItem.selected)
            }
        }
    }

    interface IOnItemClickListener {
        fun onItemClick(item: SurveyItem)
    }

    var itemClickListener: IOnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AccountSurveyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SurveyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SurveyViewHolder.
        val viewHolder = holder as SurveyViewHolder
        val item = getItem(position)
        viewHolder.bind(item)
    }

    inner class SurveyViewHolder(private val binding: AccountSurveyItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.contentLayout.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or before layout, and
                // a click at that moment is dropped.
                absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { itemClickListener?.onItemClick(getItem(it)) }
            }
        }

        fun bind(item: SurveyItem) {
            with(binding) {
                surveyCheck.isChecked = item.selected
                // title holds a string resource id and is resolved with the row's context.
                surveyDescription.text = itemView.context.getString(item.title)
            }
        }
    }

    data class SurveyItem(
        val id: Int,
        val title: Int,
        val selected: Boolean,
        val surveyType: String,
        val hint: Int,
        val reason: Int
    ) {
        override fun toString(): String {
            return "AccountSurvey(id=$id, title=$title, isSelected=$selected, surveyType=$surveyType, hint=$hint, reason=$reason)"
        }
    }
}
