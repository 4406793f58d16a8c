/*
 * Shows a server list in a RecyclerView on TV, fed by a ServerListViewModel shared with the host
 * activity. When the view is created, the adapter is built first and then two flows are collected:
 * query events filter the view model's items, and list emissions replace the adapter's list. The
 * fragment is passed to its adapter as the callback object, so sort, select and refresh events
 * from rows go to the sort dialog or to the view model.
 */
package app.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.adapter.ServerListTVAdapter
import app.base.ViewBindingFragment
import app.decoration.ColoredDividerDecoration
import app.dialog.SortDialog
import app.res.ColorResources
import app.ui.binding.FragmentLocationTvBinding
import com.jalvonia.android.model.ServerListItem
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.presentation.tv.location.ServerListViewModel
import com.jalvonia.android.presentation.tv.location.tabs.adapter.ServerListTVAdapterInterface
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import logging.Logger

class LocationTvFragment : ViewBindingFragment<FragmentLocationTvBinding>(FragmentLocationTvBinding::inflate),
    ServerListTVAdapterInterface {
    /**
     * Scoped to the activity, so the list, query and sort state outlive this fragment's view.
     */
    private val viewModel: ServerListViewModel by activityViewModels()
     var adapter: ServerListTVAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeFlows()
    }

    fun setupRecyclerView() {
        val recyclerView = binding.serversRecyclerView
        adapter = ServerListTVAdapter(requireContext(), this)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        // This method runs again on every non-empty search, and the guard keeps the divider from
        // being added more than once to the same recycler view.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(ColoredDividerDecoration(ContextCompat.getColor(requireContext(), ColorResources.colorOutline)))
        }
    }

    private fun observeFlows() {
        // Search
        viewModel.queryEvents.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.CREATED) { query ->
            filterServers(query)
        }

        // Locations
        viewModel.listItems.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.CREATED) { items ->
            if(items.isNotEmpty()) {
                // Empty emissions are skipped, so the progress bar stays visible until the first
                // non-empty list arrives.
                binding.progressBar.visibility = View.GONE
                adapter?.submitList(items) {
                    // Runs after the new list has been committed.
                    binding.serversRecyclerView.invalidate()
                    binding.serversRecyclerView.requestLayout()
                }
            }
        }
    }

    private fun filterServers(query: String?) {
        // A null or empty query restores the full list held by the view model.
        if (query.isNullOrEmpty()) {
            adapter?.submitList(viewModel.items)
        } else {
            val filtered = viewModel.items.filter {

                if (it is ServerListItem.ServerListTV) {
                    // Case-insensitive substring match, so query "de" matches keywords "Germany
                    // DE". Items with no server or keywords are dropped.
                    it.server?.searchKeywords?.uppercase()?.contains(query.uppercase())
                        ?: false
                } else {
                    // Every item that is not ServerListTV is dropped while a query is active.
                    false
                }
            }

            // The adapter is recreated before the filtered list is shown
            setupRecyclerView()
            // The filtered list goes to the newly built adapter, which starts with no items.
            adapter?.submitList(filtered)
        }
    }

    /**
     * The dialog opens on the given sort type, and the chosen type is handed to the view model.
     */
    fun showSortDialog(sortLocationsType: SortLocationsType) {
        SortDialog(
            context = requireContext(),
            currentSort = sortLocationsType,
            actionSend = { sortType ->
                viewModel.sortBy(sortType)
            }
        ).show()
    }

    //ServerListTVAdapterInterface
    override fun onSortChanged(sortType: SortLocationsType) {
        showSortDialog(sortType)
    }

    override fun onItemSelected(id: Int) {
        // A single selection toggles both favorite and pinned state for the same id before
        // scrolling to it.
        viewModel.toggleFavorite(id)
        viewModel.togglePinned(id)
        viewModel.scrollTo(id)
    }

    override fun onRefresh() {
       Logger.log("Click: Selected server")
        // Only logs and scrolls back to the top; the list itself is not reloaded here.
        viewModel.scrollTop()
    }
}
