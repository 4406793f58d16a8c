/*
 * Page count that LocationsTVPagerAdapter returns from getCount.
 */
@file:JvmName("LocationsTVPagerAdapterKt")

package com.jalvonia.android.presentation.tv.location.adapter

const val NUM_PAGES = 2
