/*
 * Holds a parsed chip-authentication challenge behind the ChipAuthenticationChallenge interface;
 * the getters return the stored arrays themselves, not copies.
 */
package unnamed

import java.math.BigInteger
import nl.galtatia.iddoc.connector.api.ChipAuthenticationChallenge

class ChallengeParams(
	private val keyId: BigInteger?,
	private val oid: String,
	private val ephemeralPublicKey: ByteArray,
	private val challenge: ByteArray
) : ChipAuthenticationChallenge {
	override fun getKeyId() = keyId
	override fun getOid() = oid
	override fun getEphemeralPublicKey() = ephemeralPublicKey
	override fun getChallenge() = challenge

	override fun toString(): String {
		// Byte arrays print as type and identity hash here, not as their contents.
		return "Params [keyId: $keyId, oid: $oid, ephemeralPublicKey: $ephemeralPublicKey, challenge: $challenge]"
	}
}
