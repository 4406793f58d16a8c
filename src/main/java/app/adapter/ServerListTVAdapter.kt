/*
 * Shows a flat list of ServerListItem values as header or row holders in a ListAdapter. Every pick
 * writes the chosen id to Preferences and clears the streaming-section flag before calling back. A
 * disabled server opens a paywall instead, and the store flag decides which one. Holders are
 * recycled between the auto row and server rows, so each bind resets the views the other kind
 * changes.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.StringResources
import app.ui.binding.ServerListHeaderTvBinding
import app.ui.binding.ServerListRowBinding
import com.jalvonia.android.model.ServerListItem
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.presentation.tv.location.tabs.adapter.ServerListTVAdapterInterface
import com.jalvonia.android.presentation.tv.paywall.location.LocationPaywallTVActivity
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonTvActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences

/**
 * The location tab of the TV picker: the auto row, the recent and all headers and the server rows.
 * A click on a row stores it as the selected location and reports onRefresh, which closes the
 * picker; the star reports onItemSelected; the sort label of the all header reports onSortChanged.
 */
class ServerListTVAdapter(
    private val context: Context,
    private val callback: ServerListTVAdapterInterface,
    private val preferences: Preferences = Preferences(),
) : ListAdapter<ServerListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * View type ids. The two header ids share HeaderViewHolder, and every other id gets
     * RowViewHolder.
     */
    companion object {
        const val AUTO_ROW = 0
        const val HEADER_RECENTLY = 1
        const val HEADER_ALL = 3
        const val SERVER_ROW = 4

        /**
         * Server rows count as the same item when their server ids match, so a ping or favorite
         * change rebinds in place. Other items match by class alone, so two HeaderAll items count
         * as the same item.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ServerListItem>() {
            override fun areItemsTheSame(oldItem: ServerListItem, newItem: ServerListItem): Boolean =
                if (oldItem is ServerListItem.ServerListTV && newItem is ServerListItem.ServerListTV) {
                    oldItem.server.id == newItem.server.id
                } else {
                    oldItem::class == newItem::class
                }

            // Content is compared with ==, so whether a holder rebinds depends on how
            // ServerListItem defines equality.
            override fun areContentsTheSame(oldItem: ServerListItem, newItem: ServerListItem): Boolean =
                oldItem == newItem
        }
    }

    /**
     * The when has no else branch, so a new ServerListItem subtype will not compile until it is
     * mapped here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ServerListItem.AutoRow -> AUTO_ROW
        is ServerListItem.HeaderRecently -> HEADER_RECENTLY
        is ServerListItem.HeaderAll -> HEADER_ALL
        is ServerListItem.ServerListTV -> SERVER_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // AUTO_ROW and SERVER_ROW share the row layout, and bind turns it into the auto row.
        return when (viewType) {
            HEADER_RECENTLY, HEADER_ALL ->
                HeaderViewHolder(ServerListHeaderTvBinding.inflate(inflater, parent, false))
            else -> RowViewHolder(ServerListRowBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder checks the item's kind itself, so headers and rows need no cast here.
        when (holder) {
            is HeaderViewHolder -> holder.bind(item)
            is RowViewHolder -> holder.bind(item)
        }
    }

    /**
     * An id of 0 stands for the auto row, as its click passes select(0).
     */
    private fun select(serverId: Int) {
        preferences.selectedServer = serverId
        preferences.isServerSectionStreaming = false
        // Called after both preference writes, so a listener that reads Preferences sees the new
        // selection.
        callback.onRefresh()
    }

    private fun openPaywall(countryCode: String) {
        // Only the Play Store paywall takes the country code; the Amazon plan list opens without it.
        val intent = if (preferences.isRCGooglePlayStore) {
            Intent(context, LocationPaywallTVActivity::class.java).putExtra("country_tv_code", countryCode)
        } else {
            Intent(context, PricingAmazonTvActivity::class.java)
        }
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so context must be an Activity.
        context.startActivity(intent)
    }

    inner class HeaderViewHolder(private val binding: ServerListHeaderTvBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ServerListItem) {
            if (item is ServerListItem.HeaderAll) {
                binding.headerTextView.text = context.getString(StringResources.server_list_all)
                binding.sortLayout.visibility = View.VISIBLE
                binding.headerSortedTextView.text = context.getString(
                    if (item.sortType == SortLocationsType.BY_PING) StringResources.label_sort_by_ping
                    else StringResources.label_sort_by_name
                )
                // Passes the current sort type, not a new one; the callback chooses what comes
                // next.
                binding.sortLayout.setOnClickListener { callback.onSortChanged(item.sortType) }
            } else {
                binding.headerTextView.text = context.getString(StringResources.server_list_recently)
                binding.sortLayout.visibility = View.GONE
                // A recycled all-header holder would keep its listener, so the recent header
                // clears it.
                binding.sortLayout.setOnClickListener(null)
            }
        }
    }

    inner class RowViewHolder(private val binding: ServerListRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Focus drives the highlight for D-pad navigation. It does not depend on the item, so
            // it is set once per holder.
            binding.serverListLayout.setOnFocusChangeListener { _, hasFocus ->
                binding.serverListLayout.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
            }
        }

        fun bind(item: ServerListItem) {
            // The type badges are hidden first and shown below only for matching types, so a
            // recycled holder never keeps a stale badge.
            binding.serverTypeP2p.visibility = View.GONE
            binding.serverTypeStreaming.visibility = View.GONE
            // The auto row hides the upgrade, favorite and ping views and returns early. The
            // server branch sets each of these views again.
            if (item is ServerListItem.AutoRow) {
                binding.serverListItemFlagImageView.setImageResource(DrawableIds.ic_rocket)
                binding.serverListItemCountryNameTextView.text = context.getString(StringResources.auto)
                binding.locationRadio.visibility = View.VISIBLE
                binding.locationRadio.isChecked = item.isServerSelected
                binding.serverListItemUpgradeButton.visibility = View.GONE
                binding.ivFavorite.visibility = View.GONE
                binding.ivPing.visibility = View.GONE
                binding.tvPing.visibility = View.GONE
                binding.serverListLayout.setOnClickListener { select(0) }
                return
            }
            // Any other item reaching here is cast as a server row. Headers never do, because
            // onCreateViewHolder gives them their own holder.
            val row = item as ServerListItem.ServerListTV
            val server = row.server
            binding.serverListItemFlagImageView.setImageResource(
                AppLogger().getFlagResId(context, server.countryCode)
            )
            binding.serverListItemCountryNameTextView.text = server.name
            binding.locationRadio.isChecked = row.isServerSelected
            // Disabled servers hide the radio, show the upgrade button and draw the flag and name
            // at half opacity.
            binding.locationRadio.visibility = if (server.enabled) View.VISIBLE else View.GONE
            binding.serverListItemUpgradeButton.visibility = if (server.enabled) View.GONE else View.VISIBLE
            binding.serverListItemUpgradeButton.setText(StringResources.title_activity_upgrade)
            binding.serverListItemFlagImageView.alpha = if (server.enabled) 1f else 0.5f
            binding.serverListItemCountryNameTextView.alpha = if (server.enabled) 1f else 0.5f
            if (server.types.contains("P2P")) binding.serverTypeP2p.visibility = View.VISIBLE
            if (server.types.contains("Streaming")) binding.serverTypeStreaming.visibility = View.VISIBLE
            binding.ivFavorite.visibility = View.VISIBLE
            binding.ivFavorite.setImageResource(
                if (row.isFavorite) DrawableIds.ic_star_filled else DrawableIds.ic_star_outlined
            )
            binding.ivFavorite.setOnClickListener { callback.onItemSelected(server.id) }
            binding.ivPing.visibility = View.VISIBLE
            binding.tvPing.visibility = View.VISIBLE
            // "Fast" and "Medium" pick their icons; any other pingType gets the low icon.
            binding.ivPing.setImageResource(
                when (row.pingType) {
                    "Fast" -> DrawableIds.ic_ping_top
                    "Medium" -> DrawableIds.ic_ping_medium
                    else -> DrawableIds.ic_ping_low
                }
            )
            // pingValue fills the placeholder of the ping label.
            binding.tvPing.text = context.getString(StringResources.label_ping_value, row.pingValue)
            binding.serverListLayout.setOnClickListener {
                // Enabled rows select the server; disabled rows open the paywall with the server's
                // country code.
                if (server.enabled) select(server.id) else openPaywall(server.countryCode)
            }
        }
    }
}
