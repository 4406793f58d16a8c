/*
 * Builds the navigation host for a four-screen flow that starts on the main screen, with every
 * screen given the same view model instance. The main screen's buttons push the mode, exclude-apps
 * and select-apps routes, and those three screens only pop back. Forward moves slide content left
 * and back moves slide it right. Backing out of main pops the stack, and if nothing was popped it
 * calls onClose. The enabled flag only decides whether main shows its disconnect option.
 */
package alretia.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.jalvonia.android.presentation.bririra.ExcludeUnfriendlyAppsScreen
import com.jalvonia.android.presentation.bririra.SelectAppsScreen
import com.jalvonia.android.presentation.bririra.SelectModeScreen
import com.jalvonia.android.presentation.bririra.AlreTiaMainScreen
import com.jalvonia.android.presentation.bririra.AlreTiaViewModel

@Composable
fun AlreTiaNavGraph(
    navController: NavHostController,
    viewModel: AlreTiaViewModel,
    onClose: () -> Unit,
    enabled: Boolean = true,
) {
    // These host-level transitions apply to every destination, and the pop variants reverse the
    // slide direction so going back looks like the reverse of going forward.
    NavHost(
        navController = navController,
        startDestination = NavRoute.Main.route,
        enterTransition = { enterTransitionForward() },
        exitTransition = { exitTransitionForward() },
        popEnterTransition = { enterTransitionBackward() },
        popExitTransition = { exitTransitionBackward() },
    ) {
        // Routes are registered inside the builder lambda, so each screen's callbacks share the
        // same navController and viewModel captured here.
        registerRoutes(navController, onClose, viewModel, enabled)
    }
}

/**
 * Each of these four helpers uses a 300 millisecond tween, so enter and exit animations stay in
 * step.
 */
private fun AnimatedContentTransitionScope<*>.enterTransitionForward(): EnterTransition =
    slideIntoContainer(SlideDirection.Left, tween(300))

private fun AnimatedContentTransitionScope<*>.exitTransitionForward(): ExitTransition =
    slideOutOfContainer(SlideDirection.Left, tween(300))

private fun AnimatedContentTransitionScope<*>.enterTransitionBackward(): EnterTransition =
    slideIntoContainer(SlideDirection.Right, tween(300))

private fun AnimatedContentTransitionScope<*>.exitTransitionBackward(): ExitTransition =
    slideOutOfContainer(SlideDirection.Right, tween(300))

private fun NavGraphBuilder.registerRoutes(
    navController: NavHostController,
    onClose: () -> Unit,
    viewModel: AlreTiaViewModel,
    enabled: Boolean,
) {
    composable(NavRoute.Main.route) {
        AlreTiaMainScreen(
            // Leave the whole flow once there is nothing left to pop
            onBack = { if (!navController.popBackStack()) onClose() },
            onModeClick = { navController.navigate(NavRoute.Mode.route) },
            onUnfriendlyAppsEnableClick = { navController.navigate(NavRoute.ExcludeApps.route) },
            onSelectAppsClick = { navController.navigate(NavRoute.SelectApps.route) },
            viewModel = viewModel,
            showDisconnect = enabled,
        )
    }
    composable(NavRoute.Mode.route) {
        SelectModeScreen(
            onBack = { navController.navigateBackIfPossible() },
            viewModel = viewModel,
        )
    }
    composable(NavRoute.ExcludeApps.route) {
        ExcludeUnfriendlyAppsScreen(
            onBack = { navController.navigateBackIfPossible() },
            viewModel = viewModel,
        )
    }
    composable(NavRoute.SelectApps.route) {
        SelectAppsScreen(
            onBack = { navController.navigateBackIfPossible() },
            viewModel = viewModel,
        )
    }
}

/**
 * Sub-screens use this helper, which ignores the pop result and so never calls onClose, unlike the
 * main screen's back handler.
 */
private fun NavController.navigateBackIfPossible() {
    if (currentBackStackEntry != null) popBackStack()
}
