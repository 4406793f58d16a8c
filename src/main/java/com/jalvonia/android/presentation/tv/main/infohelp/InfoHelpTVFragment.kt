/*
 * Builds the TV info and help screen, which shows a fixed version string, highlights whichever
 * menu entry has focus and routes clicks. Privacy, terms, legal and help clicks go to the view
 * model, and the fragment starts PrivacyActivityTV with whatever value its four flows emit.
 * Contact opens ContactTVActivity directly. Collectors are bound to the view lifecycle, so they
 * end when the view is destroyed.
 */
package com.jalvonia.android.presentation.tv.main.infohelp

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ViewBindingFragment
import app.ui.binding.FragmentInfoHelpTvBinding
import com.jalvonia.android.presentation.tv.contact.ContactTVActivity
import com.jalvonia.android.presentation.tv.privacy.PrivacyActivityTV
import kotlinx.coroutines.launch
import app.res.DrawableIds

class InfoHelpTVFragment : ViewBindingFragment<FragmentInfoHelpTvBinding>(
    FragmentInfoHelpTvBinding::inflate
) {

    /**
     * Delegated via viewModels with the shared factory, so one instance is kept per fragment and
     * created on first access.
     */
    val viewModel: InfoHelpViewModel by viewModels { InfoHelpViewModel.getViewModelFactory() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setVersionText()
        bindClickListeners()
        // Collection starts last, after listeners exist, and uses viewLifecycleOwner rather than
        // the fragment so a recreated view gets fresh collectors.
        collectFlows()
    }

    private fun setVersionText() {
        // A fixed literal, not read from build configuration, so it must be edited by hand.
        binding.tvCurrentVersionValue.text = "4.9.0:368"
    }

    // Each document flow opens the privacy screen while the view is at least STARTED.
    private fun collectFlows() {
        val privacyFlow = viewModel.privacyFlow
        val privacyOwner = viewLifecycleOwner
        privacyOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below STARTED and relaunched when it
            // returns, so no activity is started while the screen is stopped.
            privacyOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                privacyFlow.collect { termsPrivacyType ->
                    val intent = Intent(requireContext(), PrivacyActivityTV::class.java)
                    // All four collectors use this same extra key, so the activity reads the
                    // emitted type under one key whichever flow sent it.
                    intent.putExtra("terms_privacy_key", termsPrivacyType)
                    startActivity(intent)
                }
            }
        }
        val termsFlow = viewModel.termsFlow
        val termsOwner = viewLifecycleOwner
        termsOwner.lifecycleScope.launch {
            termsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                termsFlow.collect { termsPrivacyType ->
                    val intent = Intent(requireContext(), PrivacyActivityTV::class.java)
                    intent.putExtra("terms_privacy_key", termsPrivacyType)
                    startActivity(intent)
                }
            }
        }
        val legalFlow = viewModel.legalFlow
        val legalOwner = viewLifecycleOwner
        legalOwner.lifecycleScope.launch {
            legalOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                legalFlow.collect { termsPrivacyType ->
                    val intent = Intent(requireContext(), PrivacyActivityTV::class.java)
                    intent.putExtra("terms_privacy_key", termsPrivacyType)
                    startActivity(intent)
                }
            }
        }
        val helpFlow = viewModel.helpFlow
        val helpOwner = viewLifecycleOwner
        helpOwner.lifecycleScope.launch {
            helpOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                helpFlow.collect { termsPrivacyType ->
                    val intent = Intent(requireContext(), PrivacyActivityTV::class.java)
                    intent.putExtra("terms_privacy_key", termsPrivacyType)
                    startActivity(intent)
                }
            }
        }
    }

    private fun bindClickListeners() = with(binding) {
        listOf(tvPrivacy, tvTerms, tvLegal, tvHelp, tvContact).forEach { view ->
            view.setOnFocusChangeListener { _, hasFocus ->
                view.setBackgroundResource(if (hasFocus) DrawableIds.bg_white_15_100 else 0)
            }
        }

        tvPrivacy.setOnClickListener {
            // The screen opens only if the view model then emits on one of the flows collected
            // above.
            viewModel.showPrivacyInfo()
        }

        tvTerms.setOnClickListener {
            viewModel.showTermsInfo()
        }

        tvLegal.setOnClickListener {
            viewModel.showLegalInfo()
        }

        tvHelp.setOnClickListener {
            viewModel.showHelpInfo()
        }

        tvContact.setOnClickListener {
            // Contact skips the view model and opens at once.
            startActivity(Intent(requireContext(), ContactTVActivity::class.java))
        }
    }
}
