/*
 * Shows the streaming server list inside the locations screen and turns taps into a server
 * selection or a paywall. The fragment shares LocationsViewModel with its activity for search text
 * and selection state, while its own StreamingViewModel holds the list state. Once the view
 * exists, it pads the list for gesture insets, wires the contact button, attaches the adapter and
 * starts both collectors. Search text from the shared model goes into filterServerList, and the
 * filtered result comes back through streamingServersState. Taps from ServersAdapter reach the
 * listener overrides, which check isAdsFlowDisable before doing anything else.
 */
package com.jalvonia.android.presentation.locations.streaming

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.jalvonia.android.R
import com.jalvonia.android.activity.streaming.StreamingViewModel
import com.jalvonia.android.activity.streaming.StreamingViewModel.StreamingUIState
import com.jalvonia.android.activity.streaming.adapter.ServersAdapter
import com.jalvonia.android.activity.streaming.streamingamazonpaywall.StreamingAmazonPaywallActivity
import com.jalvonia.android.activity.streaming.streamingfallbackpaywall.StreamingFallbackPaywallActivity
import com.jalvonia.android.activity.streaming.streamingpaywall.StreamingPaywallActivity
import com.jalvonia.android.databinding.FragmentStreamingBinding
import com.jalvonia.android.presentation.ViewBindingFragment
import com.jalvonia.android.presentation.locations.LocationsViewModel
import com.jalvonia.android.util.PurchasesRepository
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.collectWithLifecycleCoroutine
import com.jalvonia.android.util.getPx
import com.jalvonia.android.util.isGoogleServicesAvailable
import com.jalvonia.android.util.toastSh
import kotlinx.coroutines.launch

class StreamingFragment
    :
    ViewBindingFragment<FragmentStreamingBinding>(
        FragmentStreamingBinding::inflate,
    ),
    ServersAdapter.IOnServerItemClickListener {

    private val locationsViewModel: LocationsViewModel by activityViewModels()
    private val viewModel: StreamingViewModel by viewModels()

    // Created lazily once per fragment instance, so it survives view recreation; clicks from its
    // rows are reported back to this fragment.
    private val searchServersAdapter: ServersAdapter by lazy {
        ServersAdapter().apply {
            onItemClickListener = this@StreamingFragment
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvServers.apply {
            // Above API 29, the bottom padding is 20 dp plus the system gesture inset and is
            // recomputed on each inset dispatch; e.g. at 3x density with a 48 px inset, 60 + 48 =
            // 108 px. Returning CONSUMED keeps the insets from reaching child views.
            if (Build.VERSION.SDK_INT > 29) {
                ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
                    view.updatePadding(bottom = 20.getPx() + insets.bottom)
                    WindowInsetsCompat.CONSUMED
                }
            } else {
                view.updatePadding(bottom = 20.getPx())
            }
        }
        setListeners()
        initViews()
        observeViewModel()
    }

    private fun setListeners() {
        binding.apply {
            btnContactUs.setOnClickListener {
                lifecycleScope.launch {
                    // A null search request becomes an empty string, so the second label is still
                    // appended to the mail body. Without a user id, a toast is shown instead of
                    // opening mail.
                    val message = locationsViewModel.getSearchRequest() ?: ""
                    viewModel.getUserId()?.let { userId ->
                        Utils.sendSupportMail(
                            requireContext(),
                            getString(R.string.label_streaming_request, userId) +
                                getString(R.string.label_location_search_request, message),
                        )
                    } ?: this@StreamingFragment.toastSh(
                        getString(R.string.label_no_user_found),
                    )
                }
            }
        }
    }

    private fun initViews() {
        binding.rvServers.apply {
            adapter = searchServersAdapter
            // With no item animator, list updates from submitList appear without change
            // animations.
            itemAnimator = null
        }
    }

    private fun observeViewModel() {
        // Collected only while the view lifecycle is at least STARTED. An empty Success list and a
        // Failed state both show the no-results view.
        viewModel.streamingServersState.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) {
            when (it) {
                is StreamingUIState.Loading -> showProgressLoading(true)
                is StreamingUIState.Success -> {
                    showProgressLoading(false)
                    showSearchNoResults(it.servers.isEmpty())
                    searchServersAdapter.submitList(it.servers)
                }
                is StreamingUIState.Failed -> {
                    showProgressLoading(false)
                    showSearchNoResults(true)
                }
            }
        }

        // Each search text emission refilters the list; the result arrives through the collector
        // above, not here.
        locationsViewModel.searchServersStreaming.collectWithLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED) { searchText ->
            viewModel.filterServerList(searchText)
        }
    }

    private fun showSearchNoResults(show: Boolean) {
        binding.clSearchNoResults.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showProgressLoading(show: Boolean) {
        binding.pbLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Stores the chosen id first, then tells the shared model so the locations screen can react to
    // the selection.
    private fun selectServer(serverId: Int) {
        viewModel.saveSelectedServer(serverId)
        locationsViewModel.selectSeverState()
    }

    // True only when Google services are present and no trial was bought before. For example,
    // services present with a past trial gives false, which leads to the fallback paywall.
    private suspend fun shouldShowRegularPaywall(): Boolean {
        val isGooglePlayAvailable = isGoogleServicesAvailable(requireContext())
        val hasTrialHistory =
            PurchasesRepository.getInstance(requireContext()).hadTrialSubscriptionBefore()
        return isGooglePlayAvailable && hasTrialHistory.not()
    }

    // While the ads flow is active, a tap opens the ads paywall instead of selecting the server.
    override fun onServerItemClick(serverId: Int) {
        if (viewModel.isAdsFlowDisable()) {
            selectServer(serverId)
        } else {
            lifecycleScope.launch { Utils.redirectAdsPaywall(requireContext()) }
        }
    }

    override fun onUpgradeClick(serverAddress: String) {
        if (viewModel.isAdsFlowDisable()) {
            viewModel.upgradeEventTrack(serverAddress)
            lifecycleScope.launch {
                // The store is checked first: any store other than Google Play opens the Amazon
                // paywall and stops. The regular paywall also needs the manual services check;
                // otherwise the fallback paywall opens.
                if (!viewModel.isRCGooglePlayStore()) {
                    startActivity(
                        Intent(
                            requireContext(),
                            StreamingAmazonPaywallActivity::class.java,
                        ),
                    )
                    return@launch
                }
                if (shouldShowRegularPaywall() && viewModel.isGoogleServicesManualAvailable()) {
                    startActivity(
                        Intent(requireContext(), StreamingPaywallActivity::class.java),
                    )
                } else {
                    startActivity(
                        Intent(requireContext(), StreamingFallbackPaywallActivity::class.java),
                    )
                }
            }
        } else {
            lifecycleScope.launch { Utils.redirectAdsPaywall(requireContext()) }
        }
    }

    // Favorite clicks from this list are ignored.
    override fun onAddFavoriteClick() {
    }
}
