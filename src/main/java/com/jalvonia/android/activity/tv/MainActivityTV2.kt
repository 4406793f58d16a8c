/*
 * Drives the TV main screen of a VPN client, turning connection-state callbacks from the VPN
 * manager into fragment swaps, a running connected-time clock and a side menu. The VPN manager is
 * fetched in onCreate, gets this activity as state and statistic listener in onResume, and loses
 * those listeners in onPause. onStateChanged picks a connection fragment by numeric code (8 to 11)
 * for one container, while onCreate picks a plan fragment (12 to 14) from the authentication
 * record for another. A Timer ticks once a second while connected, and countDown turns
 * passedTimeConnected into an HH:MM:SS label. Power, disconnect and server-list results go through
 * the VPN permission launcher and start or stop the manager.
 */
package com.jalvonia.android.activity.tv

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.jalvonia.android.DatabaseV2
import com.jalvonia.android.R
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.dialog.CommonDialog
import com.jalvonia.android.dialog.DisconnectDialog
import com.jalvonia.android.fragment.ExtendFragment
import com.jalvonia.android.fragment.tv.ConnectedFragment
import com.jalvonia.android.fragment.tv.ConnectingFragment
import com.jalvonia.android.fragment.tv.DataUsageFragment
import com.jalvonia.android.fragment.tv.DisconnectedFragment
import com.jalvonia.android.fragment.tv.ExpiredFragment
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.repository.servers.LocationsRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.safeShow
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConfigError
import com.jalvonia.android.vpn_connection_manager.base.VpnConnected
import com.jalvonia.android.vpn_connection_manager.base.VpnConnecting
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnDisconnected
import com.jalvonia.android.vpn_connection_manager.base.VpnDisconnecting
import com.jalvonia.android.vpn_connection_manager.base.VpnServerSelect
import com.jalvonia.android.vpn_connection_manager.base.VpnServerSelected
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import com.jalvonia.android.vpn_connection_manager.base.VpnStateUnknown
import vpn.state.IdleState
import vpn.state.TunnelStatistics
import com.jalvonia.android.vpn_connection_manager.base.VpnStatisticListener

import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Acts as the listener for the hosted fragments' buttons, the side-menu clicks and the VPN
 * manager's state and statistic callbacks.
 */
class MainActivityTV2 : BaseVpnActivity(), NavigationView.OnNavigationItemSelectedListener, DataUsageFragment.OnFragmentInteractionListener, ExtendFragment.OnFragmentInteractionListener, ExpiredFragment.OnFragmentInteractionListener, DisconnectedFragment.OnFragmentInteractionListener, ConnectingFragment.OnFragmentInteractionListener, ConnectedFragment.OnFragmentInteractionListener ,View.OnClickListener , VpnStateListener, VpnStatisticListener {
    private var durationTextView: TextView? = null
    private var select_location: RelativeLayout? = null
    private val disconnectedFragment = DisconnectedFragment()
    private val connectingFragment = ConnectingFragment()
    private val connectedFragment = ConnectedFragment()
    private val dataUsageFragment = DataUsageFragment()
    private val expiredFragment = ExpiredFragment()
    private val extendFragment = ExtendFragment()
    var mSlideMenu: SlidingMenu? = null
    private var mMainView: View? = null
    private var mProgressView: View? = null
    /**
     * Holds the side-menu views in fixed slots: indices 0 to 4 are the menu0 to menu4 text items
     * and index 5 is the close button. All six get this activity as click listener.
     */
    private val menuView = arrayOfNulls<View>(MENU_COUNT)
    private var timer: Timer? = null
    /**
     * Seconds spent connected. A stored value of 0 means "not yet counted here", and the getter
     * then derives the value from the persisted start date.
     */
    private var passedTimeConnected: Long = 0
    get() {
        // If the start date was saved 90 s ago and the field is 0, the getter returns 90. The
        // first countDown tick then stores 91, and later reads return the stored field.
        if (field == 0L) {
            if (preferences.connectionStartDate?.time ?: 0L == 0L) {
                return 0
            }
            return (Date().time - (preferences.connectionStartDate?.time
                ?: 0L)) / 1000
        } else {
            return field
        }

    }

    /**
     * Preferences holds connectionStartDate, reconnecting, manualDisconnect, autoConnect and the
     * server selection that this screen reads and writes.
     */
    private val preferences = Preferences()
    /**
     * Records the last state passed to onStateChanged. onResume resets it to unknown.
     */
    private var lastVpnState: VpnConnectionState = VpnStateUnknown
    private var jalvoNiaManager: JalvoNiaManager? = null
    /**
     * Handles the result of the system VPN consent screen that onPowerButtonClick launches when
     * VpnService.prepare returns an intent. On approval the manager starts; on denial an error
     * dialog is shown unless the activity is finishing.
     */
    var vpnRequest: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result: ActivityResult ->
        Timber.d("onActivityResult")
        if (result.resultCode == Activity.RESULT_OK) {
            jalvoNiaManager?.start()
        } else if (!isFinishing) {
            val builder = MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.title_error))
                    .setMessage(getString(R.string.vpn_permission_denied))
                    .setPositiveButton(android.R.string.ok) { dialog, id -> }
            builder.safeShow(this)
        }
    }

    private fun recreateRestApi(newState: VpnConnectionState) {
        if (lastVpnState is VpnStateUnknown) {
            // first time
        }
    }


    /**
     * Sets up the main screen. setupLeftMenu runs inside the main-thread coroutine after the plan
     * fragment is chosen, so the side menu is built after the rest of onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        setContentView(R.layout.activity_main)

        // Registers the back handler, which closes the side menu or sends the task to the
        // background instead of finishing the activity.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        mProgressView = findViewById(R.id.main_progress)
        mMainView = findViewById(R.id.main_form)

        // Error code 3 shows the expired fragment (14). Otherwise a "free-plan" key shows data
        // usage (12), and any other plan shows extend (13). If there is no authentication record,
        // no plan fragment is placed.
        CoroutineScope(Dispatchers.Main).launch {
            AuthenticationRepository.instance.authentication?.apply {
                if(errorCode == 3) {
                    displayPlanFragment(14)
                } else {
                    if (planKey == "free-plan") {
                        displayPlanFragment(12)
                    } else {
                        displayPlanFragment(13)
                    }

                }
            }
            setupLeftMenu()
        }
        select_location = findViewById(R.id.home_select_layout)
        // Opens the server list only while disconnected; otherwise it asks the user to disconnect
        // first through the disconnect dialog.
        select_location?.setOnClickListener {
            if (jalvoNiaManager?.isDisconnected() == true) {
                displayView(1)
            } else {
                val title = getString(R.string.disconnect_alert_title)
                val message = getString(R.string.disconnect_alert_message)
                showDisconnectDialog(title, message)
            }


        }
        select_location?.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                select_location?.setBackgroundResource(R.drawable.focused_menu_cell)
            } else {
                select_location?.setBackgroundResource(0)
            }
        }
        // Shows the saved server, or the "auto" label, before any VPN callback arrives.
        updateSelectedServerUI()

        // The manager must be assigned before the auto-connect check below, because a null manager
        // makes both isDisconnected and getCurrentState comparisons fail.
        jalvoNiaManager = JalvoNiaManager.getInstance(applicationContext)
        val menuButton = findViewById<ImageButton>(R.id.menu_button)
        val bgImageView = findViewById<ImageView>(R.id.bg_view)

        menuButton.setOnClickListener { showMenu() }
        menuButton.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                bgImageView.setBackgroundResource(R.drawable.focused_circle)
            } else {
                bgImageView.setBackgroundResource(R.drawable.not_focused_circle)
            }
        }
        // Auto-connect fires only when the preference is on and the tunnel is disconnected or in
        // an unknown state, so reopening the screen does not restart a live connection.
        durationTextView = findViewById<View?>(R.id.duration_time) as TextView?
        if (preferences.autoConnect && 
            (jalvoNiaManager?.isDisconnected() == true 
                    || jalvoNiaManager?.getCurrentState() == VpnStateUnknown)
        ) {
            // Goes through the same checks as the power button, including the VPN permission
            // prompt.
            onPowerButtonClick()
        }

    }
    /**
     * Holds the last percent shown on the connecting fragment. The value -10 marks that a server
     * was just being selected.
     */
    private var connectingPercent = 0
    /**
     * Formats the current seconds as HH:MM:SS on the main thread and then advances the counter by
     * one. For example, 3725 seconds becomes "01:02:05".
     */
    private fun countDown() {
        CoroutineScope(Dispatchers.Main).launch {
            val h = passedTimeConnected / 3600
            val m = passedTimeConnected % 3600 / 60
            val s = passedTimeConnected % 60
            durationTextView?.let {
                val text = String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                it.setText(text)
            }
            // The increment goes through the getter, so the first tick after a reset stores the
            // derived elapsed time plus one.
            passedTimeConnected++
        }

    }


    /**
     * Enabled from the start, so it always consumes the back press.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (mSlideMenu?.isMenuShowing() == true) {
               mSlideMenu?.toggle()
            } else {
                moveTaskToBack(true)
            }
        }
    }
    /**
     * A new TimerTask is built for each schedule call, because a java.util.TimerTask cannot be
     * scheduled twice.
     */
    private fun createTimerTask() = object : TimerTask() {
        override fun run() {
            countDown()
        }
    }

    /**
     * Clears the persisted start date along with the counter, so the next connection starts
     * counting from zero instead of from an old date.
     */
    private fun stopTimer() {
        preferences.connectionStartDate = null
        passedTimeConnected = 0
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    /**
     * Builds the sliding left menu. setMenu inflates left_menu into the activity, which must
     * happen before the findViewById lookups for menu0 to menu4, btn_close, bg_close and txt_mail.
     */
    private fun setupLeftMenu() {
        mSlideMenu = SlidingMenu(this)
        mSlideMenu?.setMode(SlidingMenu.LEFT)
        // Subtracts the sideMenuOffset dimension from the display width to get the offset passed
        // to setBehindOffset.
        mSlideMenu?.setBehindOffset(
            windowManager.defaultDisplay.width - (resources.getDimension(R.dimen.sideMenuOffset)).toInt()
        )
        mSlideMenu?.setFadeDegree(0.35f)
        mSlideMenu?.setFadeEnabled(true)
        mSlideMenu?.setSlidingEnabled(true)
        mSlideMenu?.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN)
        mSlideMenu?.setTouchModeBehind(SlidingMenu.TOUCHMODE_MARGIN)
        mSlideMenu?.attachToActivity(this, SlidingMenu.SLIDING_CONTENT)
        mSlideMenu?.setMenu(R.layout.left_menu)

        var menuItem = findViewById<TextView>(R.id.menu0)
        setupMenuItemFocus(menuItem)
        menuView[0] = menuItem
        menuItem = findViewById(R.id.menu1)
        setupMenuItemFocus(menuItem)
        // The label depends only on the plan key in both branches: "free-plan" gets the upgrade
        // title and any other plan gets the purchase title.
        if(AuthenticationRepository.instance.authentication?.errorCode == 3) {
            if (AuthenticationRepository.instance.authentication?.planKey == "free-plan") {
                menuItem.text = getString(R.string.title_activity_upgrade)
            } else {
                menuItem.text = getString(R.string.purchase)
            }
        } else {
            if(AuthenticationRepository.instance.authentication?.planKey == "free-plan") {
                menuItem.text = getString(R.string.title_activity_upgrade)
            } else {
                menuItem.text = getString(R.string.purchase)
            }
        }

        menuView[1] = menuItem
        menuItem = findViewById(R.id.menu2)
        setupMenuItemFocus(menuItem)
        menuView[2] = menuItem
        menuItem = findViewById(R.id.menu3)
        setupMenuItemFocus(menuItem)
        menuView[3] = menuItem
        menuItem = findViewById(R.id.menu4)
        setupMenuItemFocus(menuItem)
        menuView[4] = menuItem
        // The close button has its own focus handling below and is not styled by
        // setupMenuItemFocus.
        menuView[5] = findViewById(R.id.btn_close)

        val menuCloseImageView = findViewById<ImageView>(R.id.bg_close)
        menuView[5]?.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                menuCloseImageView.setBackgroundResource(R.drawable.focused_circle)
            } else {
                menuCloseImageView.setBackgroundResource(R.drawable.not_focused_circle)
            }
        }
        // Loops over all MENU_COUNT slots, so each stored view routes its click to onClick.
        for (i in 0 until MENU_COUNT) {
            menuView[i]?.setOnClickListener(this)
        }
        findViewById<TextView>(R.id.txt_mail).text = preferences.email

    }

    /**
     * Maps a menu view id to a displayView position: menu0 to 0, menu1 to 4, menu2 to 5, menu3 to
     * 6 and menu4 to 7. btn_close only toggles the menu.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_close -> mSlideMenu?.toggle()
            R.id.menu0 -> selectMenu(0)
            R.id.menu1 -> selectMenu(4)
            R.id.menu2 -> selectMenu(5)
            R.id.menu3 -> selectMenu(6)
            R.id.menu4 -> selectMenu(7)
        }
    }

    /**
     * Runs the action first and then toggles the menu closed.
     */
    private fun selectMenu(position: Int) {
        displayView(position)
        mSlideMenu?.toggle()
    }

    /**
     * Swaps the background and text color on focus, so D-pad navigation shows which item is
     * selected.
     */
    private fun setupMenuItemFocus(menuItem: TextView) {
        menuItem.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                menuItem.setBackgroundResource(R.drawable.focused_menu_cell)
                menuItem.setTextColor(resources.getColor(R.color.color_Green))
            } else {
                menuItem.setBackgroundResource(R.drawable.not_focused_menu_cell)
                menuItem.setTextColor(resources.getColor(R.color.textColor))
            }
        }
    }

    private fun showMenu() {
        mSlideMenu?.toggle()
    }

    /**
     * The manager's onStart runs before this activity adds itself as state and statistic listener.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        jalvoNiaManager?.onStart()
        jalvoNiaManager?.addStateListener(this)
        jalvoNiaManager?.addStatisticListener(this)
        // Forgets the previous state, so the next callback is handled as a first state after
        // resuming.
        lastVpnState = VpnStateUnknown
        updateSelectedServerUI()
    }

    /**
     * Zeroing the counter makes the getter recompute elapsed time from the saved start date after
     * resume. The timer is cancelled here but the reference is kept; the next connected state
     * replaces it.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        jalvoNiaManager?.removeStateListener(this)
        jalvoNiaManager?.removeStatisticListener(this)
        passedTimeConnected = 0
        timer?.cancel()
        timer?.purge()
    }

    /**
     * Closes the manager before the activity is torn down and stops any running timer.
     */
    override fun onDestroy() {
        Timber.d("onDestroy")
        jalvoNiaManager?.close()
        super.onDestroy()
        timer?.cancel()
        timer?.purge()
    }

    /**
     * Finds the views on the calling thread, reads the selected server on the IO dispatcher, and
     * switches to Main to update them. A null server shows the location icon and the "auto" text.
     */
    private fun updateSelectedServerUI() {
        val mainFlagImageView = findViewById<ImageView>(R.id.main_flag_image_view)
        val mainLocationTextView = findViewById<TextView>(R.id.main_location_text_view)
        CoroutineScope(Dispatchers.IO).launch {
            LocationsRepository.instance.getSelectedServer().let {
                if(it == null) {
                    withContext(Dispatchers.Main) {
                        mainFlagImageView.setImageResource(R.drawable.ic_location_on_white_24dp)
                        mainLocationTextView.text =  getString(R.string.auto)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        mainFlagImageView.setImageResource(Utils().getFlagResId(this@MainActivityTV2, it.countryCode))
                        mainLocationTextView.text =  it.name
                    }
                }
            }
        }

    }

    /**
     * Swaps the connection-status container by code: 8 disconnected, 9 connecting or reconnecting
     * with a percent, 10 selecting a server at 0 percent, and 11 connected. Any other code does
     * nothing.
     */
    private fun displayConnectionFragment(fragment: Int, connectingPercent: Int = 0) {
        Timber.d("displayConnectionFragment: $fragment, percent=$connectingPercent")
        // Skips fragment work once the activity is finishing, since VPN callbacks can still arrive
        // at that point.
        if (isFinishing) {
            return
        }
        val clazz: Fragment? = when (fragment) {
            8 -> disconnectedFragment
            9 -> {
                // A new Preferences instance is read here. Only the title differs: reconnecting or
                // connecting.
                if(!Preferences().reconnecting) {
                    connectingFragment.setConnectingPercent(connectingPercent)
                    connectingFragment.setTitle(getString(R.string.state_connecting))

                } else {
                    connectingFragment.setConnectingPercent(connectingPercent)
                    connectingFragment.setTitle(getString(R.string.state_reconnecting))
                }
                connectingFragment
            }
            10 -> {
                connectingFragment.setConnectingPercent(0)
                connectingFragment.setTitle(getString(R.string.state_selecting_server))
                connectingFragment
            }
            11 -> connectedFragment
            else -> null
        }
        // The same fragment instances are reused. commitAllowingStateLoss lets a state callback
        // replace the fragment even after the activity state has been saved.
        if (clazz != null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, clazz)
                    .commitAllowingStateLoss()
        }
    }


    /**
     * Same pattern as displayConnectionFragment, for the plan container: 12 data usage, 13 extend,
     * 14 expired.
     */
    private fun displayPlanFragment(fragment: Int) {
        if (isFinishing) return

        val clazz: Fragment? = when (fragment) {
            12 -> dataUsageFragment
            13 -> extendFragment
            14 -> expiredFragment
            else -> null
        }
        if (clazz != null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.data_mode_fragment, clazz)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * When the server list returns RESULT_OK, the current connection is stopped and a new one
     * started, so the newly chosen server is used.
     */
    private val connectToServer =  this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

        if (result.resultCode == Activity.RESULT_OK) {
            onDisconnectButtonClick()
            onPowerButtonClick()
        }
    }

    /**
     * Runs a menu or navigation action by position: 1 server list, 4 upgrade or purchase dialog, 5
     * settings, 6 about, 7 sign out. Position 0 does nothing.
     */
    fun displayView(position: Int) {
        when (position) {
            0 -> {

            }
            1 -> {
                connectToServer.launch(Intent(this, ServerListActivityTV::class.java))
            }
            4 -> {
                // As with the menu label, the error code does not change the choice: "free-plan"
                // gets the upgrade dialog and other plans get the purchase dialog.
                if(AuthenticationRepository.instance.authentication?.errorCode == 3) {
                    if (AuthenticationRepository.instance.authentication?.planKey == "free-plan") {
                        CommonDialog(
                            this,
                            getString(R.string.title_activity_upgrade),
                            getString(
                                com.jalvonia.android.R.string.label_upgrade_account_notification,
                                "https://vpn-service.example/upgrade"
                            ),
                            20
                        ) {}.show()
                    } else {
                        CommonDialog(
                            this,
                            getString(R.string.purchase),
                            getString(
                                com.jalvonia.android.R.string.label_upgrade_account_notification,
                                "https://vpn-service.example/pricing"
                            ),
                            20
                        ) {}.show()
                    }
                } else {
                    if(AuthenticationRepository.instance.authentication?.planKey == "free-plan") {
                        CommonDialog(
                            this,
                            getString(R.string.title_activity_upgrade),
                            getString(
                                com.jalvonia.android.R.string.label_upgrade_account_notification,
                                "https://vpn-service.example/upgrade"
                            ),
                            20
                        ) {}.show()
                    } else {
                        CommonDialog(
                            this,
                            getString(R.string.purchase),
                            getString(
                                com.jalvonia.android.R.string.label_upgrade_account_notification,
                                "https://vpn-service.example/pricing"
                            ),
                            20
                        ) {}.show()
                    }
                }
            }
            5 -> {
                startActivity(Intent(this, SettingsActivityTV::class.java))
            }
            6 -> {
                startActivity(Intent(this, AboutActivityTV::class.java))
            }
            7 -> {
                // Sign-out runs only when disconnected. It stops and closes the manager, logs out
                // in the database, and then starts the welcome screen.
                if (jalvoNiaManager?.isDisconnected() == true) {
                    CoroutineScope(Dispatchers.Main).launch {
                        jalvoNiaManager?.stop()
                        jalvoNiaManager?.close()
                        DatabaseV2.instance.logout()
                        val intent = Intent(this@MainActivityTV2, WelcomeActivityTV::class.java)
                        // Clearing the task with a new task drops this activity and anything
                        // beneath it from the back stack, so back cannot return to the signed-in
                        // screen.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                } else {
                    // While a connection is up, the user gets the disconnect dialog with the
                    // sign-out text instead.
                    val title = getString(R.string.sign_out)
                    val message = getString(R.string.disconnect_alert_message_logout)
                    showDisconnectDialog(title, message)
                }

            }


        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        return if (id == R.id.home) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Closes the drawer first and then maps each navigation item to the matching displayView
     * position. Unknown items show a toast.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        drawer.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.nav_home -> {
                displayView(0)
            }

            R.id.nav_sign_out -> {
                displayView(7)
            }
            R.id.nav_upgrade -> {
                displayView(4)
            }
            R.id.nav_setting -> {
                displayView(5)
            }
            R.id.nav_about -> {
                displayView(6)
            }
            else -> {

                Toast.makeText(applicationContext, "Somethings Wrong", Toast.LENGTH_SHORT).show()
            }
        }
        return true
    }

    /**
     * All disconnect confirmations share this dialog and differ only in title and message.
     */
    private fun showDisconnectDialog(title: String, message: String) {
        DisconnectDialog(this, title, message, 20).show()
    }

    /**
     * Does nothing when the authentication error code is 3 or when the server list is empty.
     */
    override fun onPowerButtonClick() {
        if(AuthenticationRepository.instance.authentication?.errorCode == 3) {
            return
        }
        if(LocationsRepository.instance.servers.isEmpty()) return
        // Marks this as a fresh connection, so the connecting fragment shows "connecting" rather
        // than "reconnecting".
        preferences.reconnecting = false
        // A non-null intent means the system still needs user consent, and the start continues in
        // the vpnRequest callback.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            vpnRequest.launch(intent)
        } else {
            jalvoNiaManager?.start()
        }

    }

    /**
     * Shows the disconnected fragment right away, before the manager reports the state. It also
     * records that the user ended the connection.
     */
    override fun onDisconnectButtonClick() {
        displayConnectionFragment(8)
        preferences.manualDisconnect = true
        jalvoNiaManager?.stop()
    }

    /**
     * Both this and onPurchaseButtonClick show the same notification string with a different title
     * and link argument.
     */
    override fun onUpgradeButtonClick() {
        CommonDialog(this@MainActivityTV2
            , getString(R.string.title_activity_upgrade)
            , getString(com.jalvonia.android.R.string.label_upgrade_account_notification, "https://vpn-service.example/upgrade")
            , 20) {}.show()
    }

    override fun onPurchaseButtonClick() {
        CommonDialog(this@MainActivityTV2
            , getString(R.string.purchase)
            , getString(com.jalvonia.android.R.string.label_upgrade_account_notification, "https://vpn-service.example/pricing")
            , 20) {}.show()
    }

    /**
     * Reacts to each VPN state: it swaps the status fragment, starts or stops the duration clock,
     * and records the state. Any state type not listed throws NotImplementedError.
     */
    override fun onStateChanged(state: VpnConnectionState) {
        Timber.d("onVpnStateChanged: $state")
        when (state) {
            is VpnConnected -> {
                recreateRestApi(state)
                // Saves the current selected server as the recent-servers value each time a
                // connection is established.
                preferences.recentServerIds = preferences.selectedServer.toString()
                displayConnectionFragment(11)
                // The start date is set only if missing, so a callback received while already
                // connected keeps the original start time.
                if (preferences.connectionStartDate == null) {
                    preferences.connectionStartDate = Date()
                }
                timer?.cancel()
                timer?.purge()
                timer = null
                timer = Timer()
                // Any previous timer is cancelled and replaced. The new one first fires after one
                // second and then every second; the countDown call below updates the label at
                // once.
                timer?.schedule(createTimerTask(),  DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS)

                countDown()
            }
            is VpnConnecting -> {
                // If the previous state was server selection, 2 is added to the first connecting
                // percent. For example, 5 is shown as 7; later updates show the reported value.
                connectingPercent = if (connectingPercent == -10) state.percent + 2 else state.percent
                displayConnectionFragment(9, connectingPercent)
            }
            is VpnDisconnected -> {
                recreateRestApi(state)
                displayConnectionFragment(8)
                stopTimer()
                runOnUiThread {
                    durationTextView?.setText(getString(R.string.zero_timer))
                }
            }
            is VpnDisconnecting -> {
                // Disconnecting is shown on the connecting fragment at a fixed 1 percent.
                connectingPercent = 1
                displayConnectionFragment(9, 1)
            }
            is VpnServerSelect -> {
                // Stores -10 as the marker read by the next connecting state. Code 10 then
                // displays 0 percent regardless of this value.
                connectingPercent = -10
                displayConnectionFragment(10, connectingPercent)
            }
            is VpnServerSelected -> updateSelectedServerUI()
            is VpnConfigError -> {
                displayConnectionFragment(8)
                // Shows a network-error dialog and then resets the clock and start date, the same
                // way stopTimer does.
                AlertDialog.Builder(this)
                        .setTitle(R.string.title_error)
                        .setMessage(R.string.error_network_connection)
                        .setPositiveButton(android.R.string.ok, null)
                        .safeShow(this)
                if (!isFinishing) {
                    displayConnectionFragment(8)
                }
                preferences.connectionStartDate = null
                passedTimeConnected = 0
                timer?.cancel()
                timer?.purge()
                timer = null
                runOnUiThread {
                    durationTextView?.setText(getString(R.string.zero_timer))
                }
            }
            is VpnStateUnknown, IdleState -> {
                displayConnectionFragment(8)
            }
            else -> {
                // A new state type added to the manager crashes here until it gets a branch.
                throw NotImplementedError("State ${state.javaClass.simpleName} is not handled!")
            }
        }

        // Recorded after handling, so recreateRestApi still sees the previous state.
        lastVpnState = state
    }

    /**
     * Splits the total tunnel duration in milliseconds into hours, minutes and seconds. For
     * example, 3725000 ms gives 1, 2 and 5, formatted as "1:02:05".
     */
    override fun onStatistic(statistic: TunnelStatistics) {
        Timber.d("onStatisticUpdated: $statistic")
        val seconds = (statistic.totalDuration / 1000).toInt()
        val hours = seconds / 3600
        val minutes = (seconds - hours * 3600) / 60
        val seconds1 = seconds % 60
        String.format("%d:%02d:%02d", hours, minutes, seconds1)
    }

    companion object {
        var TAG: String? = MainActivityTV2::class.java.canonicalName
        /**
         * Sets the size of menuView and the range of the click-listener loop. It must match the
         * five menu items plus the close button.
         */
        const val MENU_COUNT = 6
    }

}
