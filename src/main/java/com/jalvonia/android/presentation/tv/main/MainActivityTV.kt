/*
 * Runs the TV main screen: a drawer layout whose side nav bar and menu switch between the home,
 * settings, account and info destinations of a NavHostFragment. onCreate inflates the binding and
 * then calls setupAccountMenu, setupDrawer, setupListeners and observeState in that order, and the
 * order matters because setupAccountMenu assigns navController, which the drawer callback and the
 * menu handlers read. View-model flows update the user labels in the drawer, restart into the
 * welcome screen on a refresh event, and react to download states. D-pad left and right open and
 * close the drawer, with the directions mirrored for right-to-left layouts.
 */
package com.jalvonia.android.presentation.tv.main

import app.account.repository.AccountRepository
import alerts.ThemedDialogBuilder
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthenticationRepository
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.presentation.tv.signin.SignInTVActivity
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV
import com.jalvonia.android.util.CollectWithLifecycleCoroutine
import com.jalvonia.android.util.showDialogSafely
import com.jalvonia.android.util.isRtl
import com.jalvonia.android.util.download.DownloadState
import app.ui.binding.ActivityMainTvBinding
import app.dialog.WrapContentActionDialog
import kotlinx.coroutines.launch
import logging.Logger
import resources.R

class MainActivityTV : BaseVpnActivity() {
    /**
     * Built lazily by viewModels with the factory from MainViewModel, so the instance is not
     * created until observeState or a logout confirmation first reads it.
     */
    private val viewModel: MainViewModel by viewModels { getViewModelFactory() }
    private lateinit var binding: ActivityMainTvBinding
    /**
     * Assigned only in setupAccountMenu; navigateTo, onHomeClick and the drawer state callback
     * read it, and reading it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    private fun findNavController(): NavController {
        // Casts whatever fragment sits in fcvMainTVNavView to NavHostFragment, so this fails with
        // an exception if the layout is not yet set or holds another fragment type; onCreate
        // therefore calls setContentView before this.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fcvMainTVNavView) as NavHostFragment

        return navHostFragment.navController
    }

    private fun observeState() {
        // For an anonymous user the name and logout entries are hidden, while the "have account"
        // title and login button are shown; for a signed-in user it is the reverse. isInvisible
        // keeps the hidden views' layout space, whereas isVisible removes it.
        lifecycleScope.launch(
            block = CollectWithLifecycleCoroutine(viewModel.getUserInfoState(), this, Lifecycle.State.STARTED, { user ->
                binding.navBarContent.tvUserName.isVisible = !user.isAnonymous
                binding.navBarContent.tvUserName.text = user.userName
                binding.navBarContent.tvLogoutTitle.isVisible = !user.isAnonymous
                binding.navBarContent.tvHaveAccountTitle.isInvisible = !user.isAnonymous
                binding.navBarContent.loginButton.isInvisible = !user.isAnonymous
            }, null),
        )
        lifecycleScope.launch(
            block = CollectWithLifecycleCoroutine(viewModel.getRefreshEventFlow(), this, Lifecycle.State.STARTED, {
                // CLEAR_TASK together with NEW_TASK discards the whole task, so the welcome screen
                // starts with nothing behind it, and finish() ends this activity at once.
                startActivity(
                    Intent(this, WelcomeActivityTV::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    },
                )
                finish()
            }, null),
        )
        // Collected with a CREATED threshold, lower than the STARTED used by the other two flows.
        lifecycleScope.launch(
            block = CollectWithLifecycleCoroutine(viewModel.downloadStatus, this, Lifecycle.State.CREATED, { downloadState ->
                when (downloadState) {
                    is DownloadState.Cancelled -> {
                        // Cancelled shows a dialog whose action stops downloads and refreshes the
                        // view model; Pending stops downloads and opens the splash screen with
                        // refresh_data set to true; every other state is ignored.
                        WrapContentActionDialog(this) {
                            viewModel.stopDownloads()
                            viewModel.refresh()
                        }.show()
                    }
                    is DownloadState.Pending -> {
                        viewModel.stopDownloads()
                        startActivity(Intent(this, SplashActivity::class.java).apply {
                            putExtra("refresh_data", true)
                        })
                    }
                    else -> {}
                }
            }, null),
        )
    }

    private fun setupListeners() {
        // In a left-to-right layout DPAD_LEFT opens the drawer and DPAD_RIGHT closes it; isRtl
        // swaps the two.
        binding.navBar.layout.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    Logger.d("MMMM, key_kode_left: $keyCode")
                    if (isRtl(this))
                        binding.drawerLayout.close()
                    else
                        binding.drawerLayout.open()
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    Logger.d("MMMM, key_kode_right: $keyCode")
                    if (isRtl(this))
                        binding.drawerLayout.open()
                    else
                        binding.drawerLayout.close()
                }
            }
            // Returning false leaves the key unconsumed, so the normal focus movement still runs
            // after the drawer is toggled.
            false
        }
        // Focus changes on the nav bar only log, and its click handler does nothing.
        binding.navBar.layout.setOnFocusChangeListener { view, hasFocus ->
            onNavBarFocusChange(view, hasFocus)
        }
        binding.navBar.layout.setOnClickListener { view ->
            onNavBarClick(view)
        }

        binding.navBarContent.tvHomeMenuTitle.setOnClickListener { view ->
            onHomeClick(this@MainActivityTV, view)
        }
        binding.navBarContent.tvSettingsMenuTitle.setOnClickListener { view ->
            onSettingsClick(this@MainActivityTV, view)
        }
        binding.navBarContent.tvAccountTitle.setOnClickListener { view ->
            onAccountClick(this@MainActivityTV, view)
        }
        binding.navBarContent.tvInfoMenuTitle.setOnClickListener { view ->
            onInfoClick(this@MainActivityTV, view)
        }
        binding.navBarContent.loginButton.setOnClickListener { view ->
            onSignInClick(this@MainActivityTV, view)
        }
        binding.navBarContent.tvLogoutTitle.setOnClickListener { view ->
            onLogoutClick(this@MainActivityTV, view)
        }
    }

    private fun onLogoutClick(activity: MainActivityTV, view: View) {
        activity.showLogoutDialog()
    }

    private fun onNavBarFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            Logger.d("MMMM, nav bar focus")
        } else {
            Logger.d("MMMM, nav bar no focus")
        }
    }
    private fun onNavBarClick(view: View) {

    }

    private fun onHomeClick(activity: MainActivityTV, view: View) {
        // Navigates only when home is not already current, and without the popUpTo options that
        // navigateTo applies; the drawer is closed in both cases.
        if (activity.navController.currentDestination?.id != R.id.navigation_home_tv) {
            activity.navController.navigate(R.id.navigation_home_tv)
        }
        activity.binding.drawerLayout.close()
    }

    private fun onSettingsClick(activity: MainActivityTV, view: View) {
        // Settings, account and info all go through navigateTo, so they share the same back-stack
        // rule.
        activity.navigateTo(R.id.navigation_settings_tv)
    }

    private fun onAccountClick(activity: MainActivityTV, view: View) {
        activity.navigateTo(R.id.navigation_account_tv)
    }

    private fun onInfoClick(activity: MainActivityTV, view: View) {
        activity.navigateTo(R.id.navigation_info_tv)
    }

    private fun onSignInClick(activity: MainActivityTV, view: View) {
        activity.startActivity(Intent(activity, SignInTVActivity::class.java))
    }

    private fun applyMenuFocusStyle(
        menuItem: TextView,
        activity: MainActivityTV,
        view: View, hasFocus: Boolean
    ) {
        // A focused item gets the gradient background and aliceBlueDark text; losing focus clears
        // the background with resource 0 and restores botticelli text.
        if (hasFocus) {
            menuItem.setBackgroundResource(R.drawable.bg_gradient_atomic)
            menuItem.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.aliceBlueDark
                )
            )
        } else {
            menuItem.setBackgroundResource(0)
            menuItem.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.botticelli
                )
            )
        }
    }

    private fun setupAccountMenu() {
        navController = findNavController()
        // NavController also calls this listener right away for the current destination if there
        // is one, so the indicators are in step from the start.
        navController.addOnDestinationChangedListener { controller, destination, bundle -> onDestinationChanged(this@MainActivityTV, controller, destination, bundle) }

        val authentication = AuthenticationRepository.getInstance().getAuthentication()
        // isPro is null when there is no authentication, and the null counts as not pro. The
        // account is looked up only for pro users, so the badges show only for a pro account that
        // is anonymous; for example, with no authentication, isPro is null and both badges are
        // GONE.
        val isPro = authentication?.isPro()
        val currentAccount = if (isPro == true) AccountRepository.getInstance().currentAccount else null
        val isAnonymousAccount = currentAccount?.isAnonymous()
        if (isPro == true && isAnonymousAccount == true) {
            binding.navBar.accountBadge.visibility = View.VISIBLE
            binding.navBarContent.vAccountBadge.visibility = View.VISIBLE
        } else {
            binding.navBar.accountBadge.visibility = View.GONE
            binding.navBarContent.vAccountBadge.visibility = View.GONE
        }
    }

    private fun onDestinationChanged(activity: MainActivityTV, controller: NavController, destination: NavDestination, bundle: Bundle?) {
        // Each of the four known destinations makes exactly its own indicator visible; any other
        // destination hides all four.
        activity.binding.navBar.homeView.visibility =
            if (destination.id == R.id.navigation_home_tv) {
                View.VISIBLE
            } else {
                View.GONE
            }
        activity.binding.navBar.settingsView.visibility =
            if (destination.id == R.id.navigation_settings_tv) {
                View.VISIBLE
            } else {
                View.GONE
            }
        activity.binding.navBar.accountView.visibility =
            if (destination.id == R.id.navigation_account_tv) {
                View.VISIBLE
            } else {
                View.GONE
            }
        activity.binding.navBar.infoView.visibility =
            if (destination.id == R.id.navigation_info_tv) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Reaching home, whether by click or by back navigation, also closes the drawer.
        if (destination.id == R.id.navigation_home_tv) {
            activity.binding.drawerLayout.close()
        }
    }

    private fun onLogoutConfirmed(activity: MainActivityTV, dialog: DialogInterface, which: Int) {
        // Confirming logout only asks the view model to refresh; the dialog and which arguments
        // are not read.
        activity.viewModel.refresh()
    }

    private fun getViewModelFactory(): ViewModelProvider.Factory {
        return MainViewModel.getViewModelFactory()
    }

    /**
     * Navigates to the given destination from any drawer or nav menu heading
     * @param destinationId target fragment ID
     */
    fun navigateTo(destinationId: Int) {
        // Navigating to the destination that is already shown is skipped, so repeated clicks do
        // not stack copies.
        if (navController.currentDestination?.id != destinationId) {
            // popUpTo home with inclusive false and saveState false clears everything above home
            // first; for example, going from settings to account leaves home then account on the
            // stack, so Back returns to home.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.navigation_home_tv, false, false).build()
            navController.navigate(destinationId, null, navOptions)
        }
        binding.drawerLayout.close()
    }

    fun setupDrawer() {
        val toggle = object : ActionBarDrawerToggle(
            this, binding.drawerLayout, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
            }

            override fun onDrawerStateChanged(newState: Int) {
                super.onDrawerStateChanged(newState)

                // STATE_SETTLING is reported while the drawer animates open or closed; focus moves
                // to the menu item matching the current destination so the D-pad starts there, and
                // an unknown destination requests no focus.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    val id = navController.currentDestination?.id
                    if (id == R.id.navigation_home_tv) {
                        binding.navBarContent.tvHomeMenuTitle.requestFocus()
                    } else if (id == R.id.navigation_settings_tv) {
                        binding.navBarContent.tvSettingsMenuTitle.requestFocus()
                    } else if (id == R.id.navigation_account_tv) {
                        binding.navBarContent.tvAccountTitle.requestFocus()
                    } else if (id == R.id.navigation_info_tv) {
                        binding.navBarContent.tvInfoMenuTitle.requestFocus()
                    }
                }
            }
        }
        binding.drawerLayout.addDrawerListener(toggle)
        // A transparent scrim leaves the content behind the open drawer undimmed.
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
        toggle.syncState()
        // Focus styling is attached to these five items only; the login button keeps its own look.
        listOf(
            binding.navBarContent.tvHomeMenuTitle,
            binding.navBarContent.tvSettingsMenuTitle,
            binding.navBarContent.tvAccountTitle,
            binding.navBarContent.tvInfoMenuTitle,
            binding.navBarContent.tvLogoutTitle,
        ).forEach { menuItem -> menuItemFocus(menuItem) }
    }

    fun menuItemFocus(menuItem: TextView) {
        // The listener replaces any earlier focus listener on the item and passes the item itself
        // to applyMenuFocusStyle.
        menuItem.setOnFocusChangeListener { view, hasFocus ->
            applyMenuFocusStyle(menuItem, this@MainActivityTV, view, hasFocus)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainTvBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // setupAccountMenu must run first because it assigns navController, which setupDrawer's
        // callback and the click handlers depend on.
        setupAccountMenu()
        setupDrawer()
        setupListeners()
        observeState()
    }

    // Handler of key-presses
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // DPAD_RIGHT closes an open drawer in either direction mode and consumes the key; in
        // right-to-left layouts DPAD_LEFT does the same, and all other keys, or a closed drawer,
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (binding.drawerLayout.isOpen()) {
                binding.drawerLayout.close()
                return true
            }
        }
        if (isRtl(this) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (binding.drawerLayout.isOpen()) {
                binding.drawerLayout.close()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showLogoutDialog() {
        // Cancel passes a null listener, so it only dismisses the dialog; the positive button is
        // the only path to onLogoutConfirmed.
        val builder =
            ThemedDialogBuilder(this)
                .setTitle(R.string.sign_out)
                .setMessage(R.string.label_logout_account)
                .setPositiveButton(R.string.action_logout) { dialog, which ->
                    onLogoutConfirmed(this, dialog, which)
                }
                .setNegativeButton(R.string.cancel, null)
        // The built dialog is handed to showDialogSafely rather than shown directly.
        showDialogSafely(builder, this)
    }
}
