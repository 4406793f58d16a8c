/*
 * Shows server locations on a TV screen in three tabs (server list, streaming, favorites), with a
 * search field and an offline-mode warning icon. onCreate inflates the binding, then builds the
 * pager, wires the focus, click and text listeners, and starts two flow collectors on the view
 * model. Each edit to the search text is sent to the view model twice, once as a query and once as
 * a suggestion. A scroll-top event from the view model returns RESULT_OK and closes the screen.
 * Confirming the dialog behind the warning icon sets pendingReset and schedules a refresh, and the
 * download-progress collector reads that flag to decide whether to refetch servers.
 */
package com.jalvonia.android.presentation.tv.location

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.UpdatePromptDialog
import app.tabs2.TabPagerAdapter
import app.ui.binding.ActivityLocationsTvBinding
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.download.DownloadState
import kotlinx.coroutines.launch
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources
import com.jalvonia.android.util.isOfflineModeEnabled

class LocationActivityTV : BaseVpnActivity() {
    private lateinit var binding: ActivityLocationsTvBinding
    /**
     * Set to true only in onConfirmed. It is cleared either when fetchServers calls back or when a
     * download state other than Failed, Stopped or Pending arrives.
     */
    private var pendingReset: Boolean = false
    private lateinit var locationsPagerAdapter: TabPagerAdapter

    private val viewModel: ServerListViewModel by viewModels()
    /**
     * Read each time the offline warning's visibility is recomputed, so it reflects the current
     * setting rather than the one at creation.
     */
    private val preferences = Preferences()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationsTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        setupListeners()
        observeFlows()
    }

    private fun setupViews() {
        locationsPagerAdapter = TabPagerAdapter(
                supportFragmentManager,
                getString(StringResources.title_activity_server_list),
                getString(StringResources.title_activity_streaming),
                getString(StringResources.title_tab_favorites)
        )

        binding.vpLocations.adapter = locationsPagerAdapter
        binding.tlLocations.setupWithViewPager(binding.vpLocations)

        // This sets the initial visibility; the download collector sets it again once a download
        // has ended.
        binding.ivOfflineModeWarning.visibility = if (preferences.isOfflineModeEnabled()) View.VISIBLE else View.GONE
    }

    private fun observeFlows() {
        lifecycleScope.launch {
            // With STARTED, collection pauses while the activity is stopped, so the screen only
            // finishes itself while it is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.scrollTopEvents.collect {
                    setResult(RESULT_OK, null)
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            // With CREATED, collection continues while the activity is stopped, so download states
            // that arrive in the background still update pendingReset and the views.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.downloadProgress.collect {
                    when (it) {
                        is DownloadState.Failed -> {}
                        is DownloadState.Stopped,
                        DownloadState.Pending -> {
                            // Only reload after a download the user asked for
                            if (pendingReset) {
                                // While the fetch runs, pendingReset stays true. The callback then
                                // restores the warning and the progress bar, drops the flag and
                                // asks the view model to refresh.
                                viewModel.fetchServers {
                                    binding.ivOfflineModeWarning.visibility = if (preferences.isOfflineModeEnabled()) View.VISIBLE else View.GONE
                                    binding.progressBar.visibility = View.GONE
                                    pendingReset = false
                                    viewModel.refresh()
                                }
                            }
                        }
                        else -> {
                            // Any other state drops the flag without refetching. Failed does
                            // nothing, so after a failure the progress bar and the flag stay as
                            // they were until a later state arrives.
                            pendingReset = false
                            binding.ivOfflineModeWarning.visibility = if (!preferences.isOfflineModeEnabled()) View.GONE else View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener {
            onBackClicked(it)
        }
        binding.ivBack.setOnFocusChangeListener { v, hasFocus ->
            onCircleFocusChanged(v, hasFocus)
        }
        binding.etLocations.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }

        binding.ivOfflineModeWarning.setOnFocusChangeListener { v, hasFocus ->
            onIconFocusChanged(v, hasFocus)
        }
        binding.ivEmailClose.setOnFocusChangeListener { v, hasFocus ->
            onEmailCloseFocusChanged(v, hasFocus)
        }

        binding.etLocations.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The close icon shows only for non-empty text. Clearing the text through that
                // icon fires this watcher again with empty text, which hides the icon and searches
                // for "".
                binding.ivEmailClose.visibility = if (editable != null && editable.length > 0) View.VISIBLE else View.GONE

                viewModel.search(ServerListViewModel.SearchType.Query(editable.toString()))
                viewModel.search(ServerListViewModel.SearchType.Suggestion(editable.toString()))
            }
        })
        binding.ivEmailClose.setOnClickListener {
            clearSearchText(it)
        }
        binding.ivOfflineModeWarning.setOnClickListener {
            onOfflineWarningClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCircleFocusChanged(view: View, hasFocus: Boolean) {
        // Focus on the back button restyles the separate ivBackground view, not the button itself.
        binding.ivBackground.setBackgroundResource(
            if (hasFocus) {
                DrawableIds.focused_circle
            } else {
                DrawableIds.not_focused_circle
            }
        )
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        binding.etLocations.setBackgroundResource(
            if (hasFocus) {
                DrawableIds.shape_locations_search_focus
            } else {
                DrawableIds.shape_bg_dialog_8
            }
        )
    }

    private fun onIconFocusChanged(view: View, hasFocus: Boolean) {
        binding.ivOfflineModeWarning.setBackgroundResource(
            if (hasFocus) {
                DrawableIds.focused_circle
            } else {
                DrawableIds.not_focused_circle
            }
        )
    }

    private fun onEmailCloseFocusChanged(view: View, hasFocus: Boolean) {
        // SRC_IN paints the chosen color over the icon's opaque pixels only, keeping its shape.
        binding.ivEmailClose.setColorFilter(
            ContextCompat.getColor(this, if (hasFocus) ColorResources.springBudLight else ColorResources.regentGrey),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun clearSearchText(view: View) {
        binding.etLocations.text?.clear()
    }

    private fun onOfflineWarningClicked(view: View) {
        // The cancel callback is empty, so dismissing the dialog changes nothing.
        showConfirmDialog { }
    }

    private fun showConfirmDialog(onCancel: () -> Unit) {
        UpdatePromptDialog(this@LocationActivityTV, ::onConfirmed, { onCancel() }).show()
    }

    /**
     * The flag is set before the refresh is scheduled, so download states that follow are treated
     * as user-requested. The collector hides the progress bar shown here.
     */
    private fun onConfirmed() {
        pendingReset = true
        viewModel.scheduleRefresh()

        binding.progressBar.visibility = View.VISIBLE
    }
}
