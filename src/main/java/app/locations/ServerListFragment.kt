/*
 * Shows the list of server locations. It wires an activity-scoped view model to a RecyclerView
 * adapter and serves as that adapter's callback. The servers flow builds the adapter when a
 * non-empty list arrives, and search queries and list updates then push filtered lists into it.
 * Until that first list arrives, adapter stays null, so filter, sort and favorite updates skip the
 * list silently. The contact button sends support mail that carries the account name and the
 * current search.
 */
package app.locations

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.account.repository.AccountRepository
import app.base.ViewBindingFragment
import app.decoration.ColoredDividerDecoration
import app.dialog.SortLocationsSheet
import com.jalvonia.android.activity.serverList.adapter.ServerListAdapter
import com.jalvonia.android.activity.serverList.adapter.ServerListAdapterInterface
import app.ui.binding.FragmentLocationBinding
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.presentation.locations.LocationsViewModel
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.dpToPx
import com.jalvonia.android.util.showToast
import kotlinx.coroutines.launch
import app.res.ColorResources
import app.res.StringResources

class ServerListFragment :
    ViewBindingFragment<FragmentLocationBinding>(FragmentLocationBinding::inflate),
    ServerListAdapterInterface {
    private val viewModel: LocationsViewModel by activityViewModels()
    /**
     * Null until the servers flow emits a non-empty list. Each such emission replaces it with a
     * new adapter.
     */
    var adapter: ServerListAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = binding.serversRecyclerView

        // Above Android 10, the bottom padding follows the system bar inset. Older versions get a
        // fixed 40 dp instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(recycler) { v, insets ->
                applyBottomInset(v, insets)
            }
        } else {
            val bottomPadding = dpToPx(40)
            recycler.setPadding(
                recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, bottomPadding
            )
        }

        binding.btnContactUs.setOnClickListener { onButtonClick(it) }

        observeState()
    }

    /**
     * Anonymous accounts are identified by their login and others by email. The result is null
     * when there is no current account.
     */
    private fun findAccountName(): String? =
        AccountRepository.getInstance().currentAccount?.let { account ->
            if (account.isAnonymous()) account.getLogin() else account.email
        }

    private fun observeState() {
        viewModel.searchQueries.collectWithLifecycleCoroutine(viewLifecycleOwner,
            minActiveState = Lifecycle.State.CREATED)
        { s -> filterServers(s) }

        viewModel.servers.collectWithLifecycleCoroutine(viewLifecycleOwner,
            minActiveState = Lifecycle.State.CREATED)
        { list ->
            if (list.isNotEmpty()) {
                binding.serversRecyclerView.setHasFixedSize(true)
                adapter = ServerListAdapter(requireContext(), list.toMutableList(), this@ServerListFragment)
                binding.serversRecyclerView.adapter = adapter

                val dividerColor = ContextCompat.getColor(requireContext(), ColorResources.colorOutline)
                // This check stops repeated emissions from stacking a new divider each time the
                // adapter is rebuilt.
                if (binding.serversRecyclerView.itemDecorationCount == 0) {
                    binding.serversRecyclerView.addItemDecoration(ColoredDividerDecoration(dividerColor))
                }
                binding.progressBar.visibility = View.GONE
            }
        }

        viewModel.listUpdates.collectWithLifecycleCoroutine(viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED)
        {
            // The emitted value is not used; the filtered list is read again from the view model.
            val filteredList = viewModel.filteredServers()
            adapter?.updateList(filteredList)
        }
    }

    private fun applyBottomInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the system bars' bottom inset is applied; the other sides keep their padding. The
        // insets are returned unchanged.
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
        return insets
    }

    private fun onButtonClick(view: View) {
        lifecycleScope.launch {
            // A null search text becomes an empty string in the request text.
            val search = viewModel.searchText() ?: ""
            val name = findAccountName()
            // Without an account name, no mail is sent and a toast is shown instead.
            if (name != null) {
                Utils.sendSupportMail(
                    requireContext(),
                    getString(StringResources.label_location_request, name)
                            + getString(StringResources.label_location_search_request, search)
                )
            } else {
                val errorText = getString(StringResources.label_no_user_found)
                showToast(errorText)
            }
        }
    }

    private fun onSortSelected(type: SortLocationsType) {
        // The sort type is set before filteredServers is called, and the result replaces the
        // adapter's list.
        viewModel.sortType = type
        val filteredList = viewModel.filteredServers()
        adapter?.updateList(filteredList)
    }

    private fun filterServers(search: String?) {
        // An empty query restores the view model's filtered list. Otherwise, only ServerList items
        // whose server keywords contain the query, ignoring case, are kept. For example, "ber"
        // matches the keywords "Berlin", while items with a null server or null keywords never
        // match.
        if (search.isNullOrEmpty()) {
            val items = viewModel.filteredServers()
            adapter?.updateList(items)
            setNoResultsVisible(false)
        } else {
            val items = viewModel.serverItems.filter {
                it is ServerList && it.server?.searchKeywords?.uppercase()?.contains(search.uppercase()) == true
            }

            adapter?.updateList(items)
            // The no-results panel shows only when a non-empty query matches nothing.
            setNoResultsVisible(items.isEmpty())
        }
    }

    private fun setNoResultsVisible(isVisible: Boolean) {
        binding.clSearchNoResults.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showSortDialog(sortType: SortLocationsType) {
        SortLocationsSheet.show(childFragmentManager, sortType) { onSortSelected(it) }
    }

    private fun updateItem(id: Int, position: Int) {
        adapter?.toggleFavorite(id, position)
    }

    override fun onSortChanged(sortType: SortLocationsType) {
        showSortDialog(sortType)
    }

    override fun onFavoriteToggled(id: Int, position: Int) {
        // The view model's local, persist and sync favorite calls run in that order. The row at
        // the given position is then toggled in the adapter, if one exists.
        viewModel.syncFavoriteLocal(id)
        viewModel.persistFavorite(id)
        viewModel.syncFavorite(id)
        updateItem(id, position)
    }

    override fun onServerSelected(serverName: String) {
        logging.Logger.log("Click: Selected server")
        viewModel.selectServer(serverName)
    }

    companion object {
        private var TAG = ServerListFragment::class.java.canonicalName
    }
}
