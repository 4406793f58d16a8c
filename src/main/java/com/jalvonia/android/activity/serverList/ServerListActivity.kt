/*
 * Loads free and premium server entries off the main thread, merges them into one list with
 * section headers and shows it in a RecyclerView through ServerListAdapter. The merged list is
 * cached in fullServerList, and each change to the search text filters that cache and hands the
 * result to the adapter. The adapter calls back through ServerListAdapterInterface for favourite
 * toggles and selection. Until loading finishes, adapter is null and fullServerList is empty, so
 * searching early updates nothing in the list.
 */
package com.jalvonia.android.activity.serverList

import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvonia.android.R
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.serverList.adapter.HorizontalItemDecoration
import com.jalvonia.android.activity.serverList.adapter.ServerListAdapter
import com.jalvonia.android.activity.serverList.adapter.ServerListAdapterInterface
import com.jalvonia.android.activity.serverList.adapter.ServerListHeader
import com.jalvonia.android.databinding.ActivityServerListBinding
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.model.SortLocationsType
import app.account.repository.AccountRepository
import com.jalvonia.android.repository.servers.LocationsRepository
import com.jalvonia.android.util.HideKeyboard
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.getPx
import com.jalvonia.android.util.setCollapseDirection
import com.jalvonia.android.util.toastSh
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ServerListActivity : BaseVpnActivity(), ServerListAdapterInterface {

    private var adapter: ServerListAdapter? = null
    /**
     * Replaced once when loading completes. Filtering always starts from this list, not from the
     * adapter's current contents, so clearing the search restores every entry.
     */
    private var fullServerList = listOf<ServerListAdapter.ServerListItem>()

    /**
     * Kept so onDestroy can cancel loading; the scope is created by hand and is not bound to the
     * activity, so the coroutine could otherwise touch binding after destruction.
     */
    private var loadJob: Job? = null

    companion object {
        var TAG: String? = ServerListActivity::class.java.canonicalName
    }

    private lateinit var binding: ActivityServerListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        HideKeyboard.setupUI(binding.root, this)
        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.collapsingToolbarLayout?.let { setCollapseDirection(collapsingToolbarLayout = it) }

        // A tap anywhere on the search view expands it and moves focus into its text field.
        binding.searchBar?.apply {
            setOnClickListener {
                binding.searchBar?.isFocusable = true
                binding.searchBar?.isIconified = false
                binding.searchBar?.requestFocusFromTouch()
            }
        }

        binding.btnContactUs?.setOnClickListener {
            // The support mail is sent only when an account yields a user id, otherwise a toast is
            // shown; the body includes the current search text so the user can ask for a location
            // they could not find.
            userId?.let { userId ->
                Utils.sendSupportMail(
                    this,
                    getString(R.string.label_location_request, userId) +
                            getString(
                                R.string.label_location_search_request,
                                binding.searchBar?.query.toString()
                            )
                )
            } ?: toastSh(this, getString(R.string.label_no_user_found))
        }

        binding.searchBar?.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query.toString()
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Runs on every keystroke, including when the text is cleared.
                    filterServerList(newText)
                    return false
                }
            })
        }

        // Bottom padding is 20.getPx() plus the system gesture inset, so the last rows can scroll
        // clear of the gesture area. Returning CONSUMED keeps the insets from being passed further
        // down.
        binding.includeContentServerList?.serversRecyclerView?.let { recyclerView ->
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { v, insets ->
                val systemGestures = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
                // Apply padding to the RecyclerView
                val paddingBottom = 20.getPx() + systemGestures.bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, paddingBottom)
                WindowInsetsCompat.CONSUMED
            }
        }


        // Starts on Main; getServerList switches to IO for the repository call, and the view setup
        // after it runs back on Main.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            fullServerList = getServerList()
            binding.progressBar?.visibility = View.GONE
            binding.includeContentServerList?.serversRecyclerView?.setHasFixedSize(true)
            binding.includeContentServerList?.serversRecyclerView?.layoutManager =
                LinearLayoutManager(this@ServerListActivity)
            adapter = ServerListAdapter(
                this@ServerListActivity,
                fullServerList.toMutableList(),
                this@ServerListActivity
            )
            binding.includeContentServerList?.serversRecyclerView?.adapter = adapter
            val colorOutline =
                ContextCompat.getColor(this@ServerListActivity, R.color.colorOutline)
            binding.includeContentServerList?.serversRecyclerView?.addItemDecoration(
                HorizontalItemDecoration(
                    colorOutline
                )
            )
        }
    }

    override fun onDestroy() {
        loadJob?.cancel()
        super.onDestroy()
    }

    /**
     * Order: a ServerList with a null server first, header 1 only when free entries exist, the
     * free entries, header 3 always, then premium. With 2 free and 3 premium that gives 1 + 1 + 2
     * + 1 + 3 = 8 items; with no free entries it gives 1 + 1 + 3 = 5.
     */
    private suspend fun getServerList() = withContext(Dispatchers.IO) {
        val (free, premium) = LocationsRepository.instance.getServerList()
        val combinedServerList = mutableListOf<ServerListAdapter.ServerListItem>()
        combinedServerList.add(ServerList(null, 0))
        if (free.isNotEmpty()) {
            val header = ServerListHeader(1)
            combinedServerList.add(header)
        }
        combinedServerList.addAll(free)
        combinedServerList.add(ServerListHeader(3))
        combinedServerList.addAll(premium)
        combinedServerList
    }

    // This list has no sort control of its own; the order stays as loaded.
    override fun onSortChanged(sortType: SortLocationsType) {}

    override fun onFavoriteToggled(serverId: Int, position: Int) {
        // Favourite state is handled entirely by the adapter at the given position.
        adapter?.toggleFavorite(serverId, position)
    }

    override fun onServerSelected(name: String) {
        Timber.d("Click: Selected server")
        // The result carries no data; the caller only learns that a choice was made.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * A null or empty query restores the full list and hides the no-results view.
     */
    private fun filterServerList(search: String?) {
        if (search.isNullOrEmpty()) {
            adapter?.updateList(fullServerList)
            showSearchNoResults(isVisible = false)
        } else {
            // Keeps only ServerList items whose keywords contain the query, ignoring case. For
            // example, "par" matches "France Paris" because both are compared as upper case with
            // Locale.ROOT. Headers and the leading null-server entry are dropped, so results show
            // no section headers.
            val filteredList = fullServerList.filter { serverListItem ->
                if (serverListItem is ServerList) {
                    serverListItem.server?.searchKeywords?.uppercase(Locale.ROOT)
                        ?.contains(search.uppercase(Locale.ROOT)) == true
                } else {
                    false
                }
            }
            adapter?.updateList(filteredList)
            showSearchNoResults(isVisible = filteredList.isEmpty())
        }
    }

    /**
     * Worked out on each read: null without an account, the login for an anonymous account,
     * otherwise the email.
     */
    private val userId: String?
        get() = AccountRepository.getInstance().account.run {
            this?.let {
                if (it.isAnonymous()) it.getLogin() else it.email
            }
        }

    private fun showSearchNoResults(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes up no space.
        binding.clSearchNoResults?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
