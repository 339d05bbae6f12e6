package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Create a new Handler.
     *
     * From SDK version 28 on, `Handler.createAsync` is called through reflection; before that the
     * hidden (Looper, Callback, boolean) constructor is used, falling back to a plain Handler
     * when it does not exist.
     */
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A static method, so the receiver is null; any reflection failure here propagates to
            // the caller.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Passing true asks for an asynchronous handler; only a missing constructor falls
                // back to a plain one.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    /**
     * Wraps this Handler in a dispatcher with the given [name].
     */
    @JvmStatic
    fun Handler.toDispatcher(name: String?): HandlerDispatcherBase =
        HandlerDispatcherImpl(this, name)

    init {
        // Builds a dispatcher on the main looper up front; any failure is ignored.
        kotlin.runCatching {
            // The dispatcher built here is discarded.
            HandlerDispatcherImpl(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }
}
