/*
 * Shows a TV list of streaming servers for a location screen and routes server picks and upgrade
 * taps. The fragment-scoped StreamingViewModel supplies Loading, Success or Failed states that
 * drive the progress bar and the adapter. Search values from the activity-scoped
 * LocationTvViewModel are passed to filterServerList. Clicks come back from the adapter through
 * the listener interface this class implements.
 */
package com.jalvonia.android.presentation.tv.location.tabs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.jalvonia.android.R
import com.jalvonia.android.activity.serverList.adapter.HorizontalItemDecoration
import com.jalvonia.android.activity.streaming.StreamingViewModel
import com.jalvonia.android.databinding.FragmentStreamingTvBinding
import com.jalvonia.android.presentation.ViewBindingFragment
import com.jalvonia.android.presentation.tv.location.LocationTvViewModel
import com.jalvonia.android.presentation.tv.location.tabs.adapter.StreamingServersTVAdapter
import com.jalvonia.android.presentation.tv.paywall.streaming.StreamingPaywallTVActivity
import com.jalvonia.android.presentation.tv.pricingamazon.PricingAmazonTvActivity
import com.jalvonia.android.util.collectWithLifecycleCoroutine

class StreamingTVFragment :
    ViewBindingFragment<FragmentStreamingTvBinding>(FragmentStreamingTvBinding::inflate),
    StreamingServersTVAdapter.IOnServerItemClickListener {

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity. The fragment-scoped viewModel below is its own.
     */
    private val locationsViewModel by activityViewModels<LocationTvViewModel>()
    private val viewModel by viewModels<StreamingViewModel>()

    /**
     * Built on first access, which happens in initViews, and kept for the fragment's lifetime. Its
     * click listener is this fragment.
     */
    private val searchServersAdapter by lazy {
        StreamingServersTVAdapter().apply {
            onItemClickListener = this@StreamingTVFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        binding.apply {
            rvServers.apply {
                adapter = searchServersAdapter
                // With no animator, list changes from submitList appear without item animations.
                itemAnimator = null
                addItemDecoration(
                    HorizontalItemDecoration(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorOutline,
                        ),
                    ),
                )
            }
        }
    }

    private fun observeViewModel() {
        viewModel.streamingServersState.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) { uiState ->
            when (uiState) {
                is StreamingViewModel.StreamingUIState.Loading -> {
                    showProgressLoading(true)
                }

                is StreamingViewModel.StreamingUIState.Success -> {
                    showProgressLoading(false)
                    searchServersAdapter.submitList(uiState.servers)
                }

                is StreamingViewModel.StreamingUIState.Failed -> {
                    showProgressLoading(false)
                }
            }
        }

        // Each emitted search value is passed unchanged to filterServerList.
        locationsViewModel.searchServersStreaming.collectWithLifecycleCoroutine(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        ) {
            viewModel.filterServerList(it)
        }
    }

    private fun showProgressLoading(isVisible: Boolean) {
        binding.pbLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun selectServer(serverId: Int) {
        // The server is saved before the location view model is told a selection happened.
        viewModel.saveSelectedServer(serverId)
        locationsViewModel.selectSeverState()
    }

    override fun onServerItemClick(serverId: Int) {
        selectServer(serverId)
    }

    override fun onUpgradeClick(serverAddress: String) {
        // The tap is tracked first, whatever screen opens next.
        viewModel.upgradeEventTrack(serverAddress)
        // A true result opens the streaming paywall; any other result opens the Amazon pricing
        // screen.
        if (viewModel.isRCGooglePlayStore()) {
            startActivity(Intent(requireContext(), StreamingPaywallTVActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), PricingAmazonTvActivity::class.java))
        }
    }
}
