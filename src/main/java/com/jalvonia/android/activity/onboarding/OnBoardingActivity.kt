/*
 * Runs an onboarding flow of pages in a ViewPager2, with a tab strip as indicator, a Next button
 * that either advances or leaves, and a login link. onCreate inflates the binding, wires the
 * clicks, builds the pager and then asks for the notification permission. The Next handler keeps
 * the view model's current page in step with the pager. When leaving, it asks the view model
 * whether to open the welcome screen or the main screen.
 */
package com.jalvonia.android.activity.onboarding

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import com.jalvonia.android.activity.onboarding.adapter.OnBoardingAdapter
import app.ui.binding.OnboardingBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.LoginActivity
import com.jalvonia.android.activity.WelcomeActivity
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.util.hasNotificationPermission

@StabilityInferred(parameters = 0)
class OnBoardingActivity : BaseVpnActivity() {

    private val viewModel: OnBoardingViewModel by viewModels()
    private val adapter: OnBoardingAdapter by lazy { createAdapter() }
    internal lateinit var binding: OnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindClickListeners(binding)
        setupViewPager()
        requestNotificationPermission()
    }

    private fun setupViewPager() {
        val binding = this.binding
        binding.vpOnBoarding.adapter = this.adapter
        // The mediator takes its tab count from the pager's adapter, so it is attached only after
        // the adapter is set.
        TabLayoutMediator(binding.tlOnBoarding, binding.vpOnBoarding) { tab, position ->
            configureTab(tab, position)
        }.attach()
        adapter.submitList(adapter.data)
        binding.vpOnBoarding.offscreenPageLimit = 2
    }

    /**
     * Registered as a property initializer, so it runs while the activity is constructed; the
     * Activity Result API requires registration before the activity reaches STARTED, and the
     * launch in onCreate depends on that.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    private fun requestNotificationPermission() {
        // Asks only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission, and
        // only when it is not yet granted; the result is passed to onPermissionResult.
        if (!hasNotificationPermission(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    internal fun bindClickListeners(binding: OnboardingBinding) {
        with(binding) {
            btnNext.setOnClickListener { onNextClick(binding, this@OnBoardingActivity, it) }
            tvLogin.setOnClickListener { onLoginClick(this@OnBoardingActivity, it) }
        }
    }

    companion object {
        private fun createAdapter() = OnBoardingAdapter()
        private fun configureTab(tab: TabLayout.Tab, position: Int) {
            // Tabs only act as page indicators, so nothing is configured here.
        }
        private fun onPermissionResult(isGranted: Boolean) {}

        private fun onNextClick(binding: OnboardingBinding, activity: OnBoardingActivity, view: View) {
            // Index of the page after the current one: for example, current item 1 gives 2.
            val currentPosition = binding.vpOnBoarding.currentItem + 1
            // Reached when the current item is 2. The new position is stored and another screen is
            // started instead of moving the pager, and this activity is not finished, so it stays
            // on the back stack.
            if (currentPosition == 3) {
                activity.viewModel.setCurrentPage(currentPosition)
                if(activity.viewModel.shouldShowWelcome())
                {
                    activity.startActivity(Intent(activity, WelcomeActivity::class.java))
                }
                else
                {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
            } else {
                // Moves the pager first, then records the same index in the view model.
                binding.vpOnBoarding.setCurrentItem(currentPosition)
                activity.viewModel.setCurrentPage(currentPosition)
            }
        }

        /**
         * Opens the login screen on top of this one without finishing it.
         */
        private fun onLoginClick(activity: OnBoardingActivity, view: View) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
