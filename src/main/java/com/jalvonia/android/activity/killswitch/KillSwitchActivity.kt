/*
 * Shows a swipeable set of kill-switch pages in a ViewPager2, with a tab strip as position
 * indicator, back and forward arrows, and a button that leaves the screen. onCreate inflates the
 * binding, sets up the toolbar with an up arrow, wires the click handlers and then builds the
 * pager, so the binding must be assigned before any helper reads it. The companion-object helpers
 * receive the activity or binding as an argument and read or move the pager's current item, which
 * is the only page state kept.
 */
package com.jalvonia.android.activity.killswitch

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import com.jalvonia.android.activity.killswitch.adapter.KillSwitchAdapter
import app.ui.binding.KillSwitchBinding
import app.viewmodel.AppViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.util.AppLogger

@StabilityInferred(parameters = 0)
class KillSwitchActivity : BaseVpnActivity() {

    private val viewModel: AppViewModel by viewModels()
    /**
     * Created lazily on first use in setupViewPager, so the adapter only exists once onCreate has
     * reached that call.
     */
    private val adapter: KillSwitchAdapter by lazy { createAdapter() }
    internal lateinit var binding: KillSwitchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KillSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bindClickListeners(binding)
        setupViewPager()
    }

    private fun setupViewPager() {
        val binding = this.binding
        binding.vpSettings.adapter = this.adapter
        // attach requires the pager to already have an adapter, which is why the adapter is
        // assigned on the line above.
        TabLayoutMediator(binding.tlSettings, binding.vpSettings) { tab, position ->
            configureTab(tab, position)
        }.attach()
        adapter.submitList(adapter.data)
        // Keeps up to two pages on each side of the visible one alive, so neighbouring pages are
        // not rebuilt while swiping.
        binding.vpSettings.offscreenPageLimit = 2
        binding.vpSettings.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var scrolling = false

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                // True while the user drags or the pager settles, false once it is idle.
                scrolling = (state != ViewPager2.SCROLL_STATE_IDLE) && (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING)
                // The back arrow shows only when idle and not on page 0, and the forward arrow
                // hides while moving or on the last page, so both arrows vanish mid-swipe and
                // reappear when the pager stops.
                getBinding(this@KillSwitchActivity).ivSwipeBack.visibility = if (!scrolling && !isFirstPageOf(this@KillSwitchActivity)) View.VISIBLE else View.GONE
                getBinding(this@KillSwitchActivity).ivSwipeForward.visibility = if (scrolling || isLastPageOf(this@KillSwitchActivity)) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen; other
     * items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    internal fun isFirstPage() = binding.vpSettings.currentItem == 0
    /**
     * With three pages, current item 2 gives 2 + 1 == 3, so true; an empty adapter never matches,
     * because current item 0 gives 1.
     */
    internal fun isLastPage() = binding.vpSettings.currentItem + 1 == adapter.itemCount

    internal fun bindClickListeners(binding: KillSwitchBinding) {
        with(binding) {
            ivSwipeBack.setOnClickListener { goToPreviousPage(binding, it) }
            ivSwipeForward.setOnClickListener { goToNextPage(binding, it) }
            btnOpenSettings.setOnClickListener { onCloseClick(this@KillSwitchActivity, it) }
        }
    }

    companion object {
        private fun createAdapter() = KillSwitchAdapter()
        private fun configureTab(tab: TabLayout.Tab, position: Int) {
            // Tabs only act as page indicators, so nothing is configured here.
        }

        private fun getBinding(activity: KillSwitchActivity) = activity.binding
        private fun isFirstPageOf(activity: KillSwitchActivity) = activity.isFirstPage()
        private fun isLastPageOf(activity: KillSwitchActivity) = activity.isLastPage()

        /**
         * Steps one page back from the current item; the arrow that calls this is hidden on the
         * first page while the pager is idle.
         */
        private fun goToPreviousPage(binding: KillSwitchBinding, view: View) {
            binding.vpSettings.setCurrentItem(binding.vpSettings.currentItem - 1)
        }

        private fun goToNextPage(binding: KillSwitchBinding, view: View) {
            binding.vpSettings.setCurrentItem(binding.vpSettings.currentItem + 1)
        }

        /**
         * Opens the VPN settings through AppLogger, then closes this screen.
         */
        private fun onCloseClick(activity: KillSwitchActivity, view: View) {
            AppLogger.openVpnSettings(activity)
            activity.finish()
        }
    }
}
