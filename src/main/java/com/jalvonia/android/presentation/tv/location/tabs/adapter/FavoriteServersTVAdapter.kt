/*
 * Shows favorite servers as rows in a TV RecyclerView list, using ListItemCallback to turn each
 * submitted list into row changes. onCreateViewHolder inflates a row, and each holder wires its
 * focus highlights and click handlers once when it is created; bind then fills the row from the
 * item at its position. Clicks look up the current item by adapter position and pass its server id
 * to clickListener, which the host must set to receive them.
 */
package com.jalvonia.android.presentation.tv.location.tabs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.ui.binding.ServerListRowBinding
import com.jalvonia.android.model.FavoriteServer
import com.jalvonia.android.util.AppLogger

private typealias OnItemClickListener = FavoriteServersTVAdapter.OnFavoriteServerItemClickListener

class FavoriteServersTVAdapter :
    ListAdapter<FavoriteServer, FavoriteServersTVAdapter.ServerViewHolder>(ListItemCallback) {
    companion object {
        val ListItemCallback =
            object : DiffUtil.ItemCallback<FavoriteServer>() {
                // Two LocationServer items count as the same row when their server ids match, so a
                // row whose selection flag changes is updated in place rather than removed and
                // re-added; any other pairing falls back to equals.
                override fun areItemsTheSame(oldItem: FavoriteServer, newItem: FavoriteServer): Boolean {

                    return if (oldItem is FavoriteServer.LocationServer && newItem is FavoriteServer.LocationServer) {
                        oldItem.server.id == newItem.server.id
                    } else {
                        oldItem == newItem
                    }
                }

                // Any difference under equals, such as a changed isServerSelected, makes DiffUtil
                // rebind the row.
                override fun areContentsTheSame(oldItem: FavoriteServer, newItem: FavoriteServer): Boolean {
                    return oldItem == newItem
                }
            }
    }

    interface OnFavoriteServerItemClickListener {
        fun onServerClick(serverId: Int)
        fun onFavoriteClick(serverId: Int)
    }

    /**
     * Read at click time, so it can be set or replaced after holders exist; while null, clicks do
     * nothing.
     */
    var clickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServerViewHolder {
        val context = parent.context
        val binding =
            ServerListRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return ServerViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ServerViewHolder,
        position: Int
    ) {
        val serverSelected = getItem(position)
        holder.bind(serverSelected)
    }

    inner class ServerViewHolder(val binding: ServerListRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are set once per holder, not in bind, so a recycled holder does not register
         * them again; they look up the item by position when clicked instead of keeping one.
         */
        init {
            binding.serverListLayout.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    binding.serverListLayout.setBackgroundResource(DrawableIds.bg_white_15_100)
                } else {
                    // Resource id 0 clears the highlight when focus leaves.
                    binding.serverListLayout.setBackgroundResource(0)
                }
            }
            binding.ivFavorite.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    binding.ivFavorite.setBackgroundResource(DrawableIds.bg_white_15_100)
                } else {
                    binding.ivFavorite.setBackgroundResource(0)
                }
            }

            binding.serverListLayout.setOnClickListener {
                val position = absoluteAdapterPosition
                // NO_POSITION appears while the holder is being removed or the list is mid-update;
                // returning here avoids calling getItem with -1.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Requires every item to be a LocationServer; any other subtype throws
                // ClassCastException here and in bind.
                val server = getItem(position) as FavoriteServer.LocationServer
                clickListener?.onServerClick(server.server.id)
            }

            binding.ivFavorite.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val server = getItem(position) as FavoriteServer.LocationServer
                clickListener?.onFavoriteClick(server.server.id)
                // Asks the row at position 0 to take focus; findViewHolderForAdapterPosition
                // returns null when that row has no holder, and the ?. calls then skip the
                // request.
                if (currentList.isNotEmpty()) {
                    (itemView.parent as? RecyclerView)?.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                }
            }
        }

        fun bind(serverItem: FavoriteServer) {
            val server = (serverItem as FavoriteServer.LocationServer).server
            // If the flag lookup throws, the image is cleared so a recycled row does not keep the
            // previous server's flag.
            try {
                binding.serverListItemFlagImageView.setImageResource(
                    AppLogger().getFlagResId(
                        itemView.context,
                        server.countryCode
                    )
                )
            } catch (cc: Exception) {
                binding.serverListItemFlagImageView.setImageDrawable(null)
            }

            binding.serverListItemCountryNameTextView.text = server.name
            binding.locationRadio.isChecked = serverItem.isServerSelected

            // Recycled holders may carry badges from an earlier item, so both start hidden and are
            // shown again only when this server's types match.
            binding.serverTypeP2p.visibility = View.GONE
            binding.serverTypeStreaming.visibility = View.GONE

            binding.ivFavorite.visibility = View.VISIBLE
            binding.ivFavorite.setImageResource(DrawableIds.ic_star_filled)
            binding.locationRadio.visibility = View.VISIBLE
            binding.serverListItemUpgradeButton.visibility = View.GONE

            if (server.types.isNotEmpty()) {
                val types = server.types
                // Each check is independent, so a server with both "P2P" and "Streaming" shows
                // both badges.
                if (types.contains("P2P")) {
                    binding.serverTypeP2p.visibility = View.VISIBLE
                }
                if (types.contains("Streaming")) {
                    binding.serverTypeStreaming.visibility = View.VISIBLE
                }
            }

            // Resets alpha to fully opaque for every row, whatever a recycled view last had.
            binding.serverListItemFlagImageView.alpha = 1f
            binding.serverListItemCountryNameTextView.alpha = 1f
            binding.locationRadio.alpha = 1f
        }
    }
}
