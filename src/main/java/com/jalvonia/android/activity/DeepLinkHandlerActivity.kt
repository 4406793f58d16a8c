/*
 * Sends every deep link to SplashActivity by pointing the incoming Intent at that class, so its
 * data URI and extras arrive unchanged.
 */
package com.jalvonia.android.activity

import android.content.Intent
import android.os.Bundle
import app.ui.binding.DeeplinkHandlerBinding

class DeepLinkHandlerActivity : BaseVpnActivity() {
    private lateinit var binding: DeeplinkHandlerBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeeplinkHandlerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        openSplash(intent)
    }
    
    /**
     * Runs when this existing instance receives another link, so later links are forwarded too.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openSplash(intent)
    }
    
    private fun openSplash(intent: Intent?) {
        // Reuse the incoming intent to avoid losing URI/extras.
        intent?.setClass(this, SplashActivity::class.java)
        startActivity(intent)
    }

}
