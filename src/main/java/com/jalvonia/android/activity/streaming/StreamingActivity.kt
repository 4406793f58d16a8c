/*
 * Shows a searchable list of streaming servers and turns a tap into either a saved server choice
 * or a paywall screen. Each change to the search text asks the view model to filter, and the
 * result comes back through streamingServersState. That flow is collected only while the activity
 * is at least STARTED, and its results are pushed into the adapter. The adapter reports clicks
 * back to this activity through its listener interface. The view model's ads-flow check, made on
 * each click, decides between the normal path and the ads paywall.
 */
package com.jalvonia.android.activity.streaming

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.jalvonia.android.R
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.streaming.adapter.ServersAdapter
import com.jalvonia.android.activity.streaming.streamingfallbackpaywall.StreamingFallbackPaywallActivity
import com.jalvonia.android.activity.streaming.streamingpaywall.StreamingPaywallActivity
import com.jalvonia.android.databinding.ActivityStreamingBinding
import com.jalvonia.android.util.HideKeyboard
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.isGoogleServicesAvailable
import com.jalvonia.android.util.setCollapseDirection
import com.jalvonia.android.util.toastSh
import kotlinx.coroutines.launch

class StreamingActivity : BaseVpnActivity(), ServersAdapter.IOnServerItemClickListener {

    private lateinit var binding: ActivityStreamingBinding
    private val viewModel: StreamingViewModel by viewModels()
    /**
     * Built lazily on first use in initViews, with this activity registered as its click listener.
     */
    private val searchServersAdapter: ServersAdapter by lazy {
        ServersAdapter().apply {
            onItemClickListener = this@StreamingActivity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStreamingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        HideKeyboard.setupUI(binding.root, this)
        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must run after binding is inflated, because these methods read the lateinit binding and
        // would throw before it is set.
        setListeners(binding)
        initViews()
        observeViewModel()
    }

    private fun setListeners(binding: ActivityStreamingBinding) {
        binding.sbLocation.apply {
            // Tapping anywhere on the search bar expands it and focuses its input.
            setOnClickListener { view ->
                val searchView = view as SearchView
                searchView.isFocusable = true
                searchView.isIconified = false
                searchView.requestFocusFromTouch()
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering already happens on each change.
                    return false
                }

                override fun onQueryTextChange(location: String): Boolean {
                    // Runs on every keystroke, including an empty string when the field is
                    // cleared. The filtered list arrives through the state flow, not here.
                    viewModel.filterServerList(location)
                    return false
                }
            })
        }
        binding.btnContactUs.apply {
            setOnClickListener {
                // The mail text is the streaming-request label filled with the user id, followed
                // by the location-search label filled with the current query. With no user id,
                // only a toast is shown.
                viewModel.getUserId()?.let {
                    Utils.sendSupportMail(
                        this@StreamingActivity, getString(
                            R.string.label_streaming_request,
                            it
                        ) + getString(
                            R.string.label_location_search_request,
                            binding.sbLocation.query.toString()
                        )
                    )
                } ?: run {
                    this@StreamingActivity.toastSh(getString(R.string.label_no_user_found))
                }
            }
        }
    }

    private fun initViews() {
        binding.collapsingToolbarLayout.setCollapseDirection()
        binding.rvServers.apply {
            adapter = searchServersAdapter
            // With no item animator, each list resubmitted by filtering appears without item
            // animations.
            itemAnimator = null
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            streamingServersState.collectWithLifecycleCoroutine(
                this@StreamingActivity,
                Lifecycle.State.STARTED
            ) { state ->
                when (state) {
                    is StreamingViewModel.StreamingUIState.Success -> {
                        showProgressLoading(false)
                        // An empty result shows the no-results panel, and the empty list is still
                        // submitted so the old rows are cleared.
                        showSearchNoResults(state.servers.isEmpty())
                        searchServersAdapter.submitList(state.servers)
                    }

                    is StreamingViewModel.StreamingUIState.Loading -> {
                        showProgressLoading(true)
                    }

                    is StreamingViewModel.StreamingUIState.Failed -> {}
                }
            }
        }
    }

    private fun showSearchNoResults(isVisible: Boolean) {
        binding.clSearchNoResults.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showProgressLoading(isVisible: Boolean) {
        binding.pbLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun selectServer(serverId: Int) {
        viewModel.saveSelectedServer(serverId)
        // No data is returned to the caller, which sees only RESULT_OK.
        setResult(RESULT_OK, null)
        finish()
    }

    private suspend fun shouldShowRegularPaywall(): Boolean {
        val isGoogleServicesAvailable = this.isGoogleServicesAvailable()
        val hadTrialSubBefore = PurchasesRepository.getInstance(this).hadTrialSubscriptionBefore()
        // True only when Google services are available and no trial subscription was taken before.
        // Services available with a past trial gives false, and services unavailable gives false.
        return if (isGoogleServicesAvailable && hadTrialSubBefore) false
        else isGoogleServicesAvailable
    }

    override fun onAddFavoriteClick() {
    }

    override fun onServerItemClick(serverId: Int) {
        // Runs in lifecycleScope, so the redirect is cancelled if the activity is destroyed.
        if (viewModel.isAdsFlowDisable()) selectServer(serverId)
        else lifecycleScope.launch { Utils.redirectAdsPaywall(this@StreamingActivity) }
    }

    override fun onUpgradeClick(serverAddress: String) {
        if (viewModel.isAdsFlowDisable()) {
            // The upgrade is tracked on every tap, before the paywall is chosen.
            viewModel.upgradeEventTrack(serverAddress)
            lifecycleScope.launch {
                // The regular paywall needs both checks to pass. If either is false, the fallback
                // paywall opens.
                if (shouldShowRegularPaywall() && viewModel.isGoogleServicesManualAvailable()) startActivity(Intent(this@StreamingActivity, StreamingPaywallActivity::class.java))
                else startActivity(Intent(this@StreamingActivity, StreamingFallbackPaywallActivity::class.java))
            }
        } else lifecycleScope.launch { Utils.redirectAdsPaywall(this@StreamingActivity) }
    }
}
