/*
 * Shows the list of locations in a tabbed pager with a search bar, and reacts to a
 * LocationsViewModel through several lifecycle-scoped flow collectors. onCreate inflates the
 * binding first, then builds the pager, wires the listeners and starts observation, because all of
 * these read the binding or the adapter. User actions on the search text, the refresh icon and the
 * offline warning call into the view model. Its flows decide when the activity finishes, when an
 * ad shows, and what the progress bar, warning icon, update label and progress HUD display. The
 * offlineModeRequested flag links the confirm dialog to the download collector.
 */
package com.jalvonia.android.presentation.locations

import com.jalvonia.android.presentation.locations.adapter.LocationsPagerAdapter
import android.os.Bundle
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.AuthErrorHandler
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.isOfflineMode
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.WindowInsetsHelper
import com.jalvonia.android.util.dismissHudSafely
import com.jalvonia.android.util.formatLastUpdated
import com.jalvonia.android.util.showHudSafely
import com.jalvonia.android.util.download.DownloadState
import com.jalvonia.android.util.download.RefreshUserDataState
import app.ui.binding.ActivityLocationsBinding
import app.dialog.UpdateDialog
import kotlinx.coroutines.launch

/**
 * The main class that displays locations for user to choose one to connect
 *
 */
class LocationsActivity : BaseVpnActivity() {

    /**
     * Assigned at the start of onCreate, before any listener or collector reads it.
     */
    private lateinit var binding: ActivityLocationsBinding

    private val viewModel: LocationsViewModel by viewModels()
    private lateinit var locationsPagerAdapter: LocationsPagerAdapter
    /**
     * Preferences are read each time a collector runs, so the offline icon reflects the stored
     * value at that moment.
     */
    private val preferences: Preferences = Preferences()
    /**
     * The safe calls below skip showing or dismissing the HUD while this is null.
     */
    private var progressHud: KProgressHUD? = null
    /**
     * Set to true when the user confirms the dialog, and cleared once the download collector
     * settles the request.
     */
    private var offlineModeRequested: Boolean = false

    /**
     * Each flow gets its own coroutine; STARTED collectors pause while the activity is stopped,
     * and CREATED collectors keep running in the background until it is destroyed.
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.finishEvents.collect {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Any adState emission, whatever its value, ends the activity with RESULT_OK, even
                // while the activity is stopped.
                viewModel.adState.collect {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.locationsState.collect {
                    // Only the Ads state is acted on; if ad() returns null, nothing is shown.
                    when(it){
                        is LocationsViewModel.LocationsState.Ads -> {
                            it.ad()?.show(this@LocationsActivity, {})
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.downloadState.collect { state ->
                    when(state) {
                        is DownloadState.Failed -> Unit
                        is DownloadState.Pending,
                        DownloadState.Stopped -> {
                            // Pending or Stopped completes the offline switch only if the user
                            // asked for it, and the completion is deferred through runWhenReady.
                            if (offlineModeRequested) {
                                viewModel.runWhenReady {
                                    binding.ivOfflineModeWarning.isVisible = preferences.isOfflineMode()
                                    binding.progressBar.isGone = true
                                    offlineModeRequested = false
                                    viewModel.onOfflineModeEnabled()
                                }
                            }
                        }
                        else -> {
                            // Any other state drops the request without calling
                            // onOfflineModeEnabled.
                            offlineModeRequested = false
                            binding.ivOfflineModeWarning.isVisible = preferences.isOfflineMode()
                            binding.progressBar.isGone = true
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.updateState.collect {
                    binding.tvUpdateConfigs.isVisible = it.isAvailable()
                    // The refresh icon stays hidden in offline mode even when an update is
                    // available; the label depends only on availability.
                    binding.ivUpdateConfigs.isVisible = it.isAvailable() && !preferences.isOfflineMode()
                    binding.tvUpdateConfigs.text = formatLastUpdated(it.lastUpdated())
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.refreshState.collect { state ->
                    when (state) {
                        is RefreshUserDataState.Idle -> progressHud?.showHudSafely(this@LocationsActivity)
                        is RefreshUserDataState.RetryAfter -> {
                            progressHud?.dismissHudSafely(this@LocationsActivity)
                            // The delay goes back to the view model, so the retry timing is
                            // handled there.
                            viewModel.onRetry(state.delayMillis)
                        }
                        is RefreshUserDataState.Failed -> {
                            progressHud?.dismissHudSafely(this@LocationsActivity)
                            AuthErrorHandler.showAuthError(this@LocationsActivity, state.error)
                        }
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        binding.searchBar.setOnClickListener {
            // Makes the view focusable, expands it and takes focus, so typing goes straight to the
            // query field.
            binding.searchBar.isFocusable = true
            binding.searchBar.isIconified = false
            binding.searchBar.requestFocusFromTouch()
        }

        binding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView default.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                when (binding.vpLocations.currentItem) {
                    0 -> LocationsViewModel.SearchQuery.Primary(newText)
                    else -> LocationsViewModel.SearchQuery.Secondary(newText)
                }
                // The query is applied to both tabs
                viewModel.onSearch(LocationsViewModel.SearchQuery.Primary(newText))
                viewModel.onSearch(LocationsViewModel.SearchQuery.Secondary(newText))
                return false
            }
        })

        // The dialog's second callback is an empty lambda, so only confirming has an effect.
        binding.ivOfflineModeWarning.setOnClickListener { showConfirmDialog { } }
        binding.ivUpdateConfigs.setOnClickListener { viewModel.onRefreshRequested() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationsBinding.inflate(layoutInflater).apply {
            setContentView(root)
            WindowInsetsHelper.applySystemInsets(root, this@LocationsActivity)
            setSupportActionBar(materialToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        progressHud = UiFeedback.createProgressHud(this@LocationsActivity)
        // Pads the toolbar by the system bar top inset, for example 24 px, and returns the insets
        // so they are passed on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.materialToolbar) { v, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.updatePadding(top = topInset)
            insets
        }

        // Sets the initial warning state from the stored preference, before any download state
        // arrives.
        binding.ivOfflineModeWarning.isVisible = preferences.isOfflineMode()
        setupPager()
        setupListeners()
        observeViewModel()
    }

    private fun setupPager() {
        // Page fragments are managed by this activity's fragment manager and lifecycle.
        locationsPagerAdapter = LocationsPagerAdapter(supportFragmentManager, lifecycle)
        binding.vpLocations.adapter = locationsPagerAdapter
        // The mediator calls configureTab for each position, and it needs the adapter to be set
        // before attach.
        TabLayoutMediator(binding.tlLocations, binding.vpLocations, ::configureTab).attach()
        // Keeps up to two neighbouring pages alive, so both tabs keep their fragments and their
        // filtered lists while the user switches between them.
        binding.vpLocations.offscreenPageLimit = 2
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // getPageTitle yields a string resource id here, which is resolved with getString.
        tab.text = getString(locationsPagerAdapter.getPageTitle(position))
    }

    // On confirm the offline mode is requested; the second callback runs [action]
    private fun showConfirmDialog(action: () -> Unit) {
        // The flag is raised before enableOffline, so the download collector sees it when new
        // states arrive; the progress bar shows until that collector hides it.
        UpdateDialog(this, {
            offlineModeRequested = true
            viewModel.enableOffline()
            binding.progressBar.isVisible = true
        }, { action() }).show()
    }
}
