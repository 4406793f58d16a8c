package com.jalvonia.android.activity

import android.os.Bundle
import com.jalvonia.android.databinding.ActivityMainBinding

/**
 * The main screen of the earlier phone layout: a drawer around the app bar and the connect
 * content, whose location row the helpers in this package fill (showSelectedServerUi,
 * showAutoServerUi, updateSelectedServerUI, showAutoLocation). presentation.MainActivity took its
 * place; nothing starts this one.
 */
class MainActivity : BaseVpnActivity() {

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}

/** The name the later helpers of this screen give it. */
typealias MainActivity2 = MainActivity
