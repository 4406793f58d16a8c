/*
 * Hosts a Compose navigation graph and hands it one activity-scoped view model plus a close
 * callback that goes through the back dispatcher.
 */
package com.jalvonia.android.presentation.bririra

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.rememberNavController
import alretia.navigation.AlreTiaNavGraph

class AlreTiaActivity : AppCompatActivity() {

    /**
     * Created lazily through the factory on first access and kept across configuration changes, so
     * every destination in the graph shares one instance.
     */
    private val viewModel: AlreTiaViewModel by viewModels { AlreTiaViewModel.factory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            
            // Closing goes through the back dispatcher, so any registered back callbacks get the
            // event before the default handling.
            AlreTiaNavGraph(
                navController = navController,
                viewModel = viewModel,
                onClose = { navigateBack() }
            )
        }
    }

    /** Delegates to the activity's back-pressed dispatcher. */
    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }
}
