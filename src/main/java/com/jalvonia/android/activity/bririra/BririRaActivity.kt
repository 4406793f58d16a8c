/*
 * The screen renders the view model's app-list state and forwards each user choice back to it, so
 * the list and the stored settings live in the view model alone. The state flow is collected only
 * while the screen is started, and collection begins again on each return. A Loading state shows
 * the spinner, and a Success hands its apps to the adapter. The adapter reports taps through this
 * activity, which is set as its click listener.
 */
package com.jalvonia.android.activity.bririra

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BririRaBinding
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.bririra.adapter.BririRaAdapter
import kotlinx.coroutines.launch

/**
 * Split tunnelling: all apps through the VPN, only the selected ones, or all but the selected ones.
 * BririRaViewModel writes each choice to the preferences the tunnel reads on its next start.
 */
class BririRaActivity : BaseVpnActivity(), BririRaAdapter.IOnAppItemClickListener {

    private lateinit var binding: BririRaBinding
    private val viewModel: BririRaViewModel by viewModels()
    private val appsAdapter = BririRaAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BririRaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.materialToolbar.setNavigationOnClickListener { finish() }
        appsAdapter.onItemClickListener = this
        binding.rvInstalledApps.layoutManager = LinearLayoutManager(this)
        binding.rvInstalledApps.adapter = appsAdapter
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.appsInfoState.collect { state -> showState(state) }
            }
        }
    }

    private fun showState(state: BririRaViewModel.AppsInfoState) {
        binding.pbLoading.visibility =
            if (state is BririRaViewModel.AppsInfoState.Loading) View.VISIBLE else View.GONE
        // Any other state leaves the list as it was; only a Success replaces it.
        if (state is BririRaViewModel.AppsInfoState.Success) {
            appsAdapter.submitList(state.apps)
        }
    }

    override fun onAllowAllApps() = viewModel.onAllowAllApps()

    override fun onAllowSelectedApps() = viewModel.allowSelectedApps()

    override fun onDoNotAllowSelectedApps() = viewModel.doNotAllowSelectedApps()

    override fun onAddAppItemClick(packageName: String) = viewModel.selectApp(packageName)

    override fun onRemoveAppItemClick(packageName: String) = viewModel.removeApp(packageName)
}
