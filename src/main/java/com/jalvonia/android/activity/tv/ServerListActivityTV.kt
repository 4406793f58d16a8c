/*
 * Shows the VPN locations a user can pick from: an auto row, a list of recent servers and a full
 * server list, each row built from a Locations object. onCreate loads both lists from
 * LocationsRepository on the IO dispatcher, then attaches the two adapters on the main thread.
 * Until then the RecyclerViews have layout managers but no adapters. Choosing the auto row or an
 * enabled row stores the choice through Preferences, refreshes the radio buttons and finishes with
 * RESULT_OK. Choosing a disabled row opens an upgrade dialog on TV, or the plans screen otherwise.
 * Row radio states come from asking the repository for the selected server each time a row is
 * bound.
 */
package com.jalvonia.android.activity.tv

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.Database
import com.jalvonia.android.R
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.PlansActivity
import com.jalvonia.android.dialog.CommonDialog
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.Locations
import com.jalvonia.android.repository.servers.LocationsRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.analytics.AnalyticsHelper
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ServerListActivityTV : BaseVpnActivity() {
    /**
     * Assigned in init and read once in onCreate to get the Authentication.
     */
    private val database: Database
    /**
     * Holds the selected server id. The auto row writes 0 to it, and enabled rows in either list
     * write their location id.
     */
    private val preferences: Preferences
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var mRecentLayoutManager: RecyclerView.LayoutManager? = null
    /**
     * Both adapters stay null until the background load finishes. Click handlers check them before
     * calling notifyDataSetChanged for that reason.
     */
    private var mAdapter: RecyclerView.Adapter<*>? = null
    private var mRecentAdapter: RecyclerView.Adapter<*>? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRecentRecyclerView: RecyclerView? = null
    private var mAutoRadioButton: RadioButton? = null
    /**
     * Read only in onCreate, so later account changes are not seen while this activity lives. It
     * decides between upgrade and purchase labels on disabled rows and in showUpgradeDialog.
     */
    private var mAuthentication: Authentication? = null
    /**
     * Written by RecentServerAdapter's bind with the location the repository reports as selected.
     */
    private var selectedServer: Locations? = null

    /**
     * Runs at construction, before onCreate, so both fields are ready when the layout is wired.
     */
    init {
        this.database = Database.getInstance()
        this.preferences = Preferences()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One layout serves TV and mobile. Which title views get wired depends on isTv.
        setContentView(R.layout.activity_server_list)
        
        if (isTv) {
            setupTVTitleBar()
        } else {
            setupMobileTitleBar()
        }

        // Must be set before any disabled-row click on TV, because showUpgradeDialog dereferences
        // it without a null check.
        mAuthentication = database!!.getAuthentication()
        val autoGroup = findViewById<RelativeLayout>(R.id.server_list_auto_group)
        if (isTv) {
            // Focus highlighting matters only on TV, where D-pad navigation moves focus between
            // rows.
            setupAutoFocusedState(autoGroup)
        }

        // Id 0 is what the auto choice stores. The auto radio button then follows
        // getSelectedServer and is checked only when that returns null.
        autoGroup.setOnClickListener { v ->
            preferences.setSelectedServer(0)
            updateAutoServerUI()
            // Either adapter can still be null if the auto row is clicked before the server lists
            // have loaded.
            if (mRecentAdapter != null) mRecentAdapter!!.notifyDataSetChanged()
            if (mAdapter != null) mAdapter!!.notifyDataSetChanged()
            if (isTv) {
                focusOnBack()
            }
            // Ends the activity, so the refreshes above are visible only until it closes.
            selectedServer()
        }
        // The nullable casts give null when a view is missing from the layout, and each later use
        // of these views is null-checked.
        mAutoRadioButton = findViewById<View>(R.id.server_list_auto_radio_button) as RadioButton?
        mRecentRecyclerView = findViewById<View>(R.id.recent_servers_recycler_view) as RecyclerView?
        if(mRecentRecyclerView!=null){
            mRecentRecyclerView!!.setHasFixedSize(true)
        }
        mRecentLayoutManager = LinearLayoutManager(this)
        if(mRecentRecyclerView!=null){
            mRecentRecyclerView!!.setLayoutManager(mRecentLayoutManager)
        }
        // The repository call runs on IO. All view and adapter work is switched back to Main,
        // because Android views may only be touched on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // first holds the recent servers, second the full server list
            val response = LocationsRepository.instance.getServerListOld()
            withContext(Dispatchers.Main) {
                // The Pair's first element feeds the recent list and the second the full list.
                val recentServers = response.first
                mRecentAdapter = RecentServerAdapter(recentServers)
                mRecentRecyclerView?.setAdapter(mRecentAdapter)
                // The main list is looked up and configured only once data has arrived, so
                // mRecyclerView stays null until then.
                mRecyclerView = findViewById<View>(R.id.server_list_recycler_view) as RecyclerView?
                mRecyclerView?.setHasFixedSize(true)

                mLayoutManager = LinearLayoutManager(this@ServerListActivityTV)
                if(mRecyclerView!=null){
                    mRecyclerView!!.setLayoutManager(mLayoutManager)
                }
                // ServerAdapter sorts a copy, so response.second keeps its original order.
                mAdapter = ServerAdapter(response.second)
                mRecyclerView?.setAdapter(mAdapter)
                // Called after both adapters are attached, so the auto radio matches the stored
                // choice on first display.
                updateAutoServerUI()
            }
        }
    }

    /**
     * Launches on Main, asks the repository for the selected location, and checks the auto button
     * only when none is returned. It does nothing when the auto button is absent.
     */
    internal fun updateAutoServerUI() {
        CoroutineScope(Dispatchers.Main).launch {
            var selectedLoc = LocationsRepository.instance.getSelectedServer()
            if (selectedLoc != null && mAutoRadioButton != null) {
                mAutoRadioButton!!.isChecked = false
            } else if (mAutoRadioButton != null) {
                mAutoRadioButton!!.isChecked = true
            }
        }
    }

    /**
     * Moves focus to the title layout and sets the same highlight that setupTVTitleBar's focus
     * listener applies to bg_view.
     */
    private fun focusOnBack () {
        val bgView = findViewById<ImageView>(R.id.bg_view)
        val titleLayout = findViewById<RelativeLayout>(R.id.title_layout)
        titleLayout.requestFocus()
        bgView.setBackgroundResource(R.drawable.focused_circle)
    }

    /**
     * Highlights a row's server_list_layout while it holds focus. Resource 0 removes the
     * background again when focus leaves.
     */
    private fun setupHolderFocusedState(holderRoot: View) {
        val serverListLayout = holderRoot.findViewById<RelativeLayout>(R.id.server_list_layout)

        serverListLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                serverListLayout.setBackgroundResource(R.drawable.focused_menu_cell)
            } else {
                serverListLayout.setBackgroundResource(0)
            }
        }
    }

    /**
     * Same focus highlight as list rows, applied to the auto row's container.
     */
    private fun setupAutoFocusedState(autoBtnLayout: View) {

        autoBtnLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                autoBtnLayout.setBackgroundResource(R.drawable.focused_menu_cell)
            } else {
                autoBtnLayout.setBackgroundResource(0)
            }
        }
    }

    /**
     * Reached only from non-TV clicks on disabled rows.
     */
    private fun navigateToPlanActivity() {
        val i = Intent(this@ServerListActivityTV, PlansActivity::class.java)
        startActivity(i)
    }

    /**
     * In either errorCode branch, a planKey of "free-plan" gets the upgrade title with the upgrade
     * link. Any other plan gets the purchase title with the pricing link. The dialog's callback
     * does nothing.
     */
    private fun showUpgradeDialog() {
        if (mAuthentication!!.errorCode == 3) {
            if (mAuthentication!!.planKey == "free-plan") {
                CommonDialog(
                    this@ServerListActivityTV, getString(R.string.title_activity_upgrade),
                    getString(
                        R.string.label_upgrade_account_notification,
                        "https://vpn-provider.example/upgrade"
                    ), 20
                ) {}.show()
            } else {
                CommonDialog(
                    this@ServerListActivityTV, getString(R.string.purchase),
                    getString(
                        R.string.label_upgrade_account_notification,
                        "https://vpn-provider.example/pricing"
                    ), 20
                ) {}.show()
            }

        } else {
            if (mAuthentication!!.planKey == "free-plan") {
                CommonDialog(
                    this@ServerListActivityTV, getString(R.string.title_activity_upgrade),
                    getString(
                        R.string.label_upgrade_account_notification,
                        "https://vpn-provider.example/upgrade"
                    ), 20
                ) {}.show()
            } else {
                CommonDialog(
                    this@ServerListActivityTV, getString(R.string.purchase),
                    getString(
                        R.string.label_upgrade_account_notification,
                        "https://vpn-provider.example/pricing"
                    ), 20
                ) {}.show()
            }
        }
    }

    /**
     * On mobile the toolbar becomes the action bar with an up arrow. This throws if the layout has
     * no toolbar, because getSupportActionBar is asserted non-null.
     */
    private fun setupMobileTitleBar() {
        setSupportActionBar((findViewById<View>(R.id.toolbar) as Toolbar))
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * On TV both the menu button and the title open MainActivityTV2 and finish this activity, so
     * it is not left on the back stack.
     */
    private fun setupTVTitleBar() {
        val menuButton = findViewById<ImageButton>(R.id.menu_button)
        val titleLayout = findViewById<RelativeLayout>(R.id.title_layout)
        val bgView = findViewById<ImageView>(R.id.bg_view)
        menuButton.setOnClickListener {
            val i = Intent(this@ServerListActivityTV, MainActivityTV2::class.java)
            startActivity(i)
            finish()
        }
        titleLayout.setOnClickListener {
            val i = Intent(this@ServerListActivityTV, MainActivityTV2::class.java)
            startActivity(i)
            finish()
        }
        // Focus on the title lights up bg_view, and losing focus clears it with resource 0.
        titleLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bgView.setBackgroundResource(R.drawable.focused_circle)
            } else {
                bgView.setBackgroundResource(0)
            }
        }
    }

    /**
     * Tracks a select_server event whose only property is the location's address.
     */
    private fun sendServerSelect(location: Locations) {
        AnalyticsHelper.getInstance(applicationContext)
            .track("select_server", Collections.singletonMap("server", location.address))
    }

    /**
     * No data Intent is attached. The choice travels only through the value already written to
     * Preferences.
     */
    private fun selectedServer() {

        Timber.d("Click: Selected server")
        setResult(Activity.RESULT_OK, null)
        finish()
    }

    /**
     * Adapter for the full list. It orders enabled locations before disabled ones and sorts each
     * group by name.
     */
    inner class ServerAdapter(servers: List<Locations>) :
        RecyclerView.Adapter<ServerAdapter.ViewHolder>() {
        private val mServers: ArrayList<Locations>

        init {
            // Copying keeps the caller's list unsorted and lets mServers be an ArrayList.
            val tmpServers = ArrayList(servers)
            // Enabled servers first, each group sorted by name
            Collections.sort(tmpServers) { o1, o2 ->
                if (o1.enabled && o2.enabled || !o1.enabled && !o2.enabled)
                    o1.name.compareTo(o2.name)
                else
                    if (o1.enabled) -1 else 1
            }
            this.mServers = tmpServers
        }

        /**
         * Both adapters inflate the same row layout, so their ViewHolders look up identical ids.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.server_list_item, parent, false)
            return ViewHolder(v)
        }

        /**
         * The radio state is set later, in a Main coroutine after the repository lookup. The flag,
         * name and visibility below are set synchronously first.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                var selectedLoc = LocationsRepository.instance.getSelectedServer()
                if (selectedLoc != null) {
                    Timber.e(selectedLoc.name)
                }
                if (selectedLoc != null) {
                    // Example: if the selected location has id 7, only the row whose location id
                    // is 7 shows a checked radio.
                    holder.mEnabledRadioButton.isChecked = mServers[position].id == selectedLoc.id
                } else {
                    holder.mEnabledRadioButton.isChecked = false
                }
            }
            // Flag drawable is resolved from the location's countryCode.
            holder.mFlagImageView.setImageResource(
                Utils().getFlagResId(
                    this@ServerListActivityTV, mServers[position].countryCode
                )
            )
            holder.mCountryNameTextView.setText(mServers[position].name)

            // Badges are hidden first and then re-shown per type. A recycled holder would
            // otherwise keep badges from the row it showed before.
            if (mServers[position].enabled) {
                holder.mEnabledRadioButton.visibility = View.VISIBLE
                holder.mUpgradeButton.visibility = View.GONE

                holder.mTypeP2PTextView.visibility = View.GONE
                holder.mTypeStreamingImageView.visibility = View.GONE
                holder.mTypeStealthImageView.visibility = View.GONE

                // Types are matched by exact, case-sensitive strings. For types ["P2P", "Stealth"]
                // the P2P text and the stealth icon show, and the streaming icon stays hidden.
                if (mServers[position].types.size != 0) {
                    val types = mServers[position].types
                    if (types.contains("P2P")) {
                        holder.mTypeP2PTextView.visibility = View.VISIBLE
                    }
                    if (types.contains("Streaming")) {
                        holder.mTypeStreamingImageView.visibility = View.VISIBLE
                    }
                    if (types.contains("Stealth")) {
                        holder.mTypeStealthImageView.visibility = View.VISIBLE
                    }
                }

                // Full opacity is restored because a recycled holder may come from a disabled row
                // dimmed to 0.5.
                holder.mFlagImageView.alpha = 1.0f
                holder.mCountryNameTextView.alpha = 1.0f
                holder.mEnabledRadioButton.alpha = 1.0f

            } else {
                // Disabled rows swap the radio for an upgrade button and hide all badges, whatever
                // their types hold.
                holder.mEnabledRadioButton.visibility = View.GONE
                holder.mUpgradeButton.visibility = View.VISIBLE

                holder.mTypeP2PTextView.visibility = View.GONE
                holder.mTypeStreamingImageView.visibility = View.GONE
                holder.mTypeStealthImageView.visibility = View.GONE

                holder.mFlagImageView.alpha = 0.5f
                holder.mCountryNameTextView.alpha = 0.5f
                holder.mEnabledRadioButton.alpha = 0.5f
                // Free-plan accounts see the upgrade label and everyone else sees purchase. A null
                // Authentication also falls through to purchase.
                if (mAuthentication != null && "free-plan".equals(mAuthentication!!.planKey)) {
                    holder.mUpgradeButton.setText(R.string.title_activity_upgrade)
                } else {
                    holder.mUpgradeButton.setText(R.string.purchase)
                }
            }
        }

        override fun getItemCount(): Int {
            return mServers.size
        }

        /**
         * Caches each row's views once at creation so binding avoids repeated lookups.
         */
        inner class ViewHolder(v: View) :
            RecyclerView.ViewHolder(v) {
            var mFlagImageView: ImageView
            var mCountryNameTextView: TextView
            var mEnabledRadioButton: RadioButton
            var mUpgradeButton: Button
            var mTypeP2PTextView: TextView
            var mTypeStreamingImageView: ImageView
            var mTypeStealthImageView: ImageView

            init {
                mFlagImageView = v.findViewById<View>(R.id.server_list_item_flag_image_view) as ImageView
                mCountryNameTextView =
                    v.findViewById<View>(R.id.server_list_item_country_name_text_view) as TextView
                mEnabledRadioButton = v.findViewById<View>(R.id.location_radio) as RadioButton
                mUpgradeButton = v.findViewById<View>(R.id.server_list_item_upgrade_button) as Button
                mTypeP2PTextView = v.findViewById<View>(R.id.server_type_p2p) as TextView
                mTypeStreamingImageView =
                    v.findViewById<View>(R.id.server_type_streaming) as ImageView
                mTypeStealthImageView = v.findViewById<View>(R.id.server_type_stealth) as ImageView

                // Position is read at click time. A holder that is being removed reports a
                // negative position, and such clicks are ignored.
                v.setOnClickListener {
                    if (absoluteAdapterPosition < 0) return@setOnClickListener
                    // Enabled rows store the id, track the selection, refresh the radios and close
                    // the screen. Disabled rows lead to an upgrade path instead.
                    if (mServers[absoluteAdapterPosition].enabled) {
                        val location = mServers[absoluteAdapterPosition]
                        preferences!!.setSelectedServer(location.id)
                        sendServerSelect(location)
                        updateAutoServerUI()
                        if (mRecentAdapter != null) mRecentAdapter!!.notifyDataSetChanged()
                        if (mAdapter != null) mAdapter!!.notifyDataSetChanged()
                        if (isTv) {
                            focusOnBack()
                        }
                        selectedServer()

                    } else {
                        // TV shows a dialog rather than opening the plans screen. Only the non-TV
                        // path tracks an upgrade_click event.
                        if (isTv) {
                            showUpgradeDialog()
                        } else {
                            AnalyticsHelper.getInstance(applicationContext).track(
                                "upgrade_click",
                                Collections.singletonMap<String, Any>("click_location", "server_list")
                            )
                            navigateToPlanActivity()
                        }
                    }
                }
                // Row focus highlighting is attached only on TV.
                if (isTv) {
                    setupHolderFocusedState(v)
                }
            }
        }
    }

    /**
     * Adapter for recent servers. It keeps the given order without copying or sorting.
     */
    inner class RecentServerAdapter(recentServers: List<Locations>) :
        RecyclerView.Adapter<RecentServerAdapter.ViewHolder>() {
        private val mServers: List<Locations>

        init {
            mServers = recentServers
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.server_list_item, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Cancelling the previous job stops an earlier bind from writing into this holder
            // after it has been rebound to another position.
            holder.mBindJob?.cancel()
            // The whole bind, including flag and name, waits on the repository lookup. Until it
            // returns, the row keeps whatever it last displayed.
            holder.mBindJob = CoroutineScope(Dispatchers.IO).launch {
                val selectedLoc = LocationsRepository.instance.getSelectedServer()

                if (selectedLoc != null) {
                    withContext(Dispatchers.Main){
                        selectedServer = selectedLoc
                        // Uses the position captured when the bind started. The cancel above keeps
                        // an older position from landing last.
                        holder.mEnabledRadioButton.isChecked = mServers[position].id == selectedLoc.id
                    }
                } else {
                    withContext(Dispatchers.Main){
                        holder.mEnabledRadioButton.isChecked = false
                    }

                }

                // The rest of the binding mirrors ServerAdapter, with the same badge reset and
                // alpha handling, but runs inside the coroutine on Main.
                withContext(Dispatchers.Main){
                    holder.mFlagImageView.setImageResource(
                        Utils().getFlagResId(
                            this@ServerListActivityTV,
                            mServers[position].countryCode
                        )
                    )
                    holder.mCountryNameTextView.setText(mServers[position].name)

                    if (mServers[position].enabled) {
                        holder.mEnabledRadioButton.visibility = View.VISIBLE
                        holder.mUpgradeButton.visibility = View.GONE

                        holder.mTypeP2PTextView.visibility = View.GONE
                        holder.mTypeStreamingImageView.visibility = View.GONE
                        holder.mTypeStealthImageView.visibility = View.GONE

                        // Example: types ["Streaming"] shows only the streaming icon, and an empty
                        // list leaves all three badges hidden.
                        if (mServers[position].types.size != 0) {
                            val types = mServers[position].types
                            if (types.contains("P2P")) {
                                holder.mTypeP2PTextView.visibility = View.VISIBLE
                            }
                            if (types.contains("Streaming")) {
                                holder.mTypeStreamingImageView.visibility = View.VISIBLE
                            }
                            if (types.contains("Stealth")) {
                                holder.mTypeStealthImageView.visibility = View.VISIBLE
                            }
                        }

                        holder.mFlagImageView.alpha = 1.0f
                        holder.mCountryNameTextView.alpha = 1.0f
                        holder.mEnabledRadioButton.alpha = 1.0f

                    } else {
                        holder.mEnabledRadioButton.visibility = View.GONE
                        holder.mUpgradeButton.visibility = View.VISIBLE

                        holder.mTypeP2PTextView.visibility = View.GONE
                        holder.mTypeStreamingImageView.visibility = View.GONE
                        holder.mTypeStealthImageView.visibility = View.GONE

                        holder.mFlagImageView.alpha = 0.5f
                        holder.mCountryNameTextView.alpha = 0.5f
                        holder.mEnabledRadioButton.alpha = 0.5f
                        // Free-plan accounts see the upgrade label and everyone else sees
                        // purchase. A null Authentication also falls through to purchase.
                        if (mAuthentication != null && "free-plan" == mAuthentication?.planKey) {
                            holder.mUpgradeButton.setText(R.string.title_activity_upgrade)
                        } else {
                            holder.mUpgradeButton.setText(R.string.purchase)
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {

            return mServers.size
        }

        inner class ViewHolder(v: View) :
            RecyclerView.ViewHolder(v) {
            /**
             * Holds the latest bind coroutine for this holder so the next bind can cancel it.
             */
            var mBindJob: Job? = null
            var mFlagImageView: ImageView
            var mCountryNameTextView: TextView
            var mEnabledRadioButton: RadioButton
            var mUpgradeButton: Button
            var mTypeP2PTextView: TextView
            var mTypeStreamingImageView: ImageView
            var mTypeStealthImageView: ImageView

            init {
                mFlagImageView = v.findViewById<View>(R.id.server_list_item_flag_image_view) as ImageView
                mCountryNameTextView =
                    v.findViewById<View>(R.id.server_list_item_country_name_text_view) as TextView
                mEnabledRadioButton = v.findViewById<View>(R.id.location_radio) as RadioButton
                mUpgradeButton = v.findViewById<View>(R.id.server_list_item_upgrade_button) as Button
                mTypeP2PTextView = v.findViewById<View>(R.id.server_type_p2p) as TextView
                mTypeStreamingImageView =
                    v.findViewById<View>(R.id.server_type_streaming) as ImageView
                mTypeStealthImageView = v.findViewById<View>(R.id.server_type_stealth) as ImageView

                // Same click rules as ServerAdapter rows: ignore a negative position, select
                // enabled locations, and route disabled ones to the upgrade flow.
                v.setOnClickListener {
                    if (absoluteAdapterPosition < 0) return@setOnClickListener
                    if (mServers[absoluteAdapterPosition].enabled) {
                        val location = mServers[absoluteAdapterPosition]
                        preferences!!.setSelectedServer(location.id)
                        sendServerSelect(location)
                        updateAutoServerUI()
                        if (mRecentAdapter != null) mRecentAdapter!!.notifyDataSetChanged()
                        if (mAdapter != null) mAdapter!!.notifyDataSetChanged()
                        if (isTv) {
                            focusOnBack()
                        }
                        selectedServer()

                    } else {
                        // TV shows a dialog, while other devices track upgrade_click and open the
                        // plans screen.
                        if (isTv) {
                            showUpgradeDialog()
                        } else {
                            AnalyticsHelper.getInstance(applicationContext).track(
                                "upgrade_click",
                                Collections.singletonMap<String, Any>("click_location", "server_list")
                            )
                            navigateToPlanActivity()
                        }
                    }
                }

                // Row focus highlighting is attached only on TV.
                if (isTv) {
                    setupHolderFocusedState(v)
                }
            }
        }
    }

    companion object {

        /**
         * Holds the class's canonical name, computed once when the companion is initialised.
         */
        var TAG: String? = ServerListActivityTV::class.java.canonicalName
    }
}
