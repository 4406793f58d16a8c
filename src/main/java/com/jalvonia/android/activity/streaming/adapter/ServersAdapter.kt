/*
 * Shows a mixed list of StreamingServer entries (two kinds of header, an automatic-choice row and
 * server rows) in a RecyclerView. getItemViewType maps each subtype to an int, onCreateViewHolder
 * inflates the matching layout for that int, and onBindViewHolder picks a bind by holder class,
 * where each bind casts the item back to its subtype. Clicks leave through onItemClickListener,
 * which is read only when a click happens. New lists arrive through submitList and are compared
 * with diffCallback.
 */
package com.jalvonia.android.activity.streaming.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jalvonia.android.R
import com.jalvonia.android.databinding.ItemAutoServerStreamingBinding
import com.jalvonia.android.databinding.ItemServerStreamingBinding
import com.jalvonia.android.databinding.ListItemServerListHeaderBinding
import com.jalvonia.android.model.StreamingServer
import com.jalvonia.android.util.Utils

class ServersAdapter : ListAdapter<StreamingServer, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks use ==, so an item that is not equal to its old version counts as a
         * different item and is animated as a removal plus an insertion. For example, flipping a
         * selection flag does this if the flag takes part in equality. areContentsTheSame is
         * reached only for items that already passed areItemsTheSame, so it returns true.
         */
        val diffCallback = object : DiffUtil.ItemCallback<StreamingServer>() {
            override fun areItemsTheSame(oldItem: StreamingServer, newItem: StreamingServer): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: StreamingServer, newItem: StreamingServer): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * A null listener means clicks are dropped. Holders read this field inside their click
     * lambdas, so it can be set or swapped after rows exist.
     */
    var onItemClickListener: IOnServerItemClickListener? = null


    // Types of Items
    enum class ServerItemType(val type: Int) {
        HEADER_ALL(0),
        HEADER_RECENT(1),
        ALL_ITEMS(2),
        AUTO_ITEM(3)
    }

    // Types of views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both header types get the same holder. Its title text is chosen later in bind, from the
        // item's subtype.
        return if (viewType == ServerItemType.HEADER_ALL.type) {
            val binding = ListItemServerListHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SearchServersTitleViewHolder(binding)
        } else if (viewType == ServerItemType.HEADER_RECENT.type) {
            val binding = ListItemServerListHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SearchServersTitleViewHolder(binding)
        } else if (viewType == ServerItemType.AUTO_ITEM.type) {
            val binding = ItemAutoServerStreamingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SearchServersAutoViewHolder(binding)
        } else {
            // Every other int, ALL_ITEMS's 2 included, gets a server row.
            val binding = ItemServerStreamingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SearchServersItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class was picked from getItemViewType for the same item. That keeps the casts
        // inside each bind in line with the item's subtype.
        when (holder) {
            is SearchServersTitleViewHolder -> {
                val itemShort = getItem(position)!!
                holder.bind(itemShort)
            }
            is SearchServersItemViewHolder -> {
                val itemShort = getItem(position)!!
                holder.bind(itemShort)
            }
            is SearchServersAutoViewHolder -> {
                val itemShort = getItem(position)!!
                holder.bind(itemShort)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch and still returns an Int, which compiles only because these
        // four subtypes cover every case of StreamingServer.
        return when (getItem(position)) {
            is StreamingServer.ServerHeaderAll -> {
                ServerItemType.HEADER_ALL.type
            }
            is StreamingServer.ServerHeaderRecent -> {
                ServerItemType.HEADER_RECENT.type
            }
            is StreamingServer.ServerItem -> {
                ServerItemType.ALL_ITEMS.type
            }
            is StreamingServer.ServerAuto -> {
                ServerItemType.AUTO_ITEM.type
            }
        }
    }

    // Init item views
    inner class SearchServersTitleViewHolder(
        val binding: ListItemServerListHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Any subtype other than the two headers leaves the header text empty.
         */
        fun bind(item: StreamingServer) {
            binding.headerTextView.text = when (item) {
                is StreamingServer.ServerHeaderAll -> {
                    itemView.context.getString(R.string.server_list_all)
                }
                is StreamingServer.ServerHeaderRecent -> {
                    itemView.context.getString(R.string.server_list_recently)
                }
                else -> ""
            }
        }
    }

    // Init auto view
    inner class SearchServersAutoViewHolder(
        val binding: ItemAutoServerStreamingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder, at creation. The auto row always reports id 0,
         * whatever its position or item.
         */
        init {
            binding.clServerAutoContainer.setOnClickListener {
                onItemClickListener?.onServerItemClick(0)
            }
        }

        fun bind(item: StreamingServer) {
            // This cast holds because AUTO_ITEM is only returned for ServerAuto items.
            val isSelected = (item as StreamingServer.ServerAuto).isServerSelected
            binding.rbAutoLocationCheck.isChecked = isSelected
        }
    }

    // Init Servers views
    inner class SearchServersItemViewHolder(
        val binding: ItemServerStreamingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.clServerContainer.setOnClickListener {
                // The position is read at click time rather than captured in bind. It is
                // NO_POSITION while the row is being removed or before layout, and then the click
                // is ignored.
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item =
                    (getItem(position) as StreamingServer.ServerItem).server
                // An enabled server reports its id. A disabled one asks for an upgrade and passes
                // its address.
                if (item.enabled) {
                    onItemClickListener?.onServerItemClick(item.id)
                } else {
                    onItemClickListener?.onUpgradeClick(item.address)
                }
            }
        }

        fun bind(item: StreamingServer) {
            val server = (item as StreamingServer.ServerItem).server
            val isSelected = item.isServerSelected
            val isFreePlanKey = item.isFreePlanKey
            val isAdsFlowDisable = item.isAdsFlowDisable

            try {
                binding.ivServerFlag.setImageResource(
                    Utils().getFlagResId(itemView.context, server.countryCode)
                )
            } catch (e: Exception) {
                // A missing flag leaves the image unchanged
            }
            binding.tvServerCountryName.text = server.name
            binding.tvServerDescription.text = server.supportedServices

            // Dimming needs both conditions. With isAdsFlowDisable true and enabled false, alpha
            // is 0.5, the radio and type icon are hidden, and Upgrade is shown. With
            // isAdsFlowDisable false, every row is fully opaque with radio and icon visible and
            // Upgrade hidden, enabled or not.
            binding.ivServerFlag.alpha =
                if (isAdsFlowDisable && !server.enabled) 0.5f else 1f
            binding.tvServerCountryName.alpha =
                if (isAdsFlowDisable && !server.enabled) 0.5f else 1f
            binding.tvServerDescription.alpha =
                if (isAdsFlowDisable && !server.enabled) 0.5f else 1f

            binding.rbLocationCheck.isVisible = if (isAdsFlowDisable) server.enabled else true
            binding.rbLocationCheck.isChecked = isSelected

            binding.ivServerType.isVisible = if (isAdsFlowDisable) server.enabled else true

            binding.btnUpgrade.isVisible = if (isAdsFlowDisable) !server.enabled else false
            // The label is set even while the button is hidden. A free-plan key shows the upgrade
            // title, and any other case shows purchase.
            binding.btnUpgrade.setText(
                if (isFreePlanKey) R.string.title_activity_upgrade else R.string.purchase
            )
        }

    }

    // Callback when user interact with view
    interface IOnServerItemClickListener {
        /**
         * serverId is 0 when the click comes from the auto row; otherwise it is the tapped
         * server's id.
         */
        fun onServerItemClick(serverId: Int)
        fun onUpgradeClick(serverAddress: String)
        fun onAddFavoriteClick()
    }

}
