/*
 * Shows a list of streaming servers and connects an activity-scoped LocationsViewModel to a
 * fragment-scoped ServerListViewModel. Search queries, favorite requests and refresh requests from
 * the shared model are passed on to the server model. The server model's state then drives the
 * loading indicator, the no-results panel and the adapter list. Item and upgrade clicks arrive
 * through the adapter listener, and flags from the server model decide whether a server is
 * selected, a paywall activity opens or the upgrade screen opens. Everything is wired in
 * onViewCreated after the binding exists, and the adapter is detached again in onDestroyView.
 */
package app.streaming.locations

import android.content.Intent
import android.os.Build
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.ViewBindingFragment
import app.dialog.SortLocationsSheet
import app.servers.ServerListViewModel
import com.jalvonia.android.R
import com.jalvonia.android.activity.streaming.adapter.ServersAdapter
import com.jalvonia.android.activity.streaming.streamingamazonpaywall.StreamingAmazonPaywallActivity
import com.jalvonia.android.activity.streaming.streamingfallbackpaywall.StreamingFallbackPaywallActivity
import com.jalvonia.android.activity.streaming.streamingpaywall.StreamingPaywallActivity
import com.jalvonia.android.databinding.FragmentStreamingBinding
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.model.StreamingServer
import com.jalvonia.android.presentation.locations.LocationsViewModel
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.isGooglePlayServicesAvailable
import com.jalvonia.android.util.showToast
import kotlinx.coroutines.launch

class StreamingLocationsFragment :
    ViewBindingFragment<FragmentStreamingBinding>(FragmentStreamingBinding::inflate),
    ServersAdapter.IOnServerItemClickListener {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * request streams.
     */
    private val locationsViewModel: LocationsViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the server list state lives only as long as the fragment.
     */
    private val serverViewModel: ServerListViewModel by viewModels()

    /**
     * Lazy, so one adapter is created per fragment instance and reused each time a new view
     * attaches it in setupRecyclerView.
     */
    private val serversAdapter by lazy {
        ServersAdapter().apply {
            onItemClickListener = this@StreamingLocationsFragment
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Above Q, the bottom padding tracks the system bar inset so the last rows can scroll
        // clear of the navigation bar. On Q and below, a fixed 40dp converted to pixels is used
        // instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.rvServers) { v, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
                // The insets are returned unconsumed so other views can still apply them.
                insets
            }
        } else {
            binding.rvServers.setPadding(
                binding.rvServers.paddingLeft,
                binding.rvServers.paddingTop,
                binding.rvServers.paddingRight,
                dpToPx(40)
            )
        }

        setupClickListeners()
        setupRecyclerView()
        observeState()
    }

    private fun setupRecyclerView() {
        binding.rvServers.apply {
            adapter = serversAdapter
            // With no item animator, rows change without animation when submitList updates the
            // list.
            itemAnimator = null
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view through the lazy field, so the RecyclerView's reference to
        // it is cleared before the view goes away.
        binding.rvServers.adapter = null
        super.onDestroyView()
    }

    private fun setupClickListeners() {
        binding.btnContactUs.setOnClickListener { onSearchClicked(it) }
    }

    private fun observeState() {
        serverViewModel.state.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { state ->
            when (state) {
                is ServerListViewModel.UiState.Loading -> {
                    setLoadingVisible(true)
                }

                is ServerListViewModel.UiState.Success -> {
                    setLoadingVisible(false)
                    // An empty Success list shows the no-results panel, and a non-empty list hides
                    // it.
                    setNoResultsVisible(state.servers.isEmpty())
                    serversAdapter.submitList(state.servers)
                }
            }
        }

        // Each emitted query refilters the servers, and the result comes back through the state
        // collector above.
        locationsViewModel.searchQueries.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { query ->
            serverViewModel.filterServers(query)
        }

        locationsViewModel.removeFavoriteRequests.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { serverId ->  serverViewModel.removeFavorite(serverId)
        }

        locationsViewModel.toggleFavoriteRequests.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { serverId ->
            serverViewModel.toggleFavorite(serverId)
        }

        locationsViewModel.refreshRequests.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { serverViewModel.refreshServers() }
    }

    private fun onSearchClicked(view: android.view.View) {
        lifecycleScope.launch {
            // A null search text becomes an empty string, so the message still builds with an
            // empty search part.
            val userMessage = locationsViewModel.requestSearchText().orEmpty()
            val accountId = serverViewModel.getAccountLogin()
            // With no account login, no email is sent and only a toast is shown.
            if (accountId != null) {
                val message = getString(R.string.label_streaming_request, accountId) +
                    getString(R.string.label_location_search_request, userMessage)
                AppLogger.sendSupportEmail(requireContext(), message)
            } else {
                showToast(getString(R.string.label_no_user_found))
            }
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.pbLoading.visibility =
            if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun setNoResultsVisible(visible: Boolean) {
        binding.clSearchNoResults.visibility =
            if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    private fun showSortDialog(sortType: SortLocationsType) {
        SortLocationsSheet.show(childFragmentManager, sortType) { selectedSort ->
            serverViewModel.setSortType(selectedSort)
            // The sort type is stored before applySort, so the sort runs with the newly picked
            // option.
            serverViewModel.applySort()
        }
    }

    // The streaming paywall is only offered when services are available and the fallback is not forced.
    private fun canShowStreamingPaywall(): Boolean {
        val servicesAvailable = isGooglePlayServicesAvailable(requireContext())
        val useFallback = serverViewModel.shouldUseFallbackPaywall()
        // Same as servicesAvailable && !useFallback. With services true and fallback true the
        // result is false, with true and false it is true, and with services false it is false
        // either way.
        return if (servicesAvailable && useFallback) false else servicesAvailable
    }

    fun selectServer(serverId: Int, serverName: String) {
        serverViewModel.selectServer(serverId)
        locationsViewModel.setSearchQuery(serverName)
    }

    fun onSortClicked(sortType: SortLocationsType) {
        showSortDialog(sortType)
    }

    /**
     * Calls run in this order: the location is selected, tracked and refreshed on the shared
     * model, and only then is the favorite toggled on the server model.
     */
    fun onFavoriteClicked(serverId: Int) {
        locationsViewModel.selectLocation(serverId)
        locationsViewModel.trackLocationSelected(serverId)
        locationsViewModel.refreshLocations()
        serverViewModel.toggleFavorite(serverId)
    }

    override fun onUpgradeClick(serverAddress: String) {
        // When ping is disabled, no paywall opens; the upgrade screen opens instead.
        if (serverViewModel.isPingEnabled()) {
            serverViewModel.trackServerSelected(serverAddress)
            lifecycleScope.launch {
                // With the kill switch off, the Amazon paywall opens. With it on, the streaming
                // paywall opens only if canShowStreamingPaywall and isAlreTiaEnabled are both
                // true; otherwise the fallback paywall opens.
                if (!serverViewModel.isKillSwitchEnabled()) {
                    startActivity(Intent(requireContext(), StreamingAmazonPaywallActivity::class.java))
                } else {
                    if (
                        canShowStreamingPaywall() &&
                        serverViewModel.isAlreTiaEnabled()
                    ) {
                        startActivity(Intent(requireContext(), StreamingPaywallActivity::class.java))
                    } else {
                        startActivity(Intent(requireContext(), StreamingFallbackPaywallActivity::class.java))
                    }
                }
            }
        } else {
            AppLogger.openUpgradeScreen(requireContext())
        }
    }

    override fun onServerItemClick(serverId: Int) {
        // The name is looked up only in the Success state. While loading, or when no ServerItem
        // has this id, the name becomes empty, but the id is still passed on.
        val server = (serverViewModel.state.value as? ServerListViewModel.UiState.Success)?.servers
            ?.filterIsInstance<StreamingServer.ServerItem>()?.find { it.server.id == serverId }
        onServerClicked(serverId, server?.server?.name.orEmpty())
    }

    override fun onAddFavoriteClick() {
    }

    fun onServerClicked(serverId: Int, serverName: String) {
        // This is the same ping gate as in onUpgradeClick: the server is selected only when ping
        // is enabled.
        if (serverViewModel.isPingEnabled()) {
            selectServer(serverId, serverName)
        } else {
            AppLogger.openUpgradeScreen(requireContext())
        }
    }
}
