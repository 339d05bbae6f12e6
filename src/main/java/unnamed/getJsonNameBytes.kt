/*
 * Bundles database configuration into one object: name, journal mode, migrations, executors, copy
 * sources, type converters and callbacks. All constructor values are fixed at construction, and
 * @JvmField exposes them to Java as plain fields without getters. Only two fields are not passed
 * in directly: one is derived from the intent, and the other is mutable.
 */
package unnamed

import android.content.Context
import android.content.Intent
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

class getJsonNameBytes constructor(
    @JvmField val context: Context,
    @JvmField val databaseName: String?,
    @JvmField val callback: buildPartial.read?,
    @JvmField val journalMode: FieldKindKindVerifier.read,
    @JvmField val migrations: List<FieldKindKindVerifier.IconCompatParcelizer>?,
    @JvmField val allowMainThreadQueries: Boolean,
    @JvmField val copyFactory: FieldKindKindVerifier.write,
    @JvmField val queryExecutor: Executor,
    @JvmField val transactionExecutor: Executor,
    @JvmField val intent: Intent?,
    @JvmField val multiInstanceInvalidation: Boolean,
    @JvmField val requireMigration: Boolean,
    internal val migrationStartVersions: Set<Int>?,
    @JvmField val copyFromAssetPath: String?,
    @JvmField val copyFromFile: File?,
    @JvmField val copyFromInputStream: Callable<InputStream>?,
    @JvmField val autoMigrationSpecs: FieldKindKindVerifier.AudioAttributesCompatParcelizer?,
    @JvmField val typeConverters: List<Any>,
    @JvmField val migrationPaths: List<getPathsBytes>,
    @JvmField val allowDestructiveMigration: Boolean,
    @JvmField val sqlQueryCallback: isImmutable?,
    @JvmField val queryContext: CoroutineContext?
) {

    @JvmField
    val multiInstanceInvalidationServiceIntent = intent != null

    @JvmField
    var validationRequiresCoroutineDispatcher: Boolean = true
}
