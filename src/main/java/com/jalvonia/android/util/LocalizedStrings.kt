package com.jalvonia.android.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The string [resId] as the resources of [locale] have it, whatever the app's current locale. */
fun getLocalizedString(context: Context, locale: Locale, resId: Int): String {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration).getString(resId)
}

@JvmName("getLocalizedStringOf")
fun Context.getLocalizedString(locale: Locale, resId: Int): String = getLocalizedString(this, locale, resId)

fun Context.getLocaleStringResource(locale: Locale, resId: Int): String = getLocalizedString(this, locale, resId)
