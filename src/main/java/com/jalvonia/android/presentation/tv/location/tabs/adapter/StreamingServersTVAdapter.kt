/*
 * Fills a TV RecyclerView with a mixed list of StreamingServer entries: section headers, an
 * automatic-choice row and individual server rows. getItemViewType maps each entry's subtype to an
 * integer code, onCreateViewHolder inflates the layout for that code, and onBindViewHolder picks
 * the bind method by holder class. Click handlers are attached once per holder and report through
 * the shared onItemClickListener. Rows focused with the remote get a highlighted background.
 */
package com.jalvonia.android.presentation.tv.location.tabs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.R
import com.jalvonia.android.databinding.ItemAutoServerStreamingTvBinding
import com.jalvonia.android.databinding.ItemServerStreamingTvBinding
import com.jalvonia.android.databinding.ListItemServerListHeaderTvBinding
import com.jalvonia.android.model.StreamingServer
import com.jalvonia.android.util.Utils

class StreamingServersTVAdapter :
    ListAdapter<StreamingServer, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * While this is null, clicks are silently dropped by the safe calls in the holders.
     */
    var onItemClickListener: IOnServerItemClickListener? = null

    /**
     * Both header codes create the same holder class but keep separate codes. ALL_ITEMS (2) has no
     * branch of its own in onCreateViewHolder and is served by its else branch.
     */
    enum class ServerItemType(
        val type: Int
    ) {
        HEADER_ALL(0),
        HEADER_RECENT(1),
        ALL_ITEMS(2),
        AUTO_ITEM(3)
    }

    interface IOnServerItemClickListener {
        fun onUpgradeClick(serverAddress: String)
        fun onServerItemClick(serverId: Int)
    }

    companion object {
        /**
         * Both checks use plain equality, so two entries that are not equal count as different
         * items. A changed entry is therefore diffed as a removal plus an insertion, not as an
         * in-place rebind.
         */
        val diffCallback = object : DiffUtil.ItemCallback<StreamingServer>() {
            override fun areItemsTheSame(
                oldItem: StreamingServer,
                newItem: StreamingServer
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: StreamingServer,
                newItem: StreamingServer
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Codes 0 and 1 share the header layout and 3 gets the auto row. Any other code, in practice
     * 2, gets a server row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ServerItemType.HEADER_ALL.type -> {
                SearchServersTitleViewHolder(
                    ListItemServerListHeaderTvBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            ServerItemType.HEADER_RECENT.type -> {
                SearchServersTitleViewHolder(
                    ListItemServerListHeaderTvBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ServerItemType.AUTO_ITEM.type -> {
                SearchServersAutoViewHolder(
                    ItemAutoServerStreamingTvBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                SearchServersItemViewHolder(
                    ItemServerStreamingTvBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Dispatch is by holder class, not by view type. Each bind casts the item itself, which relies
     * on getItemViewType having routed the item to the matching holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchServersTitleViewHolder -> holder.bind(getItem(position))
            is SearchServersItemViewHolder -> holder.bind(getItem(position))
            is SearchServersAutoViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * The when has no else branch, so it must cover every subtype; adding a new subtype forces a
     * new code here.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is StreamingServer.ServerHeaderAll -> ServerItemType.HEADER_ALL.type
            is StreamingServer.ServerHeaderRecent -> ServerItemType.HEADER_RECENT.type
            is StreamingServer.ServerItem -> ServerItemType.ALL_ITEMS.type
            is StreamingServer.ServerAuto -> ServerItemType.AUTO_ITEM.type
        }

    inner class SearchServersTitleViewHolder(val binding: ListItemServerListHeaderTvBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StreamingServer) {
            // Only header entries reach this holder, so the else branch, which leaves the text
            // empty, is just a fallback.
            binding.headerTextView.text = when (item) {
                is StreamingServer.ServerHeaderAll -> {
                    itemView.context.getString(R.string.server_list_all)
                }

                is StreamingServer.ServerHeaderRecent -> {
                    itemView.context.getString(R.string.server_list_recently)
                }

                else -> {
                    ""
                }
            }
        }
    }

    inner class SearchServersAutoViewHolder(val binding: ItemAutoServerStreamingTvBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.clServerAutoContainer.setOnClickListener {
                // Reports the fixed id 0 without reading any item, so it does not depend on the
                // holder's position.
                onItemClickListener?.onServerItemClick(0)
            }
            // Resource 0 clears the background, so the highlight shows only while the row has
            // focus.
            binding.clServerAutoContainer.setOnFocusChangeListener { _, b ->
                binding.clServerAutoContainer.setBackgroundResource(
                    if (b) {
                        R.drawable.bg_white_15_100
                    } else {
                        0
                    }
                )
            }
        }

        fun bind(item: StreamingServer) {
            // If a non-auto entry reached this holder, the cast would throw a ClassCastException.
            val serverItem = item as StreamingServer.ServerAuto
            binding.rbAutoLocationCheck.isChecked = serverItem.isServerSelected
        }
    }

    inner class SearchServersItemViewHolder(val binding: ItemServerStreamingTvBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.clServerContainer.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION while the holder is detached or an update
                // is pending. The guard keeps getItem from being called with it.
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val server =
                    (getItem(position) as StreamingServer.ServerItem).server
                // Enabled servers are selected by id. Disabled ones start the upgrade path with
                // the server's address instead.
                if (server.enabled) {
                    this@StreamingServersTVAdapter.onItemClickListener?.onServerItemClick(server.id)
                } else {
                    onItemClickListener?.onUpgradeClick(server.address)
                }
            }
            binding.clServerContainer.setOnFocusChangeListener { _, b ->
                binding.clServerContainer.setBackgroundResource(
                    if (b) {
                        R.drawable.bg_white_15_100
                    } else {
                        0
                    }
                )
            }
        }

        fun bind(item: StreamingServer) {
            val serverItem = item as StreamingServer.ServerItem
            val server = serverItem.server
            val isSelected = serverItem.isServerSelected
            val isFreePlan = serverItem.isFreePlanKey

            // If the flag lookup for the country code throws, the image is cleared rather than
            // showing a flag left over from a recycled row.
            try {
                binding.ivServerFlag.setImageResource(
                    Utils().getFlagResId(itemView.context, server.countryCode)
                )
            } catch (e: Exception) {
                binding.ivServerFlag.setImageDrawable(null)
            }
            binding.tvServerCountryName.text = server.name
            binding.tvServerDescription.text = server.supportedServices
            // Disabled servers are drawn at half opacity. Their check mark and type icon are
            // hidden and the upgrade button is shown, so every field here is reset on each bind
            // and recycled rows carry nothing over.
            binding.ivServerFlag.alpha = if (server.enabled) 1f else 0.5f
            binding.tvServerCountryName.alpha = if (server.enabled) 1f else 0.5f
            binding.tvServerDescription.alpha = if (server.enabled) 1f else 0.5f
            binding.rbLocationCheck.visibility = if (server.enabled) View.VISIBLE else View.GONE
            binding.rbLocationCheck.isChecked = isSelected
            binding.ivServerType.visibility = if (server.enabled) View.VISIBLE else View.GONE
            binding.btnUpgrade.visibility = if (server.enabled) View.GONE else View.VISIBLE
            // The button label depends only on isFreePlanKey: true gives the upgrade title, false
            // gives the purchase text.
            binding.btnUpgrade.setText(if (isFreePlan) R.string.title_activity_upgrade else R.string.purchase)
        }
    }
}
