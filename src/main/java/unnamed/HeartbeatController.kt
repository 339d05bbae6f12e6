/*
 * Records and reports heartbeat dates per user agent in HeartbeatStorage. storeHeartbeatAsync
 * saves an entry for the current user agent on the executor. getHeartbeatsBase64Async reads all
 * stored entries, runs a cleanup transaction and returns the entries as gzip-compressed Base64
 * JSON. getHeartbeatSendType decides synchronously whether a global heartbeat is due. Each storage
 * access locks the controller first and the storage second, writes inside database transactions,
 * and gets the storage through the supplier's get() on every call.
 */
package unnamed

import android.content.Context
import android.util.Base64OutputStream
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor
import java.util.zip.GZIPOutputStream

open class HeartbeatController private constructor(
    heartbeatStorage: DataSupplier<HeartbeatStorage>,
    interceptors: Set<HeartbeatInterceptor>,
    executor: Executor,
    userAgentProvider: DataSupplier<UserAgentProvider>,
    context: Context,
) : HeartbeatSource, HeartbeatProvider {
    private val heartbeatStorage: DataSupplier<HeartbeatStorage>
    private val interceptors: Set<HeartbeatInterceptor>
    private val executor: Executor
    private val userAgentProvider: DataSupplier<UserAgentProvider>
    private val context: Context

    init {
        this.heartbeatStorage = heartbeatStorage
        this.interceptors = interceptors
        this.executor = executor
        this.userAgentProvider = userAgentProvider
        this.context = context
    }

    /**
     * component() calls this constructor. It passes the primary constructor a LazyProvider that
     * builds HeartbeatStorage from context and persistenceKey, rather than a storage instance.
     */
    private constructor(
        context: Context,
        persistenceKey: String,
        interceptors: Set<HeartbeatInterceptor>,
        userAgentProvider: DataSupplier<UserAgentProvider>,
        executor: Executor,
    ) : this(
        LazyProvider<HeartbeatStorage> { HeartbeatStorage(context, persistenceKey) },
        interceptors,
        executor,
        userAgentProvider,
        context,
    )

    /**
     * Returns NONE when storage reports that no heartbeat is due at the current time. Otherwise it
     * records the global heartbeat for a date formatted from a second currentTimeMillis call,
     * inside a transaction, and returns GLOBAL.
     */
    final override fun getHeartbeatSendType(): HeartbeatProvider.SendType {
        synchronized(this) {
            val timestamp = System.currentTimeMillis()
            val storage: HeartbeatStorage = this.heartbeatStorage.get()
            if (!storage.shouldSendHeartbeat(timestamp)) {
                return HeartbeatProvider.SendType.NONE
            }
            // Storage is locked after the controller, the same order the async methods use, so
            // these two locks are never taken in opposite orders.
            synchronized(storage) {
                val date = storage.formatDate(System.currentTimeMillis())
                storage.database.runInTransaction { db -> storage.updateGlobalHeartbeat(date, db) }
            }
            return HeartbeatProvider.SendType.GLOBAL
        }
    }

    fun storeHeartbeatAsync(): Task<Void> {
        // With no interceptors, nothing is stored and a completed task with a null result is
        // returned. The same happens when FirebaseSessionsRegistrar.a(context) is false.
        if (interceptors.size <= 0) {
            return Tasks.forResult(null)
        }

        return if (!FirebaseSessionsRegistrar.a(context)) {
            Tasks.forResult(null)
        } else Tasks.call<Void>(executor) {
            synchronized(this@HeartbeatController) {
                val storage: HeartbeatStorage = heartbeatStorage.get()
                // The timestamp is taken before the user agent is fetched. A single storeHeartbeat
                // transaction receives the date formatted from that timestamp, the user agent and
                // a parcelizer built from it.
                val timestamp = System.currentTimeMillis()
                val userAgentString = userAgentProvider.get().userAgent()
                synchronized(storage) {
                    val date = storage.formatDate(timestamp)
                    val parcelizer = ValueHolder.IconCompatParcelizer(userAgentString)
                    storage.database.runInTransaction { db ->
                        storage.storeHeartbeat(
                            date,
                            userAgentString,
                            parcelizer,
                            db
                        )
                    }
                }
            }
            // A Void task can only carry null as its result.
            null
        }
    }

    final override fun getHeartbeatsBase64Async(): Task<String> {
        // Unlike storeHeartbeatAsync, this ignores whether any interceptors exist. A false check
        // yields an empty string rather than a failed task.
        if (!FirebaseSessionsRegistrar.a(context)) {
            return Tasks.forResult("")
        }

        return Tasks.call(executor) {
            synchronized(this@HeartbeatController) {
                val storage: HeartbeatStorage = heartbeatStorage.get()
                // The list is read before the cleanup transaction runs, so the payload holds the
                // entries as they were before cleanup.
                val storedHeartbeats = storage.storedHeartbeats()
                synchronized(storage) {
                    storage.database.runInTransaction(StoredHeartbeatsCleanup(storage))
                }

                // Each entry becomes {"agent": ..., "dates": [...]}. For example, one agent with
                // two dates gives one object whose dates array has two elements. An empty store
                // still yields {"heartbeats": [], "version": "2"}.
                val heartbeatsCount = storedHeartbeats.size
                val jsonHeartbeats = JSONArray()
                for (i in 0 until heartbeatsCount) {
                    val heartbeat = storedHeartbeats[i]
                    val jsonObject =
                        JSONObject().put("agent", heartbeat.userAgent()).put(
                            "dates",
                            JSONArray(
                                heartbeat.dates()
                            )
                        )
                    jsonHeartbeats.put(jsonObject)
                }

                val payload: JSONObject =
                    JSONObject()
                        .put("heartbeats", jsonHeartbeats)
                        .put("version", "2")
                val stringOutputStream =
                    ByteArrayOutputStream()
                // GZIP writes into Base64, which writes into the buffer. The inner use closes GZIP
                // first so its trailer is written, then the outer close flushes the last Base64
                // bytes. The buffer is read only after both are closed, since reading earlier
                // would cut off the end.
                Base64OutputStream(stringOutputStream, 11).use { gzipBase64OutputStream ->
                    GZIPOutputStream(
                        gzipBase64OutputStream
                    ).use { gzipOutputStream ->
                        gzipOutputStream.write(payload.toString().toByteArray())
                    }
                }
                stringOutputStream.toString("UTF-8")
            }
        }
    }

    companion object {
        @JvmStatic
        fun component(): Component<HeartbeatController> {
            // The executor is declared and later looked up under the same qualified type, so both
            // places must use this value.
            val backgroundExecutor = QualifiedType.of(
                BackgroundExecutorQualifier::class.java,
                Executor::class.java
            )
            val builder = Component.INotificationSideChannel(
                HeartbeatController::class.java,
                HeartbeatSource::class.java, HeartbeatProvider::class.java
            )
                .a(ComponentDependency(Context::class.java, 1, 0))
                .a(
                    ComponentDependency(
                        com.google.firebase.FirebaseApp::class.java, 1, 0
                    )
                )
                .a(
                    ComponentDependency(
                        HeartbeatInterceptor::class.java, 2, 0
                    )
                )
                .a(
                    ComponentDependency(
                        UserAgentProvider::class.java, 1, 1
                    )
                )
                .a(ComponentDependency(backgroundExecutor, 1, 0))
            // The factory calls the secondary constructor, so its arguments follow that order:
            // context, a String from FirebaseApp used as the persistence key, the interceptor set,
            // the user-agent supplier, and the executor.
            builder.a = ComponentFactory<HeartbeatController> { container ->
                HeartbeatController(
                    container.e(
                        Context::class.java
                    ),
                    container.e(
                        com.google.firebase.FirebaseApp::class.java
                    ).d(),
                    container.d(HeartbeatInterceptor::class.java),
                    container.b(
                        UserAgentProvider::class.java
                    ),
                    container.d(backgroundExecutor) as Executor
                )
            }
            return builder.d()
        }
    }
}
