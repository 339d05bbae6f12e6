/*
 * Builds an ApplicationInfo2 from a FirebaseApp's package and device metadata, and holds a config
 * built once when the object initializes. createApplicationInfo reads package info, picks version
 * fields by SDK level and gathers process info, repeating the same guard check between steps and
 * throwing IllegalStateException when it holds. getCollectionState maps a nullable source to one
 * of three states.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.google.firebase.FirebaseApp

/** Creates [ApplicationInfo2] given a [FirebaseApp].  */
object ApplicationInfoProvider {

// constructors
init {
    val builder = ConfigBuilder()
    BuilderConfiguration.DEFAULT.configure(builder)
    // Set after the default configuration, so enabled ends up true whatever the default applied.
    builder.enabled = true
    config = ConfigProxy(builder)
}

// funcs
/** Returns the config built at initialization.  */
fun getConfig(): CrashConfig {
    return config
}

/** Creates the Application Info from the app's package and device metadata.  */
fun createApplicationInfo(app: FirebaseApp): ApplicationInfo2 {
    if (app.h.get()) {
        throw IllegalStateException("FirebaseApp was deleted")
    }
    val context = app.d
    val packageName = context.packageName
    val packageInfo: PackageInfo =
        context.packageManager.getPackageInfo(packageName, 0)
    // API 28+ uses the long version code; older devices use the int field, both rendered as
    // decimal strings.
    val versionCode =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            java.lang.Long.toString(packageInfo.longVersionCode)
        } else {
            Integer.toString(packageInfo.versionCode)
        }
    if (app.h.get()) {
        throw IllegalStateException("FirebaseApp was deleted")
    }
    val appId: String = app.g.c
    val deviceModel: String = Build.MODEL
    val osVersion: String = Build.VERSION.RELEASE
    val logEnvironment: LogEnvironment =
        LogEnvironment.LOG_ENVIRONMENT_PROD
    val versionName: String =
        packageInfo.versionName ?: versionCode
    val deviceManufacturer: String = Build.MANUFACTURER
    if (app.h.get()) {
        throw IllegalStateException("FirebaseApp was deleted")
    }
    val appProcess: ProcessInfo =
        ProcessInfoUtil.getCurrentProcess(app.d)
    if (app.h.get()) {
        throw IllegalStateException("FirebaseApp was deleted")
    }
    val appProcesses: List<ProcessInfo> =
        ProcessInfoUtil.getProcessesForUid(app.d)
    return ApplicationInfo2(
        appId,
        deviceModel,
        "3.0.4",
        osVersion,
        logEnvironment,
        AppMetadata(
            packageName,
            versionName,
            versionCode,
            deviceManufacturer,
            appProcess,
            appProcesses
        )
    )
}

/** Gets the data collection state for the given source.  */
fun getCollectionState(transportFactory: CollectionSource?): CollectionState {
    // Null means no source is present; otherwise its isEnabled flag picks enabled or disabled.
    return if (transportFactory == null) {
        CollectionState.COLLECTION_SDK_NOT_INSTALLED
    } else {
        if (transportFactory.isEnabled) {
            CollectionState.COLLECTION_ENABLED
        } else CollectionState.COLLECTION_DISABLED
    }
}

/**
 * Assigned only in the init block; getConfig returns this same instance on every call.
 */
private lateinit var config : CrashConfig
}
