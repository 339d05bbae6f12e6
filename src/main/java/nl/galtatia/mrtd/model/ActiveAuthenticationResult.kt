/*
 * Holds the outcome of an Active Authentication exchange: the configuration plus the challenge and
 * response bytes, each copied on construction. Equality and hashing compare the arrays by content,
 * so two results built from equal bytes match.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Objects

import unnamed.ByteArrayFormatter

class ActiveAuthenticationResult(aaConfig: AAConfig?, challenge: ByteArray?, response: ByteArray?) : Serializable {
    @get:JvmName("getAAConfig")
    val aaConfig: AAConfig? = aaConfig
    /**
     * The challenge is copied on the way in, and the getter below copies it again, so the stored
     * array is never shared with a caller.
     */
    private val internalChallenge: ByteArray? = challenge?.copyOf()
    val response: ByteArray? = response?.copyOf()

    // Hands out a copy so callers cannot modify the stored challenge
    val challenge: ByteArray?
        get() = internalChallenge?.copyOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ActiveAuthenticationResult
        return aaConfig == other.aaConfig && challenge.contentEquals(other.challenge) && response.contentEquals(other.response)
    }

    override fun hashCode(): Int {
        return Objects.hash(aaConfig, challenge.contentHashCode(), response.contentHashCode())
    }

    override fun toString(): String {
        return "ActiveAuthenticationResult [aaConfig=$aaConfig, challenge=${ByteArrayFormatter.format(challenge)}, response=${ByteArrayFormatter.format(response)}]"
    }

    companion object {
        private const val serialVersionUID = 7107642987735114426L
    }
}
