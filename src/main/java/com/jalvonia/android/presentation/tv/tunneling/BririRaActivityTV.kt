/*
 * Shows the split-tunnelling app list on TV and passes the user's mode and per-app choices to
 * BririRaViewModel. onCreate inflates the layout, wires the back button and the adapter, then
 * collects the view model's app state while the activity is started. Each state drives the loading
 * bar and, on success, the list. The adapter calls back through the listener methods, and each one
 * forwards straight to the view model.
 */
package com.jalvonia.android.presentation.tv.tunneling

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BririRaBinding2
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.bririra.BririRaViewModel
import com.jalvonia.android.activity.bririra.adapter.BririRaAdapter
import kotlinx.coroutines.launch

/**
 * The TV split-tunnelling screen (TV settings): the same modes and app list as BririRaActivity, in
 * the TV layout with a focusable back button.
 */
class BririRaActivityTV : BaseVpnActivity(), BririRaAdapter.IOnAppItemClickListener {

    /**
     * Set in onCreate before collection starts, so showState always finds it assigned.
     */
    private lateinit var binding: BririRaBinding2
    private val viewModel: BririRaViewModel by viewModels()
    private val appsAdapter = BririRaAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BririRaBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImage.setOnClickListener { finish() }
        appsAdapter.onItemClickListener = this
        binding.installedAppsList.layoutManager = LinearLayoutManager(this)
        binding.installedAppsList.adapter = appsAdapter
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted on each start, so no
            // views are updated while the screen is hidden.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.appsInfoState.collect { state -> showState(state) }
            }
        }
    }

    private fun showState(state: BririRaViewModel.AppsInfoState) {
        binding.loadingBar.visibility =
            if (state is BririRaViewModel.AppsInfoState.Loading) View.VISIBLE else View.GONE
        // Only Success replaces the list; Loading and the other states leave the last submitted
        // apps in place.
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
