package nl.galtatia.mrtd;

import callback.CallbackReply;

/**
 * Callback pair: one takes card responses, one answers card challenges.
 */
public interface EACCACallbacks {

    /**
     * Called with bytes received from the card.
     */
    void receiveBytes(byte[] cardResponse);

    /**
     * Builds the reply to a challenge received from the card.
     */
    CallbackReply buildReply(byte[] challenge);
}
