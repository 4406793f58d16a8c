/*
 * Shows the searchable, sortable list of server locations held by the activity-scoped
 * LocationsViewModel and passes list actions back to it. onViewCreated sets the bottom padding and
 * the contact button, then starts two collectors. The server flow replaces fullServerList and
 * builds a new ServerListAdapter. The search flow filters fullServerList into that adapter.
 * fullServerList is the unfiltered list that every search and sort starts from, and adapter stays
 * null until the first list arrives.
 */
package com.jalvonia.android.presentation.locations.location

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.jalvonia.android.R
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.activity.serverList.adapter.HorizontalItemDecoration
import com.jalvonia.android.activity.serverList.adapter.ServerListAdapter
import com.jalvonia.android.activity.serverList.adapter.ServerListAdapter.ServerListItem
import com.jalvonia.android.activity.serverList.adapter.ServerListAdapterInterface
import com.jalvonia.android.databinding.FragmentLocationBinding
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.presentation.ViewBindingFragment
import com.jalvonia.android.presentation.locations.LocationsViewModel
import app.account.repository.AccountRepository
import app.dialog.SortLocationsSheet
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.getPx
import com.jalvonia.android.util.toastSh
import kotlinx.coroutines.launch
import timber.log.Timber

class LocationFragment : ViewBindingFragment<FragmentLocationBinding>(FragmentLocationBinding::inflate),
    ServerListAdapterInterface {

    /**
     * Scoped to the host activity, so its state outlives this fragment's view.
     */
    val viewModel: LocationsViewModel by activityViewModels()
    private var fullServerList: List<ServerListItem> = mutableListOf()
    private var adapter: ServerListAdapter? = null

    companion object {
        var TAG: String? = LocationFragment::class.java.canonicalName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Above API 29 the list's bottom padding follows the system gesture inset: with a 48px
        // inset it becomes getPx(20) plus 48. Lower levels give the root view the fixed getPx(20)
        // only.
        if (Build.VERSION.SDK_INT >29){
            ViewCompat.setOnApplyWindowInsetsListener(binding.serversRecyclerView) { v, windowInsets ->

                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())

                // Apply the insets paddings to the view.
                v.updatePadding(bottom = getPx(20) + insets.bottom)

                // Return CONSUMED if you don't want the window insets to keep passing
                // down to descendant views.
                WindowInsetsCompat.CONSUMED
            }
        }else{

            view.updatePadding(bottom = getPx(20))
        }

        binding.btnContactUs.setOnClickListener {
            lifecycleScope.launch {

                val searchRequest = viewModel.getSearchRequest() ?: ""

                // When getUserId returns null, no mail is sent and a toast says that no user was
                // found. The mail joins the user id with the last search text, or an empty string
                // if there is none.
                getUserId()?.let {
                    Utils.sendSupportMail(requireContext(),
                        getString(R.string.label_location_request, it) + getString(R.string.label_location_search_request,searchRequest))

                } ?: toastSh(getString(R.string.label_no_user_found))
            }
        }

        observeViewModel()
    }

    private fun observeViewModel(){

        viewModel.searchServersLocations.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.CREATED){
            filterServerList(it)
        }

        // Each emission builds a new adapter from a copy of the full list, so any earlier search
        // filter is not reapplied until the next search emission.
        viewModel.locationServersFlow.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.CREATED){ list ->

            fullServerList = list
            binding.progressBar.visibility = View.GONE


                binding.serversRecyclerView.setHasFixedSize(true)
                adapter = ServerListAdapter(requireContext(), fullServerList.toMutableList(), this@LocationFragment)
                binding.serversRecyclerView.adapter = adapter

                ContextCompat.getColor(requireContext(), R.color.colorOutline).also {
                    // The divider is added only when none exists, because every list emission runs
                    // this block against the same RecyclerView.
                    if (binding.serversRecyclerView.itemDecorationCount == 0) binding.serversRecyclerView.addItemDecoration(HorizontalItemDecoration(it))
                }

        }

    }

    /**
     * A search matches case-insensitively: "par" becomes "PAR" and is found in "PARIS FRANCE".
     * Only ServerList items whose server and searchKeywords are non-null can match. An empty
     * search restores the full list and hides the no-results view.
     */
    private fun filterServerList(search: String) {
        if (search.isNullOrEmpty()) {
            adapter?.updateList(fullServerList)
            showSearchNoResults(false)
        } else {
            val serverListFiltered = fullServerList.filter {
                when (it) {
                    is ServerList -> {

                       it.server?.searchKeywords?.uppercase()?.contains(search.uppercase()) ?: false
                    }
                    else -> false
                }
            }

            adapter?.updateList(serverListFiltered)
            showSearchNoResults(serverListFiltered.isEmpty())
        }
    }

    /**
     * An anonymous account is identified by its login and any other account by its email. Returns
     * null when the repository has no current account.
     */
    fun getUserId(): String? {
        return AccountRepository.getInstance().currentAccount?.let { account ->
            if (account.isAnonymous()) account.getLogin() else account.email
        }
    }

    private fun showSearchNoResults(isVisible: Boolean) {
        binding.clSearchNoResults.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onServerSelected(name: String) {
        Timber.d("Click: Selected server")
        viewModel.selectSeverState()
    }

    /** The header's sort row reports the current order; the sort sheet lets the user choose another. */
    override fun onSortChanged(sortType: SortLocationsType) {
        SortLocationsSheet.show(childFragmentManager, sortType) { chosen ->
            viewModel.setSortType(chosen)
            // Replaces fullServerList with the newly sorted items, so later searches filter in the
            // chosen order. The shown list is reset to all items, which clears any active filter.
            fullServerList = viewModel.currentSortedItems()
            adapter?.updateList(fullServerList)
        }
    }

    override fun onFavoriteToggled(serverId: Int, position: Int) {
        viewModel.toggleSelectedId(serverId)
    }
}
