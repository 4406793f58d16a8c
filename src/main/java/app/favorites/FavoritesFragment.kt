/*
 * Shows the user's favorite servers in a list, fed by a fragment-scoped ServerListViewModel and an
 * activity-scoped LocationsViewModel. onViewCreated sets the bottom padding, attaches the adapter
 * and then starts collectors that run while the view is at least STARTED. The search query,
 * changes to favorite and recent IDs, refresh requests and ping results from the shared model are
 * all forwarded to the fragment's model. That model's UI state then drives the spinner, the empty
 * view and the adapter list. Row clicks come back through the adapter listener and go out to both
 * view models.
 */
package app.favorites

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.base.ViewBindingFragment
import app.ui.binding.FragmentFavoritesBinding
import com.jalvonia.android.presentation.locations.LocationsViewModel
import com.jalvonia.android.presentation.locations.adapter.FavoritesAdapter
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dpToPx
import app.decoration.ColoredDividerDecoration
import app.favorites.ServerListViewModel.UiState
import app.res.ColorResources

class FavoritesFragment :
    ViewBindingFragment<FragmentFavoritesBinding>(FragmentFavoritesBinding::inflate),
    FavoritesAdapter.OnFavoriteServerItemClickListener {

    /**
     * Scoped to the host activity, so searches, favorites and ping results set outside this
     * fragment reach this list.
     */
    private val locationsViewModel: LocationsViewModel by activityViewModels()
    private val favoritesViewModel: ServerListViewModel by viewModels()
    /**
     * Created lazily on the fragment, not the view, so one adapter is reused across view
     * recreations, with this fragment already set as its listener.
     */
    private val adapter by lazy {
        FavoritesAdapter().apply {
            clickListener = this@FavoritesFragment
        }
    }

    private fun setupList() {
        with(binding.rvServers) {
            adapter = this@FavoritesFragment.adapter
            // With no item animator, resubmitted lists replace rows without change animations.
            itemAnimator = null
            addItemDecoration(
                ColoredDividerDecoration(
                    ContextCompat.getColor(requireContext(), ColorResources.colorOutline)
                )
            )
        }
    }

    private fun observeState() {
        favoritesViewModel.state.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { uiState ->
            when (uiState) {
                is UiState.Initial -> {
                    // Only the spinner is shown here; the empty view and the list keep whatever
                    // they last held.
                    setLoadingVisible(true)
                }
                is UiState.Success -> {
                    setLoadingVisible(false)
                    setNoFavoritesVisible(uiState.servers.isEmpty())
                    adapter.submitList(uiState.servers)
                }
                is UiState.Search -> {
                    setLoadingVisible(false)
                    adapter.submitList(uiState.servers)
                }
            }
        }

        locationsViewModel.searchQuery.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { searchQuery ->
            favoritesViewModel.search(searchQuery)
        }

        // The emitted IDs themselves are ignored; any emission only triggers a full reload.
        locationsViewModel.favoriteIds.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) {
            favoritesViewModel.refresh()
        }

        locationsViewModel.recentIds.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) {
            favoritesViewModel.refresh()
        }

        locationsViewModel.refreshRequests.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) {
            favoritesViewModel.refresh()
        }

        // The whole ping map is handed over, and the view model applies it to the current server
        // list.
        locationsViewModel.pingResults.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        ) { pingMap ->
            favoritesViewModel.updatePingInfo(pingMap)
        }
    }

    private fun setNoFavoritesVisible(isVisible: Boolean) {
        binding.clNoFavorites.isVisible = isVisible
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        binding.pbLoading.isVisible = isVisible
    }

    /**
     * The chosen server ID is saved before the shared model is asked to connect by name.
     */
    override fun onServerClick(serverId: Int, serverName: String) {
        favoritesViewModel.saveSettings(serverId)
        locationsViewModel.connectTo(serverName)
    }

    override fun onFavoriteClick(serverId: Int) {
        locationsViewModel.toggleFavorite(serverId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val serversList = binding.rvServers
        // Only on API 30 and above is the gesture inset used. Older versions get a fixed 40 dp of
        // bottom padding instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Pad the list by the bottom window inset
            ViewCompat.setOnApplyWindowInsetsListener(serversList) { v, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemGestures()).bottom
                v.updatePadding(bottom = bottomInset)
                // The insets are returned unconsumed, so views further down still receive them.
                insets
            }
        } else {
            serversList.updatePadding(bottom = dpToPx(40))
        }

        // The list is configured before collection starts, so the first state is submitted to an
        // attached adapter.
        setupList()
        observeState()
    }
}
