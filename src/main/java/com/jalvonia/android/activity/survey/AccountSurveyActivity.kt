/*
 * Reason taps go to SurveyViewModel.markSelected, and the delete button sends the comment text
 * through submitComment. The view model answers through two flows, collected only while the screen
 * is started. The item flow refills the list and sets the comment hint from the selected item. The
 * event flow drives the progress overlay: SurveySelected shows it; ShowError hides it and shows a
 * toast chosen by HTTP status code; Loading hides it and opens the welcome screen in a fresh task;
 * Finished just closes this screen.
 */
package com.jalvonia.android.activity.survey

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AccountSurveyBinding
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.WelcomeActivity
import com.jalvonia.android.activity.survey.adapter.SurveyAdapter
import com.jalvonia.android.util.UiFeedback
import com.jalvonia.android.util.collectWithLifecycle
import com.kaopiz.kprogresshud.KProgressHUD
import kotlinx.coroutines.launch

/**
 * Deleting an account: the user picks a reason (and may add a comment), then the account is
 * deleted on the server, the session is cleared and the welcome screen opens.
 */
class AccountSurveyActivity : BaseVpnActivity() {

    private lateinit var binding: AccountSurveyBinding

    private val viewModel: SurveyViewModel by viewModels { SurveyViewModel.Factory }

    private val adapter = SurveyAdapter()

    private var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountSurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Built once and reused, so the show and dismiss calls in the event handler act on the
        // same overlay.
        progressHud = UiFeedback.createDimmedHud(this)

        binding.surveyList.layoutManager = LinearLayoutManager(this)
        binding.surveyList.adapter = adapter
        adapter.itemClickListener = object : SurveyAdapter.IOnItemClickListener {
            override fun onItemClick(item: SurveyAdapter.SurveyItem) {
                viewModel.markSelected(item.id)
            }
        }
        binding.deleteButton.setOnClickListener {
            // The comment is sent as typed; an empty field is sent as an empty string.
            viewModel.submitComment(binding.surveyText.text.toString())
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.surveyItems.collectWithLifecycle(this@AccountSurveyActivity, Lifecycle.State.STARTED) { items ->
                adapter.submitList(items)
                // The comment hint follows the chosen reason.
                items.firstOrNull { it.selected }?.let { binding.surveyText.setHint(it.hint) }
            }
        }
        lifecycleScope.launch {
            viewModel.events.collectWithLifecycle(this@AccountSurveyActivity, Lifecycle.State.STARTED) { event ->
                when (event) {
                    // Stays up while the delete request runs, until ShowError or Loading dismisses
                    // it.
                    SurveyViewModel.ViewEvent.SurveySelected -> progressHud?.show()

                    is SurveyViewModel.ViewEvent.ShowError -> {
                        progressHud?.dismiss()
                        UiFeedback.showHttpErrorToast(event.error.code, this@AccountSurveyActivity)
                    }

                    SurveyViewModel.ViewEvent.Loading -> {
                        progressHud?.dismiss()
                        openWelcome()
                    }

                    SurveyViewModel.ViewEvent.Finished -> finish()
                }
            }
        }
    }

    private fun openWelcome() {
        val intent = Intent(this, WelcomeActivity::class.java)
        // The deleted account's screens must not stay reachable with Back.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and only closes the survey, without
        // deleting anything.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
