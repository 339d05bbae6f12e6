/*
 * Reads the running processes that share the app's UID from ActivityManager and turns them into
 * ProcessDetails, then finds the calling process among them by pid. When the list lacks that pid,
 * a fallback ProcessDetails is built from a process-name API chosen by SDK level.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoUtil {

    /** Get a list of processes running for current process' UID */
    @JvmStatic
    fun getProcessesForUid(context: Context): List<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningAppProcesses = activityManager?.runningAppProcesses ?: emptyList()
        // Null entries and processes of other UIDs are dropped. A missing ActivityManager or a
        // null process list yields an empty result.
        val runningAppProcessesForUid = runningAppProcesses.filterNotNull().filter { it.uid == myUid }
        return runningAppProcessesForUid.map { appProcess ->
            ProcessDetails(
                processName = appProcess.processName,
                pid = appProcess.pid,
                importance = appProcess.importance,
                isDefaultProcess = appProcess.processName == myProcessName
            )
        }
    }

    /** Get the current process */
    @JvmStatic
    fun getCurrentProcess(context: Context): ProcessDetails {
        val mySdkVersion = Build.VERSION.SDK_INT
        val myPid = Process.myPid()
        val myProcesses = getProcessesForUid(context)
        val myProcess = myProcesses.find { it.pid == myPid }
        if (myProcess != null) {
            return myProcess
        }
        // Process.myProcessName is used only above TIRAMISU. From P upward,
        // Application.getProcessName is tried before Size.getProcessName; below P, only
        // Size.getProcessName is tried. An empty name is the last fallback.
        val myProcessName = when {
            mySdkVersion > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            mySdkVersion >= Build.VERSION_CODES.P -> Application.getProcessName() ?: Size.getProcessName() ?: ""
            else -> Size.getProcessName() ?: ""
        }
        // The fallback always carries importance 0 and isDefaultProcess false, even when its name
        // equals the default process name.
        return ProcessDetails(
            processName = myProcessName,
            pid = myPid,
            importance = 0,
            isDefaultProcess = false
        )
    }
}
