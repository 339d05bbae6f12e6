/*
 * Routes every logging call made through the implemented LogAccess interface to a tse.v11
 * LogAccess held as source. There are fifteen overrides, three for each of the levels i, w, d, e
 * and wtf. Each calls the overload on source with the same parameter shape and passes tag, message
 * and throwable through untouched. No filtering, formatting or null handling happens here, so
 * whatever source does with null values decides the outcome.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.inter.LogAccess

internal class InterfaceLogAccessWrapper(
    private val source: ee.talrolor.tse.v11.inter.log.LogAccess,
) : LogAccess {

    override fun i(message: String?) {
        source.i(message)
    }

    override fun i(message: String?, throwable: Throwable?) {
        source.i(message, throwable)
    }

    override fun i(tag: String?, message: String?, throwable: Throwable?) {
        source.i(tag, message, throwable)
    }

    override fun w(message: String?) {
        source.w(message)
    }

    override fun w(message: String?, throwable: Throwable?) {
        source.w(message, throwable)
    }

    override fun w(tag: String?, message: String?, throwable: Throwable?) {
        source.w(tag, message, throwable)
    }

    override fun d(message: String?) {
        source.d(message)
    }

    override fun d(message: String?, throwable: Throwable?) {
        source.d(message, throwable)
    }

    override fun d(tag: String?, message: String?, throwable: Throwable?) {
        source.d(tag, message, throwable)
    }

    override fun e(message: String?) {
        source.e(message)
    }

    override fun e(message: String?, throwable: Throwable?) {
        source.e(message, throwable)
    }

    override fun e(tag: String?, message: String?, throwable: Throwable?) {
        source.e(tag, message, throwable)
    }

    override fun wtf(message: String?) {
        source.wtf(message)
    }

    override fun wtf(message: String?, throwable: Throwable?) {
        source.wtf(message, throwable)
    }

    /**
     * As with the other levels, wtf adds nothing of its own, and any special treatment of this
     * level rests entirely with source.
     */
    override fun wtf(tag: String?, message: String?, throwable: Throwable?) {
        source.wtf(tag, message, throwable)
    }
}
