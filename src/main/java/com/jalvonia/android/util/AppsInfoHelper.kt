/*
 * Lists the launchable apps on the device as AppModel entries, running the package-manager work on
 * the IO dispatcher. It picks the leanback launcher category on TV screens and the normal launcher
 * category elsewhere, queries the matching activities, then resolves each one's label, package
 * name and icon. Any failure during the query or the resolving is rethrown as an
 * UnsupportedOperationException with no message.
 */
package com.jalvonia.android.util

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import com.jalvonia.android.R
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.AppModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppsInfoHelper {

    suspend fun getInstalledAppsInfo(): List<AppModel> = withContext(Dispatchers.IO) {
        val appsList: MutableList<AppModel> = mutableListOf()
        val isTV = JalvoNiaApp.context.resources.getBoolean(R.bool.isTvScreen)
        val packageManager: PackageManager = JalvoNiaApp.context.packageManager
        val intent = Intent(Intent.ACTION_MAIN, null)
        // The category decides which activities match, so a TV screen lists only leanback-enabled
        // entries.
        if (isTV) intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
        else intent.addCategory(Intent.CATEGORY_LAUNCHER)
        try {
            // Both branches ask for no flags; API 33 and later take the ResolveInfoFlags overload,
            // older releases the plain int overload.
            val installedAppsInfoList: List<ResolveInfo> =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.queryIntentActivities(
                        intent,
                        PackageManager.ResolveInfoFlags.of(0L)
                    )
                } else {
                    packageManager.queryIntentActivities(
                        intent,
                        0
                    )
                }
            // One entry is added per matching activity, so an app with two launcher activities
            // appears twice.
            installedAppsInfoList.forEach { resolveInfo ->
                val resources: Resources =
                    packageManager.getResourcesForApplication(resolveInfo.activityInfo.applicationInfo)
                // A non-zero labelRes is the activity's own label, read from that app's resources;
                // zero means it has none, so the application label is used instead.
                val appName: String =
                    resolveInfo.activityInfo.labelRes.let { labelRes ->
                        if (labelRes != 0) resources.getString(labelRes)
                        else {
                            resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager)
                                .toString()
                        }
                    }
                val packageName: String = resolveInfo.activityInfo.packageName
                val drawableIcon: Drawable = resolveInfo.activityInfo.loadIcon(packageManager)
                appsList.add(
                    AppModel(
                        appName,
                        packageName,
                        drawableIcon,
                        false
                    )
                )
            }
            appsList
        } catch (e: Exception) {
            throw UnsupportedOperationException()
        }
    }
}
