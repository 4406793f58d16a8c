/*
 * Feeds a TV RecyclerView with a flat list of headers, one auto row and server rows, and picks a
 * view holder from each item's itemType. On creation it reads the stored selected server from
 * LocationsRepository and sets selectedPosition, whose observer redraws the old and new rows. A
 * click on an enabled or auto row saves the choice in Preferences and reports it to the callback.
 * A click on any other row logs an event and opens a paywall screen. updateList swaps in a new
 * list and rebinds every row, but selectedPosition keeps its old index.
 */
package com.jalvonia.android.presentation.tv.location.tabs.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.Database
import com.jalvonia.android.R
import com.jalvonia.android.databinding.ListItemServerListHeaderBinding
import com.jalvonia.android.databinding.ListItemServerListRowTvBinding
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.ServerListTV
import com.jalvonia.android.presentation.tv.paywall.location.LocationPaywallTVActivity
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonTvActivity
import com.jalvonia.android.repository.servers.LocationsRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.analytics.AnalyticsHelper
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.isGoogleServicesAvailable
import java.util.Collections
import kotlin.properties.Delegates

class LocationServersTVAdapter(
    private val context: Context,
    internal var serverList: List<ServerListItem>,
    private val callback: ServerListTVAdapterInterface,
    private val preferences: Preferences = Preferences()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Id of the server whose radio shows as checked; clicking the auto row sets it to 0.
     */
    private var selectedServerId: Int = 0

    /**
     * Redraws happen only for an index inside the list. With 5 items, setting 7 stores 7 but
     * notifies nothing, so no row draws as selected.
     */
    private var selectedPosition by Delegates.observable(-1) { _, oldValue, newValue ->
        if (newValue in 0 until serverList.size) {
            notifyItemChanged(oldValue)
            notifyItemChanged(newValue)
        }
    }

    /**
     * This block must stay below both property declarations: initializers run in source order, and
     * the delegate behind selectedPosition has to exist before init() writes to it.
     */
    init {
        init()
    }

    /**
     * With no stored server, or a disabled one, the first row (index 0) is selected. Otherwise the
     * list is scanned, and if no row holds that id, selectedPosition keeps its current value,
     * which is -1 on first construction.
     */
    fun init() {
        LocationsRepository.instance.getSelectedServer()?.let { selectedServer ->
            selectedServerId = selectedServer.id

            if (selectedServer.enabled) {
                // The loop never stops early, so if two rows carry the same server id, the later
                // index wins.
                serverList.forEachIndexed { index, item ->
                    (item as? ServerListTV)?.let { serverInfo ->
                        serverInfo.server?.let { server ->
                            if (server.id == selectedServer.id) {
                                selectedPosition = index
                            }
                        }
                    }
                }
            } else {
                selectedPosition = 0
            }
        } ?: run {
            selectedPosition = 0
        }
    }

    /**
     * View types are the ServerListItem constants; any other value throws, so getItemViewType and
     * the list contents must stay within them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ServerListItem.HEADER_ALL, ServerListItem.HEADER_RECENTLY -> {
                ServerListHeaderViewHolder(
                    context,
                    ListItemServerListHeaderBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    viewType
                )
            }

            // The auto, recent and all rows share one layout; ServerListServerRowViewHolder.bind
            // tells the auto row apart by its null server.
            ServerListItem.AUTO_ROW,
            ServerListItem.ALL_ROW,
            ServerListItem.RECENTLY_ROW -> {
                ServerListServerRowViewHolder(
                    context,
                    ListItemServerListRowTvBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position in 0 until serverList.size) {
            // The listener reads absoluteAdapterPosition when the click happens, not the bound
            // position. getOrNull plus the safe cast turn a stale or header position into a no-op.
            holder.itemView.setOnClickListener {
                if (holder is ServerListServerRowViewHolder) {
                    (serverList.getOrNull(holder.absoluteAdapterPosition) as? ServerListTV)?.let { serverListInfo ->
                        if (serverListInfo.itemType == ServerListItem.AUTO_ROW) {
                            preferences.selectedServer = 0
                            selectedServerId = 0
                            preferences.setServerSectionStreaming(false)
                            selectedPosition = holder.absoluteAdapterPosition
                            callback.onItemSelected(0)
                        } else {
                            val server = serverListInfo.server
                            // A null server on a non-auto row falls through to the paywall branch,
                            // the same as a disabled server.
                            if (server != null && server.enabled) {
                                preferences.selectedServer = server.id
                                selectedServerId = server.id
                                preferences.setServerSectionStreaming(false)
                                selectedPosition = holder.absoluteAdapterPosition
                                callback.onItemSelected(server.id)
                            } else {
                                EventTracking.getInstance()
                                    .popupLocationShowed(serverListInfo.server?.address)
                                // When isRCGooglePlayStore is set, the location paywall receives
                                // the server's country code under "country_tv_code", and that code
                                // may be null. Otherwise the pricing screen opens with no extras.
                                if (preferences.isRCGooglePlayStore) {
                                    val intent = Intent(
                                        context,
                                        LocationPaywallTVActivity::class.java
                                    )
                                    intent.putExtra(
                                        "country_tv_code",
                                        serverListInfo.server?.countryCode
                                    )
                                    context.startActivity(intent)
                                } else {
                                    val intent = Intent(
                                        context,
                                        PricingAmazonTvActivity::class.java
                                    )
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Headers bind only from the type they were created with, so position is not needed here.
        if (holder is ServerListHeaderViewHolder) {
            holder.bind()
        } else if (holder is ServerListServerRowViewHolder) {
            // Every row type must be backed by a ServerListTV, or this cast throws. A row draws as
            // selected only when its position equals selectedPosition.
            holder.bind(
                serverList[position] as ServerListTV,
                position == selectedPosition,
                selectedServerId
            )
        }
    }

    override fun getItemCount(): Int {
        return serverList.size
    }

    override fun getItemViewType(position: Int): Int {
        return serverList[position].itemType
    }

    /**
     * Sends one "select_server" analytics event whose only property is the server's address.
     */
    private fun sendServerSelect(server: Locations) {
        AnalyticsHelper.getInstance(context).track(
            "select_server",
            Collections.singletonMap("server", server.address)
        )
    }

    /**
     * Every row is rebound, but selectedPosition is not recomputed, so after a reorder the
     * highlight follows the index and not the server.
     */
    fun updateList(newList: List<ServerListItem>) {
        this.serverList = newList
        notifyDataSetChanged()
    }

    /**
     * The header text is chosen by the type fixed at construction; any type other than the two
     * header types leaves the text as inflated.
     */
    class ServerListHeaderViewHolder(
        private val context: Context,
        headerRowBinding: ListItemServerListHeaderBinding,
        private val type: Int
    ) : RecyclerView.ViewHolder(headerRowBinding.root) {

        private val binding = headerRowBinding

        fun bind() {
            when (type) {
                ServerListItem.HEADER_ALL -> {
                    binding.headerTextView.text = context.getString(R.string.server_list_all)
                }
                ServerListItem.HEADER_RECENTLY -> {
                    binding.headerTextView.text = context.getString(R.string.server_list_recently)
                }
            }
        }

    }

    /**
     * The defaults are evaluated once per holder, so authentication is whatever the Database
     * singleton held when the holder was created.
     */
    class ServerListServerRowViewHolder(
        private val context: Context,
        allRowBinding: ListItemServerListRowTvBinding,
        private val database: Database = Database.getInstance(),
        private val authentication: Authentication? = database.authentication,
        private val preferences: Preferences = Preferences()
    ) : RecyclerView.ViewHolder(allRowBinding.root) {

        private val binding = allRowBinding

        /**
         * Registered once per holder rather than in bind, because holders are recycled. Focus adds
         * a highlight background, and losing focus removes it (resource 0).
         */
        init {
            allRowBinding.serverListLayout.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.serverListLayout.setBackgroundResource(R.drawable.bg_white_15_100)
                } else {
                    binding.serverListLayout.setBackgroundResource(0)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(serverList: ServerListTV, selected: Boolean, savedServerId: Int) {
            var isServerValid = false
            serverList.server?.let { server ->
                isServerValid = true
                // A failed flag lookup clears the image, so a recycled row keeps no earlier flag.
                try {
                    binding.serverListItemFlagImageView.setImageResource(
                        Utils().getFlagResId(context, server.countryCode)
                    )
                } catch (e: Exception) {
                    binding.serverListItemFlagImageView.setImageDrawable(null)
                }

                binding.serverListItemCountryNameTextView.text = server.name
                binding.locationRadio.isChecked = server.id == savedServerId
                // All three type badges are hidden first, so a recycled row shows only the badges
                // of the server now bound.
                binding.serverTypeP2p.visibility = View.GONE
                binding.serverTypeStreaming.visibility = View.GONE
                binding.serverTypeStealth.visibility = View.GONE
                // The locked look (dimmed, upgrade button, no radio) appears only when
                // isAdsFlowDisable is set and the server is disabled. Otherwise a disabled server
                // still looks normal.
                if (preferences.isAdsFlowDisable && !server.enabled) {
                    binding.locationRadio.visibility = View.GONE
                    binding.serverListItemUpgradeButton.visibility = View.VISIBLE
                    binding.serverListItemFlagImageView.alpha = 0.5f
                    binding.serverListItemCountryNameTextView.alpha = 0.5f
                    binding.locationRadio.alpha = 0.5f

                    // Only the exact plan key "free-plan" shows the upgrade text. Any other key,
                    // or a null authentication, shows the purchase text.
                    if (authentication?.planKey == "free-plan") {
                        binding.serverListItemUpgradeButton.setText(R.string.title_activity_upgrade)
                    } else {
                        binding.serverListItemUpgradeButton.setText(R.string.purchase)
                    }
                } else {
                    binding.locationRadio.visibility = View.VISIBLE
                    binding.serverListItemUpgradeButton.visibility = View.GONE
                    // Badges match exact, case-sensitive strings; a type of "p2p" would show no
                    // badge.
                    if (server.types.isNotEmpty()) {
                        if (server.types.contains("P2P")) binding.serverTypeP2p.visibility =
                            View.VISIBLE
                        if (server.types.contains("Streaming")) binding.serverTypeStreaming.visibility =
                            View.VISIBLE
                        if (server.types.contains("Stealth")) binding.serverTypeStealth.visibility =
                            View.VISIBLE
                    }
                    binding.serverListItemFlagImageView.alpha = 1f
                    binding.serverListItemCountryNameTextView.alpha = 1f
                    binding.locationRadio.alpha = 1f
                }
            }
            // Auto row: the rocket icon is tinted white and the text comes from R.string.auto.
            if (!isServerValid) {
                binding.serverTypeP2p.visibility = View.GONE
                binding.serverTypeStreaming.visibility = View.GONE
                binding.serverTypeStealth.visibility = View.GONE
                binding.locationRadio.isChecked = selected
                binding.serverListItemUpgradeButton.visibility = View.GONE
                binding.serverListItemCountryNameTextView.text =
                    context.getString(R.string.auto)
                binding.serverListItemFlagImageView.setImageResource(
                    R.drawable.ic_rocket
                )
                binding.serverListItemFlagImageView.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
            }
        }
    }

    /**
     * Each item's itemType doubles as its RecyclerView view type, so these constants must stay
     * distinct.
     */
    interface ServerListItem {
        val itemType: Int

        companion object {
            const val AUTO_ROW = 0
            const val HEADER_RECENTLY = 1
            const val RECENTLY_ROW = 2
            const val HEADER_ALL = 3
            const val ALL_ROW = 4
        }
    }

    private fun isGoogleServicesManualAvailable() = preferences.googleServicesManualAvailability

    /**
     * Suspends while PurchasesRepository checks for an earlier trial. Result by case: services
     * available with no earlier trial gives true; available after a trial gives false; services
     * unavailable gives false whatever the trial history.
     */
    private suspend fun shouldShowRegularPaywall(context: Context): Boolean {
        val googleServicesAvailable: Boolean = context.isGoogleServicesAvailable()
        val hadTrialBefore: Boolean =
            PurchasesRepository.getInstance(context).hadTrialSubscriptionBefore()

        val shouldShowRegularPaywall: Boolean =
            if (googleServicesAvailable && hadTrialBefore) false else googleServicesAvailable

        return shouldShowRegularPaywall
    }

}
