package com.velvovik.sdk.screen

// The names the screens import the full-screen ads under.
typealias a_2 = AppOpenAd
typealias b_2 = InterstitialAd
typealias c_2 = RewardedAd
typealias d_2 = ScreenAdContentCallback

// The name the mediation's screen ad units know the app's callback by.
typealias ScreenListener = ScreenAdContentCallback
