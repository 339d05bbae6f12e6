package nl.galtatia.iddoc.connector.data;

/**
 * An NFC session that has the challenge for the chip's active authentication from the document server.
 */
public interface ActiveAuthenticationChallengeProvider {
    byte[] getAAChallenge();
}
