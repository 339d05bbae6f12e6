/*
 * A cancellation exception that carries the cancelled job and an optional cause. It builds a stack
 * trace and copies only in debug mode. Equality and hashing use message, job and cause, and treat
 * a null job as DefaultJob.instance.
 */
package unnamed

import java.util.concurrent.CancellationException

public class JobCancelledException(
    message: String,
    cause: Throwable?,
    @Transient
    private val result: JobHandle?
) : CancellationException(message), CopyableError {

    init {
        // The superclass constructor takes only a message, so the cause is attached here; a null
        // cause leaves it unset.
        if (cause != null) {
            initCause(cause)
        }
    }

    // Copies are only made in debug mode.
    public override fun createCopy(): Throwable? = if (DebugMode.isEnabled()) {
        // The copy takes this exception as its cause, so the original stays reachable from it.
        JobCancelledException(message!!, this, result ?: DefaultJob.instance)
    } else {
        null
    }

    // Outside debug mode the stack trace is left empty.
    override fun fillInStackTrace(): Throwable {
        if (DebugMode.isEnabled()) {
            super.fillInStackTrace()
        } else {
            setStackTrace(arrayOf())
        }
        return this
    }

    override fun toString(): String {
        val builder = StringBuilder()
        return builder.append(super.toString()).append("; job=").append(result ?: DefaultJob.instance).toString()
    }

    /**
     * An exception with a null job equals one whose job is DefaultJob.instance, because both sides
     * fall back to that value.
     */
    override fun equals(other: Any?): Boolean = other === this ||
            other is JobCancelledException && other.message == message && (other.result ?: DefaultJob.instance) == (result
        ?: DefaultJob.instance) && other.cause == cause

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal exceptions hash alike.
        var result1 = message!!.hashCode()
        result1 = 31 * result1 + (result ?: DefaultJob.instance).hashCode()
        result1 = 31 * result1 + (cause?.hashCode() ?: 0)
        return result1
    }
}
