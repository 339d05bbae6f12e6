package nl.galtatia.iddoc.connector.data;

import nl.galtatia.iddoc.connector.api.ChipAuthenticationChallenge;

/**
 * An NFC session that asks the document server for the chip-authentication challenge of the chip's key.
 */
public interface ChipAuthenticationChallengeProvider {
    ChipAuthenticationChallenge getCAChallenge(byte[] request);

    void requestCAChallenge(byte[] request);
}
