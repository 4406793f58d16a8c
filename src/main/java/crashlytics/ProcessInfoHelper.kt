/*
 * Describes app processes as Crashlytics ProcessDetails records, all built through
 * buildProcessInfo. getRunningProcesses keeps the ActivityManager's processes that have this app's
 * uid and marks as default the one named like the application's process. getCurrentProcess picks
 * the entry matching its pid and otherwise builds one from getProcessName.
 */
package crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

object ProcessInfoHelper {

    /**
     * JvmOverloads generates Java overloads for the defaulted pid, importance and isDefault.
     */
    @JvmOverloads
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefault: Boolean = false
    ): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        return CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefault)
            .build()
    }

    /**
     * Returns the running processes that share this app's uid.
     */
    fun getRunningProcesses(context: Context): List<CrashlyticsReport.Session.Event.Application.ProcessDetails> {
        val uid = context.applicationInfo.uid
        val mainProcess = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list both lead to an empty list here, so the
        // result is then empty too.
        val processes = am?.runningAppProcesses ?: emptyList()
        return processes
            .filterNotNull()
            .filter { it.uid == uid }
            .map { process ->
                buildProcessInfo(
                    processName = process.processName,
                    pid = process.pid,
                    importance = process.importance,
                    isDefault = process.processName == mainProcess
                )
            }
    }

    /**
     * Returns the current process, or a record with only its name and pid when it is not listed.
     */
    fun getCurrentProcess(context: Context): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        val currentPid = android.os.Process.myPid()
        val fromAm = getRunningProcesses(context).firstOrNull { it.pid == currentPid }
        // When the current pid is not listed, e.g. pid 4321, the record has that pid, the name
        // from getProcessName, importance 0 and isDefault false, even if this is the main process.
        return fromAm ?: buildProcessInfo(
            processName = getProcessName(),
            pid = currentPid,
            importance = 0,
            isDefault = false
        )
    }

    fun getProcessName(): String {
        return when {
            // myProcessName is used only above API 33, so API 33 itself takes the
            // Application.getProcessName branch; below API 28 the name is empty.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> android.os.Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }
}
