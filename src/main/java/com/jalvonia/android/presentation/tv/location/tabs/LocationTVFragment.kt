/*
 * Shows the location server list on TV and filters it by a search text, both from the
 * activity-scoped LocationTvViewModel. Each locationServersFlow emission replaces fullServerList
 * and builds a fresh adapter over it. Each searchServersLocations emission filters that stored
 * list into the current adapter. Selecting an item calls selectSeverState, and the sort and
 * refresh callbacks do nothing.
 */
package com.jalvonia.android.presentation.tv.location.tabs

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.jalvonia.android.R
import com.jalvonia.android.activity.serverList.adapter.HorizontalItemDecoration
import com.jalvonia.android.databinding.FragmentLocationTvBinding
import com.jalvonia.android.model.ServerListTV
import com.jalvonia.android.presentation.ViewBindingFragment
import com.jalvonia.android.presentation.tv.location.LocationTvViewModel
import com.jalvonia.android.presentation.tv.location.tabs.adapter.LocationServersTVAdapter
import com.jalvonia.android.presentation.tv.location.tabs.adapter.LocationServersTVAdapter.ServerListItem
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.presentation.tv.location.tabs.adapter.ServerListTVAdapterInterface
import com.jalvonia.android.util.collectWithLifecycleCoroutine

import java.util.Locale

import timber.log.Timber

class LocationTVFragment : ViewBindingFragment<FragmentLocationTvBinding>(FragmentLocationTvBinding::inflate),
    ServerListTVAdapterInterface {

    /**
     * Scoped to the hosting activity, so other fragments of that activity using activityViewModels
     * share this instance.
     */
    private val viewModel by activityViewModels<LocationTvViewModel>()
    /**
     * Latest unfiltered list; every search filters from it, so queries never narrow an earlier
     * result.
     */
    private var fullServerList: List<ServerListItem> = ArrayList()
    /**
     * Stays null until the first server list arrives, so a search emitted before then changes
     * nothing.
     */
    private var adapter: LocationServersTVAdapter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel(){
        viewModel.searchServersLocations.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.CREATED) {
            filterServerList(it)
        }

        viewModel.locationServersFlow.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.CREATED) {
            fullServerList = it
            binding.progressBar.isVisible = false
            binding.serversRecyclerView.setHasFixedSize(true)
            // A new adapter is built on every emission, so the list shows unfiltered until the
            // search flow emits again.
            adapter = LocationServersTVAdapter(requireContext(), fullServerList, this)
            binding.serversRecyclerView.adapter = adapter
            // The guard stops a second divider being stacked each time the list re-emits.
            if (binding.serversRecyclerView.itemDecorationCount == 0) binding.serversRecyclerView.addItemDecoration(
                HorizontalItemDecoration(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorOutline
                    )
                )
            )
        }
    }

    /**
     * Example: query "ger" becomes "GER" and matches keywords "Germany Berlin" as "GERMANY
     * BERLIN"; items that are not ServerListTV, or have null server or keywords, are dropped.
     */
    private fun filterServerList(search: String?) {

        if (search.isNullOrEmpty())
            adapter?.updateList(fullServerList)
        else {
            // Keep only servers whose search keywords contain the query, ignoring case
            val filteredList: List<ServerListItem> = fullServerList.filter {
                (it as? ServerListTV)?.server?.searchKeywords?.uppercase(Locale.ROOT)
                    ?.contains(search.uppercase(Locale.ROOT)) == true
            }
            adapter?.updateList(filteredList)
        }
    }

    /**
     * The chosen id is not passed on; only the view model's selection state is triggered.
     */
    override fun onItemSelected(countryServerId: Int) {
        Timber.d("Click: Selected server")
        viewModel.selectSeverState()
    }

    // This copy of the tabs shows no sort header and no refresh row, so the adapter never sends these.
    override fun onSortChanged(type: SortLocationsType) {}

    /**
     * Left empty for the same reason as onSortChanged.
     */
    override fun onRefresh() {}

}
