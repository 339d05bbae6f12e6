package nl.galtatia.iddoc.connector.api;

import java.math.BigInteger;

/**
 * The parameters the document server gives for the chip's authentication against its own challenge.
 */
public interface ChipAuthenticationChallenge {
    BigInteger getKeyId();

    String getOid();

    byte[] getEphemeralPublicKey();

    byte[] getChallenge();
}
