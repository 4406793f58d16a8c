package app.ui.navigation

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.res.MenuIds
import app.res.ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's bottom bar: choosing a tab opens it and marks it; back to home keeps home. */
@RunWith(RobolectricTestRunner::class)
class PhoneTabsNavigationTest {

    @Test
    fun choosingATabOpensItAndMarksIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FragmentContainerView(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(container.id, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        val nav = host.navController
        @Suppress("DEPRECATION")
        nav.graph = nav.createGraph(startDestination = ViewIds.navigation_home) {
            fragment<Fragment>(ViewIds.navigation_home)
            fragment<Fragment>(ViewIds.navigation_split_tunnel)
            fragment<Fragment>(ViewIds.navigation_pricing)
            fragment<Fragment>(ViewIds.navigation_settings)
        }
        val bar = BottomNavigationView(activity).apply { inflateMenu(MenuIds.bottom_nav_menu) }

        NavBarBinder(activity).bind(bar, nav, ViewIds.navigation_home)
        bar.selectedItemId = ViewIds.navigation_settings
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ViewIds.navigation_settings, nav.currentDestination?.id)
        assertTrue(bar.menu.findItem(ViewIds.navigation_settings).isChecked)

        bar.selectedItemId = ViewIds.navigation_home
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ViewIds.navigation_home, nav.currentDestination?.id)
        assertEquals(1, nav.currentBackStack.value.count { it.destination.id != nav.graph.id })
    }
}
