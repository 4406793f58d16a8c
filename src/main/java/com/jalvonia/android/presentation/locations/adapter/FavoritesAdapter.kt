/*
 * Shows favorite servers as list rows, each with a flag, a two-line name, a selection highlight,
 * type tags, a filled star and a ping indicator. The list adapter diffs each submitted list with
 * the companion callback, inflates a binding per row and binds the item at each position. Taps on
 * a row or on its star map the current position back to its item and report that server to the
 * optional click listener. Binding and both tap handlers expect every item to be a location
 * server.
 */
package com.jalvonia.android.presentation.locations.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.model.FavoriteServer
import com.jalvonia.android.util.AppLogger
import app.ui.binding.ListItemServerListRowBinding
import ping.PingIndicator
import app.res.DrawableIds

class FavoritesAdapter : ListAdapter<FavoriteServer, FavoritesAdapter.FavoriteViewHolder>(diffCallback) {

    companion object {
        val diffCallback =
                object : DiffUtil.ItemCallback<FavoriteServer>() {
                    // Location servers match by server id, so a row whose selection or ping
                    // changes is updated in place rather than removed and re-added; any other pair
                    // matches only when equal.
                    override fun areItemsTheSame(oldItem: FavoriteServer, newItem: FavoriteServer): Boolean {
                        return when {
                            oldItem is FavoriteServer.LocationServer && newItem is FavoriteServer.LocationServer ->
                                oldItem.server.id == newItem.server.id
                            else -> oldItem == newItem
                        }
                    }

                    override fun areContentsTheSame(
                            oldItem: FavoriteServer,
                            newItem: FavoriteServer
                    ): Boolean {
                        // Uses full equality, so a change to any field, such as the selection flag
                        // or the ping, makes the row rebind.
                        return oldItem == newItem
                    }
                }
    }

    interface OnFavoriteServerItemClickListener {
        fun onServerClick(serverId: Int, serverName: String)
        fun onFavoriteClick(serverId: Int)
    }

    /**
     * While this is null, taps on rows and stars are ignored.
     */
    var clickListener: OnFavoriteServerItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemServerListRowBinding.inflate(inflater, parent, false)
        return FavoriteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class FavoriteViewHolder(private val binding: ListItemServerListRowBinding) :
            RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                // The position is NO_POSITION while the row is being removed, for example, so the
                // tap is dropped instead of reading a wrong item.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val server = (getItem(position) as FavoriteServer.LocationServer).server
                clickListener?.onServerClick(server.id, server.name)
            }

            binding.favorite.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val server = (getItem(position) as FavoriteServer.LocationServer).server
                clickListener?.onFavoriteClick(server.id)
            }
        }

        /**
         * Each bind resets the views it touches, because rows are recycled and could still show
         * another server's state. Name split examples: "Germany - Frankfurt" becomes "Germany"
         * over "Frankfurt", and "A-B-C" becomes "A" over "B-C".
         */
        fun bind(item: FavoriteServer) {
            val locationItem = item as FavoriteServer.LocationServer
            val server = locationItem.server
            val context = itemView.context

            // Bind country flag
            try {
                val flagResId = AppLogger().getFlagResId(context, server.countryCode)
                binding.flagImage.setImageResource(flagResId)
            } catch (e: Exception) {}

            // Bind country name, splitting at the first "-" onto two lines
            binding.countryName.text =
                    server.name.split("-", limit = 2).joinToString("\n") { part -> part.trim() }

            // Show selection background if it's the active server
            binding.background.visibility =
                    if (locationItem.isServerSelected) View.VISIBLE else View.GONE

            // Hide type tags and make favorite always filled
            binding.p2pType.visibility = View.GONE
            binding.streamingType.visibility = View.GONE

            binding.favorite.visibility = View.VISIBLE
            binding.favorite.setImageResource(DrawableIds.ic_star_filled)

            binding.upgradeButton.visibility = View.GONE

            // The tags hidden above come back only when the type list holds the exact strings
            // "P2P" or "Streaming", which are matched case-sensitively.
            if (server.types.isNotEmpty()) {
                if (server.types.contains("P2P")) {
                    binding.p2pType.visibility = View.VISIBLE
                }
                if (server.types.contains("Streaming")) {
                    binding.streamingType.visibility = View.VISIBLE
                }
            }

            // Setting full opacity here means the flag and name are drawn opaque whatever alpha
            // the recycled view had.
            binding.flagImage.alpha = 1f
            binding.countryName.alpha = 1f

            // A missing ping value is passed as 0.
            PingIndicator.show(
                binding,
                locationItem.pingValue ?: 0,
                locationItem.pingType,
            )
        }
    }
}
