/*
 * Runs a TV intro pager that users step through with the Next button or the D-pad, and then opens
 * the welcome screen. onCreate inflates the binding, attaches a TabPagerAdapter to vpIntro, links
 * the tab layout to it and puts focus on btnNext. D-pad right and Next follow the same rule: move
 * forward one page unless the next index would be 3, in which case WelcomeActivityTV is started
 * and this activity stays open. D-pad left steps back and stops at index 0.
 */
package com.jalvonia.android.presentation.tv.intro

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.res.ColorResources
import app.tabs.TabPagerAdapter
import app.ui.binding.IntroTvBinding
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.presentation.tv.welcome.WelcomeActivityTV

class IntroActivityTV : BaseVpnActivity() {

    private lateinit var binding: IntroTvBinding
    private lateinit var introPagerAdapter: TabPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntroTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewPager()
        setupButtons()
    }

    @Suppress("ReturnCount")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        // For D-pad right and left the method acts and then returns false, so the key is reported
        // as unhandled. Other keys go to the superclass.
        KeyEvent.KEYCODE_DPAD_RIGHT -> {
            val nextSlide = binding.vpIntro.currentItem + 1

            // Example: at index 1, nextSlide is 2 and the pager scrolls there smoothly. At index
            // 2, nextSlide is 3, so the welcome screen starts and the pager does not move.
            if (nextSlide != 3) {
                binding.vpIntro.setCurrentItem(nextSlide, true)
            } else {
                val intent = Intent(this, WelcomeActivityTV::class.java)
                startActivity(intent)
            }
            false
        }
        KeyEvent.KEYCODE_DPAD_LEFT -> {
            val currentItem = binding.vpIntro.currentItem
            // At index 0 nothing happens, so the pager is never given a negative index.
            if (currentItem > 0) {
                binding.vpIntro.setCurrentItem(currentItem - 1, true)
            }
            false
        }
        else -> super.onKeyDown(keyCode, event)
    }

    private fun setupViewPager() {
        binding.run {
            // Initial focus goes to btnNext, so D-pad input starts from that button.
            btnNext.requestFocus()
            introPagerAdapter = TabPagerAdapter(supportFragmentManager)
            vpIntro.adapter = introPagerAdapter
            // This call comes after the adapter is set, so the tabs are built from the adapter's
            // pages.
            tlIntro.setupWithViewPager(vpIntro)
            // Keeps up to two pages on each side of the current one alive, so nearby slides are
            // not rebuilt when paging.
            vpIntro.offscreenPageLimit = 2
        }
    }

    private fun setupButtons() {
        binding.run {
            btnNext.setOnClickListener { v ->
                onNextClicked(v)
            }
            btnNext.setOnFocusChangeListener { v, hasFocus ->
                onNextFocusChanged(v, hasFocus)
            }
        }
    }

    private fun onNextClicked(v: View) {
        val nextSlide = binding.vpIntro.currentItem + 1
        if (nextSlide != 3) {
            // Unlike the D-pad path, this uses the property setter and passes no explicit
            // smooth-scroll flag.
            binding.vpIntro.currentItem = nextSlide
        } else {
            val intent = Intent(this, WelcomeActivityTV::class.java)
            startActivity(intent)
        }
    }

    private fun onNextFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.btnNext.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(this, ColorResources.olive),
            )
        } else {
            binding.btnNext.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(this, ColorResources.olive),
                )
        }
    }
}
