/*
 * Hosts a Compose navigation graph inside a Fragment and keeps the host activity's badge in step
 * with the view model's enabled flag. onCreateView builds a ComposeView that supplies a background
 * colour local and system-bar padding around AlreTiaNavGraph. onViewCreated then watches uiState
 * and asks MainActivity to refresh its badge. One view model instance serves both the composed
 * graph and that observer.
 */
package com.jalvonia.android.presentation.bririra

import alretia.navigation.AlreTiaNavGraph
import app.res.ColorResources
import com.jalvonia.android.presentation.theme.backgroundColorLocal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController

import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.util.collectWithLifecycleCoroutine

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class AlreTiaFragment : Fragment() {

    /**
     * Scoped to this fragment and built by the factory, so the nav graph and the badge observer
     * read the same state.
     */
    private val viewModel: AlreTiaViewModel by viewModels {
        AlreTiaViewModel.Factory.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // view leaving the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController = rememberNavController()

                CompositionLocalProvider(
                    backgroundColorLocal provides colorResource(ColorResources.windowBackground),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .windowInsetsPadding(WindowInsets.systemBars),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        AlreTiaNavGraph(
                            navController = navController,
                            viewModel = viewModel,
                            onClose = {},
                            false,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading states are skipped and repeats dropped, so enabled true, true, false refreshes
        // the badge twice. Collection stops with the view lifecycle. The badge is not updated when
        // the activity is not a MainActivity.
        viewModel.uiState
            .filter { !it.isLoading }
            .map { it.isEnabled }
            .distinctUntilChanged()
            .collectWithLifecycleCoroutine(viewLifecycleOwner) {
                (activity as? MainActivity)?.updateAlreTiaBadge()
            }
    }
}
