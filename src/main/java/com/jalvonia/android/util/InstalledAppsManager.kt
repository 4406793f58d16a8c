/*
 * Lists launchable apps on the IO dispatcher and turns each match into an AppModel. It queries the
 * leanback launcher category on TV screens and the regular launcher category otherwise.
 * filterListedApps keeps only apps whose package is in a fixed set. syncSelectedApps chains both
 * steps: when the stored setting is DO_NOT_ALLOW_SELECTED_APPS, it merges the matching installed
 * packages into the not-allowed list kept in Preferences.
 */
package com.jalvonia.android.util

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.jalvonia.android.R
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.AppModel
import com.jalvonia.android.model.SettingsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object InstalledAppsManager {

    /**
     * Any failure while querying, or while reading labels and icons, is rethrown as a bare
     * UnsupportedOperationException without its cause.
     */
    suspend fun loadLaunchableApps(): List<AppModel> = withContext(Dispatchers.IO) {
        val tvScreen = JalvoNiaApp.appContext().resources.getBoolean(R.bool.isTvScreen)

        val packageManager: PackageManager = JalvoNiaApp.appContext().packageManager
        val intent = Intent(Intent.ACTION_MAIN, null).apply {
            if (tvScreen) {
                addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            } else {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }

        try {
            // API 33 and above takes the flags object and older versions use the int overload,
            // both with no flags set.
            val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.queryIntentActivities(
                    intent,
                    PackageManager.ResolveInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.queryIntentActivities(intent, 0)
            }

            resolveInfos.map { resolveInfo ->
                val resources = packageManager.getResourcesForApplication(
                    resolveInfo.activityInfo.applicationInfo
                )
                val info = resolveInfo.activityInfo

                // labelRes is 0 when the activity declares no label of its own, so the name falls
                // back to the application's label.
                val name = if (info.labelRes != 0) {
                    resources.getString(info.labelRes)
                } else {
                    info.applicationInfo.loadLabel(packageManager).toString()
                }
                val icon = info.loadIcon(packageManager)
                AppModel(name, info.packageName, icon, false)
            }
        } catch (e: Exception) {
            throw UnsupportedOperationException()
        }
    }

    fun filterListedApps(currentApps: List<AppModel>): List<AppModel> {
        val targetPackages = setOf(
            "com.avito.android",
            "com.idamob.tinkoff.android",
            "com.vk.vkvideo",
            "com.vkontakte.android",
            "com.wildberries.ru",
            "com.yandex.browser",
            "ru.alfabank.mobile.android",
            "ru.beru.android",
            "ru.dublgis.dgismobile",
            "ru.foodfox.client",
            "ru.kinopoisk",
            "ru.mail.mailapp",
            "ru.megafon.mlk",
            "ru.megamarket.marketplace",
            "ru.mts.mymts",
            "ru.nspk.mirpay",
            "ru.ok.android",
            "ru.oneme.app",
            "ru.ozon.app.android",
            "ru.rostel",
            "ru.rutube.app",
            "ru.sbcs.store",
            "ru.sberbankmobile",
            "ru.vk.store",
            "ru.vtb24.mobilebanking.android",
            "ru.yandex.music",
            "ru.yandex.taxi",
            "ru.yandex.yandexmaps",
            "ru.zen.android",
            "com.uma.musicvk"
        )

        // The order of currentApps is kept, and duplicate entries in it stay duplicated.
        return currentApps.filter { it.packageName in targetPackages }
    }

    suspend fun syncSelectedApps() {
        withContext(Dispatchers.IO) {
            // Any exception, including the one loadLaunchableApps throws, is swallowed, so a
            // failed load leaves the stored list as it was.
            try {
                val preferences = Preferences()
                if (preferences.getAlreTiaType() == SettingsType.DO_NOT_ALLOW_SELECTED_APPS) {
                    // Duplicates by package name are dropped first, since one package can expose
                    // several launcher activities.
                    val allApps = loadLaunchableApps().distinctBy { it.packageName }
                    val filteredApps = filterListedApps(allApps)

                    val filteredPackageNames = filteredApps.map { it.packageName }
                    val currentList = preferences.getNotAllowedAlreTiaPackages()
                    val mutableList = currentList?.toMutableList()

                    // With a stored list, new names are appended and distinct() keeps first
                    // occurrences, so existing order stays: for example, [a, b] plus [b, c] saves
                    // [a, b, c]. Entries are only ever added here, never removed.
                    if (mutableList != null) {
                        mutableList.addAll(filteredPackageNames)
                        val updatedList = mutableList.distinct()
                        preferences.setNotAllowedAlreTiaPackages(updatedList)
                    } else {
                        preferences.setNotAllowedAlreTiaPackages(filteredPackageNames.distinct())
                    }
                }
            } catch (_: Exception) {
                // Ignore
            }
        }
    }
}
