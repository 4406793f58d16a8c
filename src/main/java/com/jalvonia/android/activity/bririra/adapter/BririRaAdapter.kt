/*
 * A RecyclerView list adapter that shows a mixed list of settings header, section titles and app
 * rows built from AlreTiaAppsModel items. getItemViewType maps each model subtype to an
 * AppsItemType code, onCreateViewHolder inflates the binding for that code, and onBindViewHolder
 * casts the item back to the subtype its holder expects. Holders forward clicks to the one shared
 * onItemClickListener, so clicks do nothing while it is null. Lists are submitted through
 * ListAdapter, and diffCallback decides which rows change.
 */
package com.jalvonia.android.activity.bririra.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.R
import com.jalvonia.android.databinding.ItemAppBinding
import com.jalvonia.android.databinding.ItemAppsHeaderBinding
import com.jalvonia.android.databinding.ItemTunnelSettingsHeaderBinding
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.model.AlreTiaAppsModel

class BririRaAdapter : ListAdapter<AlreTiaAppsModel, RecyclerView.ViewHolder>(
    diffCallback
) {

    /**
     * Holders read this property when a click fires, not when they are created, so setting it
     * after rows exist still takes effect.
     */
    var onItemClickListener: IOnAppItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both section-title codes share ItemAppsHeaderBinding and AppsTitleViewHolder; any code
        // not matched here, including CONTENT_ITEMS (3), gets an app row.
        return if (viewType == AppsItemType.HEADER_SETTINGS.type) {
            val binding = ItemTunnelSettingsHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            SettingsViewHolder(binding)
        } else if (viewType == AppsItemType.HEADER_SELECTED_APPS.type) {
            val binding = ItemAppsHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            AppsTitleViewHolder(binding)
        } else if (viewType == AppsItemType.HEADER_INSTALLED_ITEMS.type) {
            val binding = ItemAppsHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            AppsTitleViewHolder(binding)
        } else {
            val binding = ItemAppBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            AppsItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because the holder was chosen by getItemViewType from the same item's
        // subtype, for example SettingsHeader gives code 0 and so a SettingsViewHolder.
        if (holder is SettingsViewHolder)
            holder.bind(getItem(position) as AlreTiaAppsModel.SettingsHeader)
        else if (holder is AppsTitleViewHolder)
            holder.bind(getItem(position) as AlreTiaAppsModel)
        else if (holder is AppsItemViewHolder)
            holder.bind(getItem(position) as AlreTiaAppsModel.AllApps)
    }

    override fun getItemViewType(position: Int): Int {
        // Any subtype not listed throws NoWhenBranchMatchedException, so a new model subtype needs
        // a branch here and a holder above.
        return when (val item = getItem(position)) {
            is AlreTiaAppsModel.SettingsHeader -> AppsItemType.HEADER_SETTINGS.type
            is AlreTiaAppsModel.SelectedAppsHeader -> AppsItemType.HEADER_SELECTED_APPS.type
            is AlreTiaAppsModel.InstalledAppsHeader -> AppsItemType.HEADER_INSTALLED_ITEMS.type
            is AlreTiaAppsModel.AllApps -> AppsItemType.CONTENT_ITEMS.type
            else -> throw NoWhenBranchMatchedException()
        }
    }

    inner class SettingsViewHolder(val binding: ItemTunnelSettingsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder rather than in bind, so a recycled holder keeps
         * them; they need no item data because the choice they report applies to the whole list.
         */
        init {
            binding.tvAllApps.setOnClickListener {
                onItemClickListener?.onAllowAllApps()
            }
            binding.tvSelectedApps.setOnClickListener {
                onItemClickListener?.onAllowSelectedApps()
            }
            binding.tvNonAllowedApps.setOnClickListener {
                onItemClickListener?.onDoNotAllowSelectedApps()
            }
            bindViewsFocus(binding.tvAllApps)
            bindViewsFocus(binding.tvSelectedApps)
            bindViewsFocus(binding.tvNonAllowedApps)
        }

        fun bind(item: AlreTiaAppsModel.SettingsHeader) {
            // Each radio button is checked only when settingsType equals its own value, so at most
            // one is checked at a time.
            binding.rbAllAppsCheck.isChecked = item.settingsType == SettingsType.ALL_APPS
            binding.rbSelectedAppsCheck.isChecked =
                item.settingsType == SettingsType.ALLOW_SELECTED_APPS
            binding.rbNonAllowedCheck.isChecked =
                item.settingsType == SettingsType.DO_NOT_ALLOW_SELECTED_APPS
        }
    }

    inner class AppsTitleViewHolder(val binding: ItemAppsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AlreTiaAppsModel) {
            if (item is AlreTiaAppsModel.SelectedAppsHeader) {
                binding.tvTitle.text =
                    itemView.context.getString(R.string.label_split_tun_selected_apps)
                // The description shows only while no app is selected: isAnyAppSelected false
                // gives VISIBLE, true gives GONE.
                binding.tvDescription.visibility = if (item.isAnyAppSelected) View.GONE
                else View.VISIBLE
            } else {
                // Every item that is not a SelectedAppsHeader gets the installed-apps title.
                binding.tvTitle.text =
                    itemView.context.getString(R.string.label_split_tun_installed_apps)
            }
        }
    }

    inner class AppsItemViewHolder(val binding: ItemAppBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.ivAddApp.setOnClickListener {
                // The position is read at click time instead of being captured in bind, because
                // the list can change after binding; NO_POSITION, for example while the row is
                // being removed, makes the click do nothing.
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The listener receives the package name rather than the position, so it does not
                // depend on the row's place in the list.
                onItemClickListener?.onAddAppItemClick(
                    (getItem(position) as AlreTiaAppsModel.AllApps).packageName
                )
            }
            binding.ivRemoveApp.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onRemoveAppItemClick(
                    (getItem(position) as AlreTiaAppsModel.AllApps).packageName
                )
            }
            bindViewsFocus(binding.ivAddApp)
            bindViewsFocus(binding.ivRemoveApp)
        }

        fun bind(item: AlreTiaAppsModel.AllApps) {
            binding.ivAppIcon.setImageDrawable(item.icon)
            binding.tvAppName.text = item.appName
            // The add and remove icons are mutually exclusive: a selected app shows only remove,
            // an unselected one only add.
            binding.ivAddApp.visibility = if (item.isAppSelected) View.GONE
            else View.VISIBLE
            binding.ivRemoveApp.visibility = if (item.isAppSelected) View.VISIBLE
            else View.GONE
        }
    }

    // Highlights the view's background while it has focus (e.g. D-pad navigation)
    private fun bindViewsFocus(layout: View) {
        layout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                layout.setBackgroundResource(R.drawable.focused_menu_cell)
            } else {
                // A resource id of 0 clears the background when focus leaves.
                layout.setBackgroundResource(0)
            }
        }
    }

    /**
     * The first three callbacks come from the settings header's options; the last two come from
     * app rows and carry that row's package name.
     */
    interface IOnAppItemClickListener {
        fun onAllowAllApps()

        fun onAllowSelectedApps()

        fun onDoNotAllowSelectedApps()

        fun onAddAppItemClick(packageName: String)

        fun onRemoveAppItemClick(packageName: String)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<AlreTiaAppsModel>() {
            // Both checks use ==, so an item whose fields change, such as isAppSelected flipping,
            // counts as a different item, and DiffUtil handles it as a removal plus an insertion
            // rather than an in-place update.
            override fun areItemsTheSame(
                oldItem: AlreTiaAppsModel,
                newItem: AlreTiaAppsModel
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: AlreTiaAppsModel,
                newItem: AlreTiaAppsModel
            ) = oldItem == newItem
        }
    }

    /**
     * These codes are the view-type ints that getItemViewType returns and onCreateViewHolder
     * compares against, so each must stay distinct.
     */
    enum class AppsItemType(val type: Int) {
        HEADER_SETTINGS(0),
        HEADER_SELECTED_APPS(1),
        HEADER_INSTALLED_ITEMS(2),
        CONTENT_ITEMS(3),
    }
}
