/*
 * Groups four value sources that read device information. Any source the caller does not pass in
 * is built from the shared source configuration.
 */
package unnamed

import android.content.Context
import android.os.Build

/**
 * The default sources get context.applicationContext rather than the context that was passed in.
 */
class DeviceInfoSources internal constructor(val context: Context, tableInfo: SourceConfig,
                               primaryFlagSource: ValueSource<Boolean> = PrimaryFlagSource(context.applicationContext, tableInfo),
                               resourceSource: FieldDataStore = FieldDataStore(context.applicationContext, tableInfo),
                               versionedParcelableSource: ValueSource<LegacyInfo>? = if( Build.VERSION.SDK_INT < 28) LegacyInfoSources.create(context.applicationContext, tableInfo) else null,
                               secondaryFlagSource: ValueSource<Boolean> = SecondaryFlagSource(context.applicationContext, tableInfo)) {

    val primaryFlagSource: ValueSource<Boolean> = primaryFlagSource
    /**
     * This is exposed under a different name from its constructor parameter, resourceSource.
     */
    val fieldDataStore: FieldDataStore = resourceSource

    // Only created below API level 28.
    val mergeSource: ValueSource<LegacyInfo>? = versionedParcelableSource

    val secondaryFlagSource: ValueSource<Boolean> = secondaryFlagSource

}
