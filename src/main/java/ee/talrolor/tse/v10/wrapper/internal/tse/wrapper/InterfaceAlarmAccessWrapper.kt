/*
 * Adapts the interface-side alarm service to the AlarmAccess type that the wrapped TSE uses.
 * Scheduling and clearing pass straight through. Each handler the TSE registers is wrapped so that
 * interface-side alarms reach it, and the wrapper then reports completion to the supplied listener
 * on the main thread.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import android.os.Handler
import android.os.Looper

import ee.talrolor.smartid.tse.inter.AlarmAccess
import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener
import ee.talrolor.tse.v11.inter.AlarmAccess as InterfaceAlarmAccess

internal class InterfaceAlarmAccessWrapper(private val source: InterfaceAlarmAccess) : AlarmAccess {

    private class AlarmHandlerWrapper(private val source: AlarmAccess.AlarmHandler) : InterfaceAlarmAccess.AlarmHandler {
        override fun onHandleAlarm(
            keyId: String,
            transactionId: String?,
            isTransactionConfirmed: Boolean,
            isRequestRetry: Boolean,
            listener: InterfaceAlarmFinishedListener?
        ) {
            // The TSE handler runs synchronously first, and the finished callback is posted only
            // after it returns.
            source.onHandleAlarm(
                keyId,
                transactionId,
                isTransactionConfirmed,
                isRequestRetry
            )

            listener?.let {
                // Posting to the main looper runs the listener later on the main thread rather
                // than inside this call. Any Throwable from the listener is caught and dropped.
                Handler(Looper.getMainLooper()).post {
                    try {
                        it.onAlarmWorkFinished(keyId, transactionId, tseVersionCode)
                    } catch (ignored : Throwable) {
                    }
                }
            }
        }

        override fun getTseVersionCode(): Long {
            return 100300L
        }

        /**
         * Equality and hash follow the wrapped handler, so the new wrapper built in
         * removeAlarmHandler equals the one built in addAlarmHandler for the same handler.
         */
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is AlarmHandlerWrapper -> {
                    return source == other.source
                }
                is AlarmAccess.AlarmHandler -> {
                    return source == other
                }
                else -> super.equals(other)
            }
        }

        override fun hashCode(): Int {
            return source.hashCode()
        }
    }

    override fun addAlarmHandler(handler: AlarmAccess.AlarmHandler) {
        source.addAlarmHandler(AlarmHandlerWrapper(handler))
    }

    override fun clearAlarmFor(key: String, transactionId: String?) {
        source.clearAlarmFor(key, transactionId)
    }

    override fun removeAlarmHandler(handler: AlarmAccess.AlarmHandler) {
        source.removeAlarmHandler(AlarmHandlerWrapper(handler))
    }

    override fun scheduleAlarmFor(key: String, time: Long, transactionId: String?) {
        source.scheduleAlarmFor(key, time, transactionId)
    }
}
