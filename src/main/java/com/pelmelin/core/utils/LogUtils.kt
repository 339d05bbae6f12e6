/*
 * Keeps the usual Android log-level names, but no method writes anything. d, i and w only call
 * isDebugEnabled and ignore its result, while v and e have empty bodies.
 */
package com.pelmelin.core.utils

import com.pelmelin.core.ReadIDData

internal object LogUtils {

    fun v(tag: String?, message: String?) {
    }

    fun v(tag: String?, message: String?, throwable: Throwable?) {
    }

    fun d(tag: String?, message: String?) {
        isDebugEnabled()
    }

    fun d(tag: String?, message: String?, throwable: Throwable?) {
        isDebugEnabled()
    }

    fun i(tag: String?, message: String?) {
        isDebugEnabled()
    }

    fun i(tag: String?, message: String?, throwable: Throwable?) {
        isDebugEnabled()
    }

    fun w(tag: String?, message: String?) {
        isDebugEnabled()
    }

    fun w(tag: String?, message: String?, throwable: Throwable?) {
        isDebugEnabled()
    }

    fun e(tag: String?, message: String?) {
    }

    fun e(tag: String?, message: String?, throwable: Throwable?) {
    }

    /**
     * A missing flow or an IllegalStateException while reading ReadIDData.flow counts as debug
     * disabled.
     */
    private fun isDebugEnabled(): Boolean {
        return try {
            ReadIDData.flow?.isDebugEnabled() ?: false
        } catch (e: IllegalStateException) {
            false
        }
    }
}
