/*
 * Lets the user edit three settings: a manual API server address guarded by a switch, the app
 * region and the app language. Address edits stay in the views and are written to the Preferences
 * store only when the save menu item passes validation. An invalid address opens an error dialog
 * that can either discard the changes or go back to editing. Region and language are picked from
 * single-choice dialogs backed by the two nested adapters, which draw their own checked row. A
 * region pick is stored at once and leads to a restart prompt through SplashActivity, while a
 * language pick is handed to AppLogger.
 */
package com.jalvonia.android.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.dialog.SkipActionDialog
import app.res.AppStore
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.MenuIds
import app.res.StringResources
import app.res.ViewIds
import app.ui.binding.ActivityPreferencesBinding
import app.ui.binding.LanguageItemBinding
import app.ui.binding.RegionListItemBinding
import alertdialog.AlertDialogBuilder
import com.jalvonia.android.R
import com.kaopiz.kprogresshud.KProgressHUD
import com.jalvonia.android.model.Languages
import com.jalvonia.android.model.RegionType
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.WindowInsetsHelper
import com.jalvonia.android.util.showSafely
import com.jalvonia.android.util.getLocalizedString
import com.jalvonia.android.util.updateTitleGravity
import java.util.Locale

class PreferencesActivity : BaseVpnActivity() {

    /**
     * Created lazily by the viewModels delegate on first access, using the factory returned by
     * viewModelFactory.
     */
    private val viewModel: WelcomeViewModel by viewModels { viewModelFactory() }
    /**
     * Every read and write of the address, the switch state and the region goes through this
     * store.
     */
    private val preferences = Preferences()

    private lateinit var appConfig: AppStore
    private lateinit var binding: ActivityPreferencesBinding
    private lateinit var progressHud: KProgressHUD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        WindowInsetsHelper.setupEdgeToEdge(binding.root, this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        appConfig = AppStore.getInstance()
        binding.collapsingToolbarLayout.updateTitleGravity()

        progressHud = UiFeedback.createProgressHud(this)

        binding.manualSwitch.setOnCheckedChangeListener(::onCustomAddressToggled)
        binding.manualSwitch.isChecked = preferences.isManualApiServerAddress
        // Set explicitly because assigning isChecked fires the listener only when the value
        // changes, for example when a stored false meets an already unchecked switch.
        binding.dnsLayout.isEnabled = preferences.isManualApiServerAddress

        // A stored literal string "null" counts as no address: it is cleared from the store and
        // the field is emptied. A real null skips the block and leaves the field as inflated.
        preferences.manualApiServerAddressString?.let { address ->
            if (address == "null") {
                preferences.setManualApiServerAddressString(null)
                binding.dnsLayout.editText?.setText(null)
            } else {
                binding.dnsLayout.editText?.setText(address)
            }
        }

        binding.clRegionContainer.setOnClickListener { onRegionClicked(it) }
        binding.clLanguageContainer.setOnClickListener { onLanguageClicked(it) }

        binding.clRegionContainer.setOnFocusChangeListener { v, hasFocus -> onRegionFocusChanged(v, hasFocus) }
        binding.clLanguageContainer.setOnFocusChangeListener { v, hasFocus -> onLanguageFocusChanged(v, hasFocus) }

        // Both labels are filled from stored values once, at creation; after that only a region
        // pick refreshes its label.
        updateLanguageLabel()
        updateRegionLabel()
    }

    private fun viewModelFactory(): ViewModelProvider.Factory = WelcomeViewModel.factory

    private fun restartAppToSplash() {
        // NEW_TASK with CLEAR_TASK drops this activity and the rest of the back stack, so the
        // splash screen starts as the root of a fresh task, carrying two boolean extras.
        val intent = Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("refresh_data", true)
            putExtra("skip_config_update", true)
        }
        startActivity(intent)
    }

    /**
     * Insets listener for the root view; it returns the insets it was given without consuming
     * them.
     */
    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val layoutParams = binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is only set while the top margin is 0. Start, top and right margins
        // are kept, and the inset's bottom value becomes the bottom margin.
        if (layoutParams.topMargin == 0) {
            layoutParams.setMargins(
                layoutParams.marginStart,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                systemBarsInsets.bottom,
            )
        }
        return windowInsets
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the save action, whose item id is handled in onOptionsItemSelected.
        menuInflater.inflate(MenuIds.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation finishes without returning early; the save check below does not match, so
        // control falls through to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        if (item.itemId == ViewIds.save) {
            WindowInsetsHelper.hideKeyboard(this)
            // Validation applies only while the switch is on: the text must be 6 to 30 characters
            // inclusive and pass AppLogger.isValidDomain. A 5-character or 31-character entry
            // opens the error dialog and returns true without saving or finishing; a null editText
            // counts as length 0.
            val customAddress = binding.dnsLayout.editText?.text
            if (binding.manualSwitch.isChecked && ((customAddress?.length ?: 0) < 6 || (customAddress?.length ?: 0) > 30 || !AppLogger.isValidDomain(customAddress.toString()))) {
                showInvalidAddressError()
                return true
            }
            // The address is stored whenever it passes isValidDomain, even with the switch off;
            // otherwise null is stored. The switch flag is written after it, and both are saved
            // only on this path.
            preferences.setManualApiServerAddressString(if (AppLogger.isValidDomain(customAddress.toString())) customAddress.toString() else null)
            preferences.isManualApiServerAddress = binding.manualSwitch.isChecked
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Keeps the address field editable only while the switch is on.
     */
    private fun onCustomAddressToggled(buttonView: CompoundButton, isChecked: Boolean) {
        binding.dnsLayout.isEnabled = isChecked
    }

    private fun onRegionClicked(view: View?) {
        showRegionDialog()
    }

    private fun onLanguageClicked(view: View?) {
        showLanguageDialog()
    }

    /**
     * Highlights the region row while it holds focus; a resource id of 0 removes the background.
     */
    private fun onRegionFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.clRegionContainer.setBackgroundResource(DrawableIds.focused_menu_cell)
        } else {
            binding.clRegionContainer.setBackgroundResource(0)
        }
    }

    private fun onLanguageFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.clLanguageContainer.setBackgroundResource(DrawableIds.focused_menu_cell)
        } else {
            binding.clLanguageContainer.setBackgroundResource(0)
        }
    }

    /**
     * which is the tapped row index, used directly on the same list the adapter draws, so both
     * must hold the same items in the same order. The language label is not refreshed here.
     */
    private fun onLanguageSelected(
        languages: List<Languages>,
        dialog: DialogInterface,
        which: Int,
    ) {
        val selectedLanguage = languages[which].languageCode
        AppLogger.setAppLanguage(selectedLanguage)
        dialog.dismiss()
    }

    private fun onRegionSelected(
        regionTypes: List<RegionType>,
        dialog: DialogInterface,
        which: Int,
    ) {
        // The region is persisted and its label updated before the restart prompt appears, so the
        // choice is already stored whatever the prompt leads to.
        val selectedRegion = regionTypes[which]
        preferences.regionType = selectedRegion
        binding.tvSelectedRegion.setText(getString(selectedRegion.type))
        showRestartPrompt()
        dialog.dismiss()
    }

    private fun showRestartPrompt() {
        // Passes restartAppToSplash as the dialog's callback.
        SkipActionDialog(this@PreferencesActivity, { restartAppToSplash() }).show()
    }

    /**
     * Shown when save validation fails. The positive button discards the changes and leaves the
     * screen; the negative one only closes the dialog so the address can be corrected.
     */
    private fun showInvalidAddressError() {
        AlertDialogBuilder(this)
            .setTitle(R.string.error)
            .setMessage(StringResources.invalid_address_entered)
            .setPositiveButton(
                getString(StringResources.close_without_saving),
            ) { dialog: DialogInterface?, which: Int ->
                discardChangesAndFinish(
                    dialog,
                    which,
                )
            }
            .setNegativeButton(StringResources.cancel) { dialog: DialogInterface?, which: Int ->
                dismissWithoutAction(
                    dialog,
                    which,
                )
            }
            .showSafely(this)
    }

    /**
     * Only the switch flag is turned off; the stored address string is left as it was, and the
     * unsaved text is dropped by finishing.
     */
    private fun discardChangesAndFinish(dialog: DialogInterface?, which: Int) {
        preferences.isManualApiServerAddress = false
        finish()
    }

    private fun dismissWithoutAction(dialog: DialogInterface?, which: Int) {
        // Nothing to do; the button closes the dialog by itself
    }

    /**
     * Draws the language dialog rows. The superclass is built without items, so getCount is
     * overridden to report the size of languages. selectedPosition marks the row shown as checked,
     * and -1 checks none.
     */
    class LanguageListAdapter(
        private val context: Context,
        resource: Int,
        private val languages: List<Languages>,
        private var selectedPosition: Int,
    ) : ArrayAdapter<Languages>(context, resource) {

        override fun getCount(): Int {
            return languages.size
        }

        override fun getView(
            position: Int,
            view: View?,
            parent: ViewGroup,
        ): View {
            val languageName = languages[position].languageName
            val language = Locale(languages[position].languageCode)
            val binding: LanguageItemBinding
            // Binds to a recycled row when one is given; otherwise it inflates a new row without
            // attaching it, because the list attaches it itself.
            if (view != null) {
                binding = LanguageItemBinding.bind(view)
            } else {
                val inflater = LayoutInflater.from(context)
                binding = LanguageItemBinding.inflate(inflater, parent, false)
            }
            // The name is resolved with a Locale built from the row's own language code. The
            // checked state is set on every call so that a recycled row does not keep a stale
            // check.
            binding.languageName.text = context.getLocalizedString(language, languageName)
            binding.languageName.isChecked = position == selectedPosition
            return binding.root
        }
    }

    /**
     * Follows the same pattern as LanguageListAdapter for regions; each RegionType's type is a
     * string resource id resolved per row.
     */
    class RegionListAdapter(
        private val context: Context,
        resource: Int,
        private val regions: List<RegionType>,
        private var selectedPosition: Int,
    ) : ArrayAdapter<RegionType>(context, resource) {

        override fun getCount(): Int {
            return regions.size
        }

        override fun getView(
            position: Int,
            view: View?,
            parent: ViewGroup,
        ): View {
            val regionName = regions[position].type
            val binding: RegionListItemBinding
            if (view != null) {
                binding = RegionListItemBinding.bind(view)
            } else {
                val inflater = LayoutInflater.from(context)
                binding = RegionListItemBinding.inflate(inflater, parent, false)
            }
            binding.regionName.text = context.getString(regionName)
            // Reset on every call for the same recycling reason as in the language list.
            binding.regionName.isChecked = position == selectedPosition
            return binding.root
        }
    }

    /**
     * Builds the language picker from every Languages value and marks the saved one as checked
     * through the adapter.
     */
    private fun showLanguageDialog() {
        val dialog = AlertDialogBuilder(this)
        val savedLanguage = AppLogger.getLanguageCode(this@PreferencesActivity)
        val supportedLanguages = Languages.values().toList()
        val currentLanguage = supportedLanguages.find { it.languageCode == savedLanguage }
        // -1 (nothing checked) when the saved language is not in the list
        val position = supportedLanguages.indexOf(currentLanguage ?: 0)
        val languageAdapter = LanguageListAdapter(
            this@PreferencesActivity,
            LayoutIds.language_list_item,
            supportedLanguages,
            position,
        )
        // The builder's own checked item is -1 because the adapter draws the check. The click
        // reports the row index, which onLanguageSelected maps back into supportedLanguages.
        dialog.setSingleChoiceItems(languageAdapter, -1) { dialogInterface, index ->
            onLanguageSelected(
                supportedLanguages,
                dialogInterface,
                index,
            )
        }
        dialog.setTitle(StringResources.label_language)
        dialog.showSafely(this@PreferencesActivity)
    }

    /**
     * Uses the same flow as the language picker, but reads the current region from preferences
     * instead of AppLogger.
     */
    private fun showRegionDialog() {
        val dialogBuilder = AlertDialogBuilder(this)
        val currentRegion = preferences.regionType
        val availableRegions = RegionType.values().toList()
        val selectedRegion = availableRegions.find { it == currentRegion }
        // -1 (nothing checked) when the stored region is not in the list
        val selectedPosition = availableRegions.indexOf(selectedRegion ?: 0)
        val regionAdapter = RegionListAdapter(
            context = this,
            LayoutIds.region_list_item,
            availableRegions,
            selectedPosition,
        )
        // As with languages, the adapter, not the builder, shows which row is checked.
        dialogBuilder.setSingleChoiceItems(regionAdapter, -1) { dialogInterface, position ->
            onRegionSelected(
                availableRegions,
                dialogInterface,
                position,
            )
        }
        dialogBuilder.setTitle(getString(StringResources.label_region))
        dialogBuilder.showSafely(this)
    }

    /**
     * Falls back to the generic language label text when the saved code matches no Languages
     * value.
     */
    private fun updateLanguageLabel() {
        val languageCode = AppLogger.getLanguageCode(this@PreferencesActivity)
        val currentLanguage = Languages.values().firstOrNull { it.languageCode == languageCode }
        binding.tvSelectedLanguage.setText(
            getString(
                currentLanguage?.languageName
                    ?: StringResources.label_language,
            ),
        )
    }

    /**
     * The stored region is used directly with no fallback, unlike the language label.
     */
    private fun updateRegionLabel() {
        val currentRegion = preferences.regionType
        binding.tvSelectedRegion.setText(getString(currentRegion.type))
    }
}
