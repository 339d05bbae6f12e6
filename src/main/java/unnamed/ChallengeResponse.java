package unnamed;

import java.math.BigInteger;
import java.security.PublicKey;

import net.sf.scuba.smartcards.CommandAPDU;

/**
 * A chip authentication challenge: the chip key's id, the protocol, the terminal's ephemeral public
 * key and the command the chip answers under the keys agreed from it.
 */
public final class ChallengeResponse {
   public final BigInteger keyId;
   public final String oid;
   public final PublicKey ephemeralPublicKey;
   public final CommandAPDU challenge;

   public ChallengeResponse(BigInteger keyId, String oid, PublicKey ephemeralPublicKey, CommandAPDU challenge) {
      this.keyId = keyId;
      this.oid = oid;
      this.ephemeralPublicKey = ephemeralPublicKey;
      this.challenge = challenge;
   }
}
