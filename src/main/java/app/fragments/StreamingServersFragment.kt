/*
 * Shows a TV list of streaming servers whose contents come from a fragment-scoped server list view
 * model, while reacting to events from an activity-scoped location view model that other screens
 * can share. onViewCreated sets up the recycler view and then starts collectors bound to the view
 * lifecycle owner at STARTED. Server list state drives the loading spinner and the adapter
 * contents. Location events are forwarded as filter, favorite and refresh calls. Adapter clicks
 * come back through the listener interface to select a server or open a paywall screen, and
 * sorting goes through a dialog.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.base.ViewBindingFragment
import app.decoration.ColoredDividerDecoration
import app.dialog.SortDialog
import app.servers.ServerListViewModel
import com.jalvonia.android.databinding.FragmentStreamingTvBinding
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.presentation.tv.location.ServerListViewModel as LocationViewModel
import com.jalvonia.android.presentation.tv.location.tabs.adapter.StreamingServersTVAdapter
import com.jalvonia.android.presentation.tv.paywall.streaming.StreamingPaywallTVActivity
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonTvActivity
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import app.res.ColorResources

class StreamingServersFragment :
    ViewBindingFragment<FragmentStreamingTvBinding>(StreamingTvBindingInflater),
    StreamingServersTVAdapter.IOnServerItemClickListener {

    /**
     * Scoped to the host activity, so events emitted there by other screens reach this fragment.
     */
    private val locationViewModel: LocationViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so each fragment instance keeps its own list, filter and sort
     * state.
     */
    private val serversViewModel: ServerListViewModel by viewModels({ this })
    /**
     * Lazy, so the adapter is built on first use in setupRecyclerView, with this fragment
     * registered as its click listener.
     */
    private val serverAdapter: StreamingServersTVAdapter by lazy { createAdapter(this) }

    /**
     * Marks the server as selected in the list model, then asks the shared model to scroll back to
     * the top.
     */
    fun selectServer(serverId: Int) {
        serversViewModel.selectServer(serverId)
        locationViewModel.scrollTop()
    }

    private fun setupRecyclerView() {
        binding.rvServers.apply {
            adapter = serverAdapter
            // With no item animator, list updates from submitList appear without change
            // animations.
            itemAnimator = null

            addItemDecoration(
                ColoredDividerDecoration(
                    ContextCompat.getColor(requireContext(), ColorResources.colorOutline),
                ),
            )
        }
    }

    private fun observeState() {
        // The when handles Loading and Success; Success hides the spinner before handing the new
        // list to the adapter.
        serversViewModel.state.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            when (state) {
                is ServerListViewModel.UiState.Loading -> showLoading(true)

                is ServerListViewModel.UiState.Success -> {
                    showLoading(false)
                    serverAdapter.submitList(state.servers)
                }
            }
        }

        // Each suggestion query from the shared model becomes a filter on this server list.
        locationViewModel.suggestionEvents.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { query ->
            serversViewModel.filterServers(query)
        }

        locationViewModel.connectedEvents.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { locationId ->
            serversViewModel.removeFavorite(locationId)
        }

        locationViewModel.scrollToEvents.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) {
            serversViewModel.toggleFavorite(it)
        }

        // A refresh event from the shared model reloads the server list here.
        locationViewModel.refreshEvents.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) {
            serversViewModel.refreshServers()
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.pbLoading.apply {
            // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
            visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun showSortDialog(type: SortLocationsType) {
        SortDialog(
            requireContext(),
            type,
            { sortType ->
                applySortType(sortType)
            },
        ).show()
    }

    private fun applySortType(type: SortLocationsType) {
        serversViewModel.setSortType(type)
        // Runs after setSortType, so the sort uses the type just chosen in the dialog.
        serversViewModel.applySort()
    }

    /**
     * The same server id updates both the pinned and favorite flags in the shared model and the
     * favorite flag in the list model.
     */
    fun onServerClick(serverId: Int) {
        locationViewModel.togglePinned(serverId)
        locationViewModel.toggleFavorite(serverId)
        serversViewModel.toggleFavorite(serverId)
    }

    override fun onServerItemClick(serverId: Int) {
        selectServer(serverId)
    }

    /**
     * Records the selection first, then opens StreamingPaywallTVActivity if the kill switch is
     * enabled, otherwise PricingAmazonTvActivity.
     */
    override fun onUpgradeClick(address: String) {
        serversViewModel.trackServerSelected(address)
        val activityClass = if (serversViewModel.isKillSwitchEnabled()) {
            StreamingPaywallTVActivity::class.java
        } else {
            PricingAmazonTvActivity::class.java
        }
        startActivity(Intent(requireContext(), activityClass))
    }

    fun onSortSelected(sortLocationsType: SortLocationsType) {
        showSortDialog(sortLocationsType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the collectors start, so the first Success state fills a
        // list that is already showing.
        setupRecyclerView()
        observeState()
    }

    companion object {
        /**
         * The fragment is passed in because companion code has no fragment instance of its own.
         */
        private fun createAdapter(fragment: StreamingServersFragment): StreamingServersTVAdapter = StreamingServersTVAdapter().apply {
            onItemClickListener = fragment
        }
    }

    /**
     * Given to the base class to build the binding; it passes the inflater, parent and attach flag
     * unchanged to FragmentStreamingTvBinding.inflate.
     */
    private object StreamingTvBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentStreamingTvBinding {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup?,
            p3: Boolean,
        ): FragmentStreamingTvBinding = FragmentStreamingTvBinding.inflate(p1, p2, p3)
    }
}
