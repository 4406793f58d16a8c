/*
 * Keeps a Material navigation bar and a NavController in sync in both directions. bind routes item
 * selection to navigateToItem and registers a listener that checks the bar items matching each new
 * destination. The listener holds the bar only weakly and unregisters itself once the bar is gone.
 * Navigation is single-top and restores saved state.
 */
package app.ui.navigation

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.ActivityNavigator
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class NavBarBinder(private val context: Context) {
    /**
     * Returns true when desId is this destination or any graph enclosing it.
     */
    fun NavDestination.hasDestination(desId: Int): Boolean {
        for (d in hierarchy) {
            if (d.id == desId) {
                return true
            }
        }
        return false
    }

    fun navigateToItem(item: MenuItem, navController: NavController, startDestId: Int?): Boolean {
        val anim = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
        // This throws if there is no current destination or it has no parent graph, and the item
        // id is resolved through that graph.
        val start = navController.currentDestination!!.parent!!
        // Activities and fragments both fade in and out (the navigation defaults).
        if (start.findNode(item.itemId) is ActivityNavigator.Destination) {
            anim.setEnterAnim(android.R.anim.fade_in)
                .setExitAnim(android.R.anim.fade_out)
                .setPopEnterAnim(android.R.anim.fade_in)
                .setPopExitAnim(android.R.anim.fade_out)
        } else {
            anim.setEnterAnim(android.R.animator.fade_in)
                .setExitAnim(android.R.animator.fade_out)
                .setPopEnterAnim(android.R.animator.fade_in)
                .setPopExitAnim(android.R.animator.fade_out)
        }
        // Items outside the secondary category pop back to the start destination, saving its state
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            // A null startDestId falls back to the graph's start destination. popUpTo keeps that
            // destination and saves the state of the popped ones.
            val safeStartDest = startDestId ?: navController.graph.findStartDestination().id
            anim.setPopUpTo(safeStartDest, false, true)
        }
        val options = anim.build()
        return try {
            navController.navigate(item.itemId, null, options)
            // Navigation succeeds only if the new destination or one of its parents has the item's
            // id. An unknown id makes navigate throw, so the result is false and the bar keeps its
            // current selection.
            navController.currentDestination?.hasDestination(item.itemId) ?: false
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    fun bind(navigationBarView: NavigationBarView, navController: NavController, startDestId: Int?) {
        navigationBarView.setOnItemSelectedListener { item ->
            navigateToItem(item, navController, startDestId)
        }
        val weakReference = WeakReference(navigationBarView)
        navController.addOnDestinationChangedListener(DestinationListener(weakReference, navController, this))
    }

    private class DestinationListener(
        private val navigationBarViewWeak: WeakReference<NavigationBarView>,
        private val navController: NavController,
        private val binder: NavBarBinder,
    ) : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?,
        ) {
            val view = navigationBarViewWeak.get()
            // The bar is gone, so stop listening
            if (view == null) {
                navController.removeOnDestinationChangedListener(this)
                return
            }
            val menu = view.menu
            var h = 0
            val size = menu.size()
            // Checks every item whose id is in the new destination's hierarchy and leaves
            // unmatched items untouched.
            while (h < size) {
                val item = menu.getItem(h)
                if (with(binder) { destination.hasDestination(item.itemId) }) {
                    item.isChecked = true
                }
                h++
            }
        }
    }
}
