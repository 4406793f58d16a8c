/*
 * Shows a RecyclerView of location rows and section headers, choosing each row's layout from the
 * item's itemType and tracking which location is selected. Selection lives in two fields:
 * selectedPosition, whose observer redraws rows, and selectedServerId, which each server row
 * compares with its own id to show the highlight; restoreSelection seeds both from the stored
 * location when the adapter is built. A row tap does one of three things: it saves the choice to
 * Preferences and reports it through the callback, it opens one of three paywall activities for a
 * disabled location, or it opens the upgrade screen when the user is not logged in. Favorite and
 * sort taps are only forwarded to the callback, and the list itself changes only through
 * toggleFavorite or updateList.
 */
package com.jalvonia.android.activity.serverList.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemServerListRowBinding
import app.ui.binding.ServerListHeaderBinding
import com.jalvonia.android.activity.serverList.locationamazonpaywall.LocationAmazonPaywallActivity
import com.jalvonia.android.activity.serverList.locationfallbackpaywall.LocationFallbackPaywallActivity
import com.jalvonia.android.activity.serverList.locationpaywall.LocationPaywallActivity
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.isLocationPaywallEnabled
import com.jalvonia.android.util.isLoggedIn
import com.jalvonia.android.util.setRandomLocation
import com.jalvonia.android.util.setRecentLocation
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.hideView
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.showView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ping.PingIndicator
import app.res.AppStore
import com.jalvonia.android.R
import app.archive.LocationsRepository
import kotlin.properties.Delegates

class ServerListAdapter(
    private val context: Context,
    private var serverList: MutableList<ServerListItem>,
    private val callback: ServerListAdapterInterface,
    private val preferences: Preferences = Preferences()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row index whose highlight is tracked, -1 until restoreSelection runs. The observer redraws
     * the old and new rows only when the new value is a valid index, so an out-of-range value is
     * stored without any redraw.
     */
    var selectedPosition by Delegates.observable(-1) { _, oldValue, newValue ->
        if (newValue in 0 until serverList.size) {
            notifyItemChanged(oldValue)
            notifyItemChanged(newValue)
        }
    }

    /**
     * Id of the chosen location, 0 meaning the auto row; rows compare it with their own server id,
     * so the highlight follows the location rather than a position.
     */
    private var selectedServerId = 0

    init {
        // Runs before the first bind so the stored choice is highlighted from the start.
        restoreSelection()
    }

    override fun getItemCount(): Int = serverList.size

    /**
     * Each item's itemType is used directly as the view type that onCreateViewHolder maps to a
     * holder.
     */
    override fun getItemViewType(position: Int) =  serverList[position].itemType

    /**
     * Reads the stored location from LocationsRepository. When it is enabled, the index of the
     * ServerList with the matching server id becomes selected, and if no row matches,
     * selectedPosition keeps its previous value. A disabled or missing location falls back to
     * index 0, the auto row. Example: stored id 42 found at index 5 sets selectedPosition to 5 and
     * redraws the old row and row 5.
     */
    fun restoreSelection() {
        LocationsRepository.getInstance().getSelectedLocation()?.let {
            selectedServerId = it.id
            if (it.enabled) {
                serverList.forEachIndexed { index, server -> when (server) {
                    is ServerList -> {
                        if (server.server?.id == it.id) {
                            selectedPosition = index
                        }
                    }

                    else -> {}
                }
                }
            } else {
                selectedPosition = 0 // auto
            }
        } ?: run {
            selectedPosition = 0 // auto
        }
    }

    /**
     * Being logged in is what counts as premium here; for users who are not, server row taps go to
     * the upgrade screen.
     */
    fun isPremiumUser(): Boolean = preferences.isLoggedIn()
    private fun isLocked(): Boolean = preferences.isLocationPaywallEnabled()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The listener is reattached on every bind and reads absoluteAdapterPosition at tap time,
        // so it acts on the row's current position, not the one it was bound at.
        if (position in serverList.indices) {
            holder.itemView.setOnClickListener { view ->
                if (holder !is ServerViewHolder) return@setOnClickListener
                if (isPremiumUser()) {
                    (serverList.getOrNull(holder.absoluteAdapterPosition) as? ServerList)
                        ?.let { serverItem ->
                            // item type 0 is the auto row
                            if (serverItem.itemType == 0) {
                                // Auto row: stored server id becomes 0 and random location is
                                // turned off; the callback gets an empty name.
                                preferences.setSelectedServer(0)
                                preferences.setRandomLocation(false)
                                selectedServerId = 0
                                selectedPosition = holder.absoluteAdapterPosition
                                callback.onServerSelected("")
                            } else {
                                val server = serverItem.server

                                if (server?.enabled == true) {
                                    // Persists the enabled location and clears the random and
                                    // recent flags so this location is the one used.
                                    preferences.setSelectedServer(server.id)
                                    preferences.setRandomLocation(false)
                                    preferences.setRecentLocation(false)
                                    selectedServerId = server.id
                                    selectedPosition = holder.absoluteAdapterPosition

                                    callback.onServerSelected(server.name)

                                } else CoroutineScope(Dispatchers.Main).launch {
                                    // Disabled location: logs the locked-location event with the
                                    // server address, then picks a paywall. Without the Google
                                    // Play store flag, the first activity opens with only the
                                    // country code. Otherwise the second opens when needsPaywall
                                    // and isLocked are both true, and the fallback opens when
                                    // either is false; both get the country code and server
                                    // address.
                                    EventTracking.getInstance().trackLockedLocation(serverItem.server?.address)
                                    if (!preferences.isRCGooglePlayStore) {
                                        val buyIntent =
                                            Intent(
                                                context,
                                                LocationAmazonPaywallActivity::class.java
                                            ).also {
                                                it.putExtra(
                                                    "country_code",
                                                    serverItem.server?.countryCode
                                                )
                                            }
                                        context.startActivity(buyIntent)
                                    } else if (holder.itemView.context.needsPaywall() && isLocked()) {
                                        val buyIntent =
                                            Intent(
                                                context,
                                                LocationPaywallActivity::class.java
                                            ).also {
                                                it.putExtra(
                                                    "country_code",
                                                    serverItem.server?.countryCode
                                                )
                                                it.putExtra(
                                                    "server_name",
                                                    serverItem.server?.address
                                                )
                                            }
                                        context.startActivity(buyIntent)
                                    } else {
                                        val buyIntent =
                                            Intent(
                                                context,
                                                LocationFallbackPaywallActivity::class.java
                                            ).also {
                                                it.putExtra(
                                                    "country_code",
                                                    serverItem.server?.countryCode
                                                )
                                                it.putExtra(
                                                    "server_name",
                                                    serverItem.server?.address
                                                )
                                            }
                                        context.startActivity(buyIntent)
                                    }
                                }
                            }
                    }
                } else CoroutineScope(Dispatchers.Main).launch {
                    // Not logged in: any server row tap, the auto row included, opens the upgrade
                    // screen.
                    AppLogger.openUpgradeScreen(context)
                }
            }
        }

        // The casts assume each item's type matches the holder built for it in onCreateViewHolder;
        // a mismatch throws ClassCastException.
        when (holder) {
            is HeaderViewHolder -> {
                holder.bindHeader(serverList[position] as ServerListHeader)
            }
            is ServerViewHolder -> {
                // position == selectedPosition only drives the auto row's highlight; server rows
                // use selectedServerId.
                holder.bind(serverList[position] as ServerList, position == selectedPosition, selectedServerId, position)
            }
        }
    }

    /**
     * Any view type outside 0 to 4 throws, so every item must carry one of those values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // types 0, 2 and 4 are server rows, 1 and 3 are section headers
        return when (viewType) {
            0, 2, 4 -> {
                val v =
                    ListItemServerListRowBinding.inflate(LayoutInflater.from(context), parent, false)
                ServerViewHolder(context, v)
            }

            1, 3 -> {
                val v =
                    ServerListHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                HeaderViewHolder(context, v, viewType)
            }

            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }
    /**
     * True only when Google Play services are available and there is no active subscription.
     * Available and subscribed gives false, and unavailable gives false whatever the subscription.
     */
    fun Context.needsPaywall():Boolean {
        val playServicesAvailable = isGooglePlayServicesAvailable(this)
        val subscribed = RevenueCatRepository.getInstance().isSubscribed()
        return if (playServicesAvailable && subscribed) false else playServicesAvailable
    }

    /**
     * Flips isFavorite on one row. An out-of-range position returns without change. The id check
     * skips the update when the row at that position now holds a different server, for example
     * after a re-sort. A non-ServerList item at that position makes the cast throw.
     */
    fun toggleFavorite(serverId: Int, position: Int) {
        val currentItem = serverList.getOrNull(position) ?: return
        currentItem as ServerList
        if (currentItem.server?.id == serverId) {
            // The item is replaced by a copy with the flag inverted, then only that row is
            // redrawn.
            serverList[position] = currentItem.copy(isFavorite = !currentItem.isFavorite)
            notifyItemChanged(position)

        }
    }

    /**
     * Replaces the whole list with a mutable copy and redraws every row; selectedPosition and
     * selectedServerId are left as they were.
     */
    fun updateList(newList: List<ServerListItem>) {
        serverList = newList.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Common type for list entries; itemType selects both the layout and the holder.
     */
    interface ServerListItem {
        val itemType: Int
    }

    inner class HeaderViewHolder(
        private val context: Context,
        private val binding: ServerListHeaderBinding,
        private val viewType: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Type 3 is the all-locations header: its label shows the current sort, and tapping the
         * sort toggle passes the current sortType to the callback. Type 1 is the recent header,
         * with the toggle hidden. Any other type leaves the recycled views as they were.
         */
        fun bindHeader(item: ServerListHeader) {
             when(viewType) {
                 3 -> {
                     binding.headerTextView.text =
                         context.getString(R.string.server_list_all)
                     binding.sortLayout.showView()
                     binding.sortLayout.setOnClickListener {
                         callback.onSortChanged(item.sortType)
                     }
                     binding.headerSortByTextView.text =
                         when(item.sortType) {
                             SortLocationsType.BY_NAME -> {
                                 context.getString(R.string.label_sort_by_name)
                             }
                             SortLocationsType.BY_PING -> {
                                 context.getString(R.string.label_sort_by_ping)
                             }
                     }
                 }
                 1 -> {
                     binding.headerTextView.text =
                         context.getString(R.string.server_list_recently)
                     binding.sortLayout.hideView()
                 }
             }
        }
    }

    inner class ServerViewHolder(
        private val context: Context,
        private val binding: ListItemServerListRowBinding,
        private val database: AppStore = AppStore.getInstance(),
        private val authentication: Authentication? = database.authentication,
        private val preferences: Preferences = Preferences(),
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills a row from one ServerList. A non-null server gets its flag, name, favorite star,
         * ping and locked state; a null server is drawn as the auto row with a rocket icon.
         * Visibilities are set on each path because row views are recycled.
         */
        fun bind(serverList: ServerList, isSelected: Boolean, selectedServerId: Int, position: Int) {
            if (serverList.itemType == 0) {
                binding.favorite.visibility = View.INVISIBLE
                binding.ping.hideView()
                binding.pingText.hideView()
            }
            serverList.server?.let { server ->
                try {
                    binding.flagImage.setImageResource(
                        AppLogger().getFlagResId(
                            context,
                            server.countryCode
                        )
                    )
                } catch (exception: Exception) {
                    // leave the flag unchanged if it can't be resolved
                }
                // Splits the name at the first hyphen only and puts the trimmed parts on two
                // lines: "Germany - Berlin - 2" becomes "Germany" and "Berlin - 2".
                binding.countryName.text = server.name.split("-", limit = 2)
                    .joinToString("\n") { it.trim() }
                // The highlight follows the stored id, not isSelected.
                binding.background.visibility = if (server.id == selectedServerId) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (server.enabled) {
                    setFavoriteIcon(serverList.isFavorite)
                    binding.favorite.visibility = View.VISIBLE
                    // This sets the icon from the value bound now, so the star shows the new state
                    // only after a rebind, such as the one toggleFavorite triggers.
                    binding.favorite.setOnClickListener {
                        setFavoriteIcon(serverList.isFavorite)
                        callback.onFavoriteToggled(server.id, position)
                    }
                    binding.ping.visibility = View.VISIBLE
                    binding.pingText.visibility = View.VISIBLE
                } else {
                    binding.favorite.visibility = View.GONE
                    binding.ping.visibility = View.GONE
                    binding.pingText.visibility = View.GONE
                }

                // Badges are reset first because the holder may be recycled from a row that showed
                // them.
                binding.p2pType.visibility = View.GONE
                binding.streamingType.visibility = View.GONE

                // For logged-in users a disabled location is dimmed to half opacity, shows an
                // upgrade button and hides the ping. The button text depends on whether the stored
                // plan key is the free plan.
                if (preferences.isLoggedIn() && !server.enabled) {
                    binding.upgradeButton.visibility = View.VISIBLE
                    binding.flagImage.alpha = 0.5f
                    binding.countryName.alpha = 0.5f
                    if (authentication?.planKey == "free-plan") {
                        binding.upgradeButton.setText(R.string.title_activity_upgrade)
                    } else {
                        binding.upgradeButton.setText(R.string.purchase)
                    }
                    binding.ping.visibility = View.GONE
                    binding.pingText.visibility = View.GONE
                } else {
                    binding.upgradeButton.visibility = View.GONE
                    // Only the P2P badge can be turned on here; streamingType stays hidden.
                    if (server.types.isNotEmpty() && server.types.contains("P2P")) {
                        binding.p2pType.visibility = View.VISIBLE
                    }
                    binding.flagImage.alpha = 1.0f
                    binding.countryName.alpha = 1.0f

                    // Ping value and type come from the list item, not from the server object.
                    PingIndicator.bindPing(binding, serverList.pingValue, serverList.pingType)
                }
            } ?: run {
                binding.p2pType.visibility = View.GONE
                binding.streamingType.visibility = View.GONE
                // The auto row has no server id, so its highlight comes from the position match
                // instead.
                binding.background.visibility = if (isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                binding.upgradeButton.visibility = View.GONE
                binding.countryName.text = context.getString(R.string.auto)
                binding.flagImage.setImageResource(R.drawable.ic_rocket)
                binding.flagImage.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite))

            }
        }

        /**
         * Picks the filled or the outlined star for the given state.
         */
        fun setFavoriteIcon(favorite: Boolean) {
            binding.favorite.setImageResource(
                if (favorite) R.drawable.ic_star_filled else R.drawable.ic_star_outlined
            )
        }
    }
}
