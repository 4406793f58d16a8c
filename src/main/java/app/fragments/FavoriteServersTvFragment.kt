/*
 * Shows a TV list of favorite servers using two view models: one owned by this fragment holds the
 * list state, and one shared with the host activity handles connecting, favoriting, search
 * suggestions and refresh triggers. onViewCreated sets the bottom padding, attaches the adapter,
 * then starts the collectors. Each collector runs only while the view is at least STARTED. The
 * list state drives the loading spinner, the empty placeholder and the adapter. Shared-model
 * events feed back into the local model as a search or a refresh. Adapter clicks are sent to the
 * shared model.
 */
package app.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ViewBindingFragment
import app.decoration.ServerDividerDecoration
import app.favorites.ServerListViewModel
import app.res.ColorResources
import app.ui.binding.FragmentFavoriteTvBinding
import com.jalvonia.android.presentation.tv.location.ServerListViewModel as TvLocationViewModel
import com.jalvonia.android.presentation.tv.location.tabs.adapter.FavoriteServersTVAdapter
import com.jalvonia.android.util.dpToPx
import kotlinx.coroutines.launch

class FavoriteServersTvFragment :
    ViewBindingFragment<FragmentFavoriteTvBinding>(FragmentFavoriteTvBinding::inflate),
    FavoriteServersTVAdapter.OnFavoriteServerItemClickListener {

    /**
     * Owner, factory and extras all come from the activity, so every fragment in that activity
     * gets the same instance and observes the same flows.
     */
    private val locationViewModel by viewModels<TvLocationViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        },
        extrasProducer = {
            requireActivity().defaultViewModelCreationExtras
        }
    )

    /**
     * Scoped to this fragment, so its list state is separate from other fragments and survives
     * only as long as this fragment's view-model store.
     */
    private val favoritesViewModel by viewModels<app.favorites.ServerListViewModel>()

    /**
     * Built on first access, which is in setupRecyclerView. It is kept for the fragment's
     * lifetime, not the view's, and reports clicks back through the listener interface this
     * fragment implements.
     */
    private val serverAdapter by lazy {
        FavoriteServersTVAdapter()
            .apply {
                clickListener = this@FavoriteServersTvFragment
            }
    }

    private fun setupRecyclerView() {
        with(binding.rvServers) {
            adapter = serverAdapter
            // With no animator, lists from submitList appear without item change animations.
            itemAnimator = null
            // setupRecyclerView runs once per onViewCreated on a freshly inflated list, so one
            // divider is added per view.
            addItemDecoration(
                ServerDividerDecoration(
                    ContextCompat.getColor(
                        requireContext(),
                        ColorResources.colorOutline
                    )
                )
            )
        }
    }

    private fun observeState() {
        val stateFlow = favoritesViewModel.state
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so the stopped view gets no updates.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    when (state) {
                        is app.favorites.ServerListViewModel.UiState.Initial -> updateLoading(true)
                        is app.favorites.ServerListViewModel.UiState.Success -> {
                            updateLoading(false)
                            // Only Success changes the empty placeholder; Search leaves it as it
                            // was last set.
                            updateNoFavorites(state.servers.isEmpty())
                            serverAdapter.submitList(state.servers)
                        }

                        is app.favorites.ServerListViewModel.UiState.Search -> {
                            updateLoading(false)
                            serverAdapter.submitList(state.servers)
                        }
                    }
                }
            }
        }

        val suggestionFlow = locationViewModel.suggestionEvents
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                suggestionFlow.collect { suggestion ->
                    favoritesViewModel.search(suggestion)
                }
            }
        }

        val favoriteIdsFlow = locationViewModel.favoriteIds
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored. Any change to favorite ids, pinned ids or a
                // refresh event makes the local model reload its list.
                favoriteIdsFlow.collect {
                    favoritesViewModel.refresh()
                }
            }
        }

        val pinnedIdsFlow = locationViewModel.pinnedIds
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pinnedIdsFlow.collect {
                    favoritesViewModel.refresh()
                }
            }
        }

        val refreshEventsFlow = locationViewModel.refreshEvents
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshEventsFlow.collect {
                    favoritesViewModel.refresh()
                }
            }
        }
    }

    private fun applyWindowInsets(target: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // If dpToPx(20) returns 40 and the system-bar bottom inset is 48, the list gets 88 px of
        // bottom padding.
        val bottomPadding = dpToPx(20) + bottomInsets.bottom
        target.updatePadding(bottom = bottomPadding)

        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    private fun updateNoFavorites(isVisible: Boolean) {
        binding.clNoFavorites.isVisible = isVisible
    }

    private fun updateLoading(isVisible: Boolean) {
        binding.pbLoading.isVisible = isVisible
    }

    override fun onServerClick(id: Int) {
        locationViewModel.connect(id)
    }

    override fun onFavoriteClick(id: Int) {
        locationViewModel.toggleFavorite(id)
        // After the favorite toggles, the shared model is asked to scroll its list back to the
        // top.
        locationViewModel.scrollTop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvServers.apply {
            // Newer APIs pad the list by the inset; older ones get a fixed padding on the root view.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // The padding is recomputed each time insets are dispatched. The else branch
                // instead pads the root view once, without the inset.
                ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowsInsets ->
                    applyWindowInsets(v, windowsInsets)
                }
            } else {
                val padding = dpToPx(20)
                view.updatePadding(bottom = padding)
            }
        }
        // The adapter is attached before the collectors start, so the first state emission goes to
        // an attached list.
        setupRecyclerView()
        observeState()
    }
}
