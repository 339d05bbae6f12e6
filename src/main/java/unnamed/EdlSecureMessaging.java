/*
 * Runs access control against a card over the delegate transport and keeps the resulting
 * secure-messaging session. BAC is computed here: key seed from the access key string, GET
 * CHALLENGE, a 3DES and MAC mutual authentication, then session-key derivation. PACE, chip and
 * terminal authentication and requests go to helper objects built on the same delegate. BAC, PACE
 * and chip authentication each store their session in currentSession and push it onto secureState,
 * moving the old current to previous. createService uses plainState until reselectApplet has run
 * and secureState after.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import net.sf.scuba.smartcards.ResponseAPDU;

import org.jmrtd.AccessKeySpec;
import org.jmrtd.protocol.BACResult;
import org.jmrtd.protocol.EACCAResult;
import org.jmrtd.protocol.EACTAResult;
import org.jmrtd.protocol.PACEResult;

/**
 * Service implementation that handles secure messaging.
 */
public final class EdlSecureMessaging extends onAddAccountSuccess {
    /**
     * Used only to log applet re-selection.
     */
    private static java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("nl.galtatia.euedl.service");
    /**
     * Transport under every helper; transmit, readiness, reset, session checks and exception
     * handling are passed straight to it.
     */
    private onSubmitClientSecondPartFailed delegate;

    /**
     * Passed into every session and protocol helper created here, never changed after
     * construction.
     */
    private int maxLength;

    /**
     * Both share appletSelector. Only secureState gets the MAC-check flag and the tag map, and
     * only secureState receives new sessions.
     */
    private onCancelTransactionSuccess secureState,
               plainState;

    private int flags;
    private boolean extendedLength;
    /**
     * Set by reselectApplet and never cleared here. Once true, createService switches from
     * plainState to secureState.
     */
    private boolean appletSelected;

    private AccountCreationManagerImpl6 appletSelector;
    /**
     * Session that wraps and unwraps commands in transmitCommand. null means commands go out
     * plain. reset and close set it to null.
     */
    private AccountCreationManagerImpl41 currentSession;

    private AccountCreationManagerImplExternalSyntheticLambda4 keyHelper;
    private AccountCreationManagerImplExternalSyntheticLambda1 requestHelper;

    private onValidate paceHelper;
    private AccountCreationManagerImpl1 chipAuthHelper;
    private onValidateKeyCreationResponseFailed taHelper;
    private Cipher cipher;
    private Mac mac;
    private SecureRandom random;

    /**
     * Provider used only for the ISO9797Alg3Mac instance; the cipher comes from the default
     * providers.
     */
    private static Provider securityProvider = onConfirmRPRequestForDeviceLinkFailed.getProvider();
    /**
     * Eleven-byte applet identifier that reselectApplet passes to appletSelector.
     */
    private static byte[] EDL_APPLET_AID = new byte[] {
        (byte) 0xA0, (byte) 0x00, (byte) 0x00, (byte) 0x04, (byte) 0x56,
        (byte) 0x45, (byte) 0x44, (byte) 0x4C, (byte) 0x2D, (byte) 0x30, (byte) 0x31
    };
    /**
     * Each of the 16 entries maps a short to the byte of the same value. The map is given only to
     * secureState.
     */
    private static Map<Short, Byte> shortToByteMap;
    /**
     * Eight zero bytes, one 3DES block, used as the CBC IV for both encrypting and decrypting in
     * mutual authentication.
     */
    private static IvParameterSpec ZERO_IV = new IvParameterSpec(new byte[8]);

    static {
        shortToByteMap = new HashMap<Short, Byte>(20);
        shortToByteMap.put((short)0x1e, (byte)0x1e);
        shortToByteMap.put((short)0x1, (byte)0x1);
        shortToByteMap.put((short)0x2, (byte)0x2);
        shortToByteMap.put((short)0x3, (byte)0x3);
        shortToByteMap.put((short)0x4, (byte)0x4);
        shortToByteMap.put((short)0x5, (byte)0x5);
        shortToByteMap.put((short)0x6, (byte)0x6);
        shortToByteMap.put((short)0x7, (byte)0x7);
        shortToByteMap.put((short)0x8, (byte)0x8);
        shortToByteMap.put((short)0x9, (byte)0x9);
        shortToByteMap.put((short)0xA, (byte)0xA);
        shortToByteMap.put((short)0xB, (byte)0xB);
        shortToByteMap.put((short)0xC, (byte)0xC);
        shortToByteMap.put((short)0xD, (byte)0xD);
        shortToByteMap.put((short)0xE, (byte)0xE);
        shortToByteMap.put((short)0x1D, (byte)0x1D);
        // Replaced by a read-only view so code holding the map cannot add or remove entries.
        shortToByteMap = Collections.unmodifiableMap(shortToByteMap);
    }

    /**
     * Builds every helper around the same delegate and starts with no session and no applet
     * selected. A missing cipher or MAC algorithm is rethrown as setHammerTimeEventTimestamp, so
     * construction fails before any card traffic.
     */
    public EdlSecureMessaging(onSubmitClientSecondPartFailed delegate, int maxLength, int transceiveFlags, boolean shouldCheckMAC, boolean hasExtendedLength) throws setHammerTimeEventTimestamp {
        this.delegate = delegate;
        this.keyHelper = new AccountCreationManagerImplExternalSyntheticLambda4(delegate);
        this.paceHelper = new onValidate(delegate);
        this.requestHelper = new AccountCreationManagerImplExternalSyntheticLambda1(delegate);
        this.chipAuthHelper = new AccountCreationManagerImpl1(delegate);
        this.taHelper = new onValidateKeyCreationResponseFailed(delegate);
        this.appletSelector = new AccountCreationManagerImpl6(delegate);
        this.maxLength = maxLength;
        this.flags = transceiveFlags;
        this.plainState = new onCancelTransactionSuccess(appletSelector, false);
        this.secureState = new onCancelTransactionSuccess(appletSelector, shouldCheckMAC, shortToByteMap);
        this.extendedLength = hasExtendedLength;
        this.appletSelected = false;

        try {
            // NoPadding means every input must be a multiple of 8 bytes. The 32-byte S and the
            // 32-byte response slice both meet this.
            cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            mac = Mac.getInstance("ISO9797Alg3Mac", securityProvider);
            random = new SecureRandom();
        } catch (GeneralSecurityException gse) {
            throw new setHammerTimeEventTimestamp("Unexpected security exception", gse);
        }
    }

    /**
     * Transmits a command, wrapped and unwrapped by the current session if there is one.
     */
    private synchronized ResponseAPDU transmitCommand(onSubmitClientSecondPartSuccess commandAPDU) throws setHammerTimeEventTimestamp {
        // The session is read into a local before wrapping, so a null check and its use refer to
        // the same object. Used here only for GET CHALLENGE; mutual authentication calls transmit
        // directly.
        AccountCreationManagerImpl41 ses = this.currentSession;
        if (ses != null) {
            commandAPDU = ses.wrap(commandAPDU);
        }
        ResponseAPDU response = transmit(commandAPDU);
        /* The session is read again, it may have changed while transmitting */
        ses = this.currentSession;
        if (ses != null) {
            response = ses.unwrap(response);
        }
        return response;
    }

    @Override
    public synchronized ResponseAPDU transmit(onSubmitClientSecondPartSuccess capdu) throws setHammerTimeEventTimestamp {
        // Sends the APDU unchanged, without session wrapping.
        return delegate.transmit(capdu);
    }

    /**
     * Builds S = RND.IFD || RND.IC || K.IFD, encrypts it to E, MACs the padded E to M, and sends E
     * || M in an ISO 7816 INS 0x82 command. It returns the decrypted first 32 bytes of the card's
     * reply. RND_IFD must hold at least 8 bytes and K_IFD at least 16, or System.arraycopy throws
     * IndexOutOfBoundsException.
     */
    private synchronized byte[] performMutualAuthentication(byte[] RND_IFD, byte[] RND_IC,
            byte[] K_IFD, SecretKey encKey, SecretKey macKey) throws setHammerTimeEventTimestamp {
        try {
            if (encKey == null)
                throw new IllegalArgumentException("Encryption key null");

            if (macKey == null)
                throw new IllegalArgumentException("Message authenticaiton key null");

            /* Compute S, E, M, C in order: */

            /* ========== S ========== */

            /* RND.IFD || RND.IC || K.IFD */
            byte[] S = new byte[32];
            byte[] rndIC = RND_IC;

            // A missing or wrong-length card challenge is replaced by eight zero bytes instead of
            // failing here.
            if (rndIC == null || rndIC.length != 8) {
                rndIC = new byte[8];
            }
            System.arraycopy(RND_IFD, 0, S, 0, 8); /* 0 ... 7 */
            System.arraycopy(rndIC, 0, S, 8, 8);
            System.arraycopy(K_IFD, 0, S, 16, 16);

            /* ========== E ========== */

            cipher.init(Cipher.ENCRYPT_MODE, encKey, ZERO_IV);
            // S is four 3DES blocks and no padding is added, so E should be exactly 32 bytes.
            byte[] E = cipher.doFinal(S);

            if (E.length != 32) {
                throw new IllegalStateException("Cryptogram wrong length");
            }

            /* ========== M ========== */

            mac.init(macKey);
            // E is padded to an 8-byte boundary before MACing; the MAC must come out as one 8-byte
            // block.
            byte[] paddedE = onConfirmRPRequestForDeviceLinkFailed.pad(E, 8);
            byte[] M = mac.doFinal(paddedE);

            if (M.length != 8) {
                throw new IllegalStateException("MAC wrong length");
            }

            /* ========== C ========== */

            byte[] cOut = new byte[E.length + M.length];
            System.arraycopy(E, 0, cOut, 0, E.length);    /* left half: E */
            System.arraycopy(M, 0, cOut, E.length, M.length); /* right half: M */

            /* Actual sending */
            onSubmitClientSecondPartSuccess command = new onSubmitClientSecondPartSuccess(0x00, (byte) 0x82, 0x00, 0x00, cOut, 0x28);
            ResponseAPDU response = transmit(command);
            byte[] responseData = response.d();

            if (responseData == null)
                throw new setHammerTimeEventTimestamp("Mutual authentication failed");

            // Builds the status word as four uppercase hex digits. 0x0063 gets three zero checks;
            // only the 0x10 test passes, giving "0063".
            short swInt = (short)response.e();
            String swStr =
                (swInt >= 0x1000 ? "" : "0")
                + (swInt >= 0x0100 ? "" : "0")
                + (swInt >= 0x0010 ? "" : "0")
                + Integer.toHexString(swInt);

            // Status words from 0x8000 up are negative as a short. For example 0x9000 becomes
            // "000ffff9000", and keeping the last four characters restores "9000".
            if (swStr.length() > 4) {
                swStr = swStr.substring(swStr.length() - 4, swStr.length());
            }

            swStr = swStr.toUpperCase();

            // A two-byte reply is reported as a card error code, not as a length mismatch.
            if (responseData.length == 2) {
                throw new setHammerTimeEventTimestamp("Mutual authentication failed: error code: "
                        + " " + swStr);
            }

            if (responseData.length != 42)
                throw new setHammerTimeEventTimestamp("Mutual authentication failed: "
                        + "expected length: " + 42 + ", actual length: "
                        + responseData.length + ", error code: " + swStr);

            cipher.init(Cipher.DECRYPT_MODE, encKey, ZERO_IV);

            // Only the first 42 - 10 = 32 bytes are decrypted; the last 10 bytes are excluded.
            byte[] decryptedData = cipher.doFinal(responseData, 0, responseData.length - 10);

            if (decryptedData.length != responseData.length - 10) {
                throw new IllegalStateException("Cryptogram wrong length " + decryptedData.length);
            }

            return decryptedData;
        } catch (GeneralSecurityException gse) {
            throw new setHammerTimeEventTimestamp("Unexpected security exception", gse);
        }
    }

    /**
     * Reads the card challenge and returns it.
     *
     * @return the card challenge
     *
     * @throws setHammerTimeEventTimestamp
     */
    private synchronized byte[] readCardChallenge() throws setHammerTimeEventTimestamp {
        // ISO 7816 GET CHALLENGE (INS 0x84) asking for 8 bytes, sent through transmitCommand so an
        // existing session wraps it.
        onSubmitClientSecondPartSuccess command = new onSubmitClientSecondPartSuccess((byte) 0x84, 0x00, 0x00, 8);
        ResponseAPDU response = transmitCommand(command);
        byte[] responseBytes = response.c;
        /* The last two bytes are the status word */
        byte[] id_icc = new byte[responseBytes.length - 2];
        System.arraycopy(responseBytes, 0, id_icc, 0, id_icc.length);
        return id_icc;
    }

    /**
     * Performs the basic access control protocol.
     *
     * @param keySpec
     *            the access key, must be a BAP key.
     * @return the BAC result
     * @throws setHammerTimeEventTimestamp
     */
    @Override
    public synchronized BACResult performBac(AccessKeySpec keySpec) throws setHammerTimeEventTimestamp {
        try {
            if (!(keySpec instanceof isReKeyPendingByLocalServiceInformation)) {
                throw new IllegalArgumentException("Key needs to be of type BAPKey");
            }

            String fullBacKeyString = ((isReKeyPendingByLocalServiceInformation) keySpec).keyString;
            // A key string shorter than two characters makes substring throw
            // StringIndexOutOfBoundsException, which is not caught here.
            String bacKeyString = fullBacKeyString.substring(1, fullBacKeyString.length() - 1);

            byte[] keySeed;

            try {
                // getBytes uses the platform default charset, so non-ASCII key strings can hash
                // differently across platforms.
                byte[] kSeed = MessageDigest.getInstance("SHA1").digest(bacKeyString.getBytes());
                keySeed = new byte[16];
                System.arraycopy(kSeed, 0, keySeed, 0, 16);
            } catch (NoSuchAlgorithmException nsae) {
                throw new setHammerTimeEventTimestamp("Unexpected exception", nsae);
            }

            SecretKey ksEnc = onConfirmRPRequestForDeviceLinkFailed.deriveKey(keySeed, 0x01);
            SecretKey ksMac = onConfirmRPRequestForDeviceLinkFailed.deriveKey(keySeed, 0x02);
            byte[] cardChallenge = readCardChallenge();
            byte[] terminalChallenge = new byte[8];
            random.nextBytes(terminalChallenge);
            byte[] kTerminal = new byte[16];
            random.nextBytes(kTerminal);
            byte[] response = performMutualAuthentication(terminalChallenge, cardChallenge, kTerminal, ksEnc, ksMac);
            byte[] kICC = new byte[16];
            // The decrypted reply is 32 bytes; bytes 16 to 31 hold K.ICC, matching where K.IFD sat
            // in S.
            System.arraycopy(response, 16, kICC, 0, 16);

            byte[] kSeed = new byte[16];

            for (int i = 0; i < 16; i++) {
                // Masking with 0xFF keeps negative bytes from sign-extending before the XOR. Only
                // the low 8 bits are kept anyway.
                kSeed[i] = (byte)((kTerminal[i] & 0xFF) ^ (kICC[i] & 0xFF));
            }

            SecretKey ksEncCard = onConfirmRPRequestForDeviceLinkFailed.deriveKey(kSeed, 0x01);
            SecretKey ksMacCard = onConfirmRPRequestForDeviceLinkFailed.deriveKey(kSeed, 0x02);
            long ssc = onGenerateDiffieHellmanKeyPairFailed.computeSendSequenceCounter(cardChallenge, terminalChallenge);
            currentSession = new AccountCreationManagerImplExternalSyntheticLambda5(ksEncCard, ksMacCard, maxLength, extendedLength, ssc);
            // The old current session is kept as previous before the new one replaces it; PACE and
            // chip authentication do the same.
            secureState.previous = secureState.current;
            secureState.current = currentSession;
            return new BACResult(currentSession);

        } catch (GeneralSecurityException gse) {
            throw new setHammerTimeEventTimestamp("Unexpected security exception", gse);
        }
    }

    @Override
    public boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public synchronized EACCAResult performChipAuthentication(BigInteger keyId,
            String oid, String agreementAlg, java.security.PublicKey key) throws setHammerTimeEventTimestamp {
        // Runs on currentSessionOrLatest, so it builds on the newest session recorded in
        // secureState. The session it returns becomes current.
        EACCAResult result = new AccountCreationManagerImpl2(chipAuthHelper, currentSessionOrLatest(), maxLength, extendedLength).authenticate(keyId, oid, agreementAlg, key);
        currentSession = result.c;
        secureState.previous = secureState.current;
        secureState.current = currentSession;
        return result;
    }

    @Override
    public void reselectApplet(boolean closePrevious) throws setHammerTimeEventTimestamp {
        // Logs only when an applet was already selected, meaning this call is a re-selection.
        if (appletSelected) {
            LOG.info("Re-selecting eDL applet");
        }

        // Passes currentSession only when closePrevious is true. Otherwise null is passed, and the
        // selection is not tied to the existing session.
        if (closePrevious) {
            appletSelector.selectApplet(currentSession, EDL_APPLET_AID);
        } else {
            appletSelector.selectApplet(null, EDL_APPLET_AID);
        }

        appletSelected = true;
    }

    @Override
    public synchronized PACEResult performPace(AccessKeySpec keySpec, String oid, AlgorithmParameterSpec params) throws setHammerTimeEventTimestamp {
        // Unlike chip and terminal authentication, PACE starts from currentSession as it is,
        // without first adopting a newer session from secureState.
        PACEResult result = new AccountCreationManagerImpl5(paceHelper, currentSession, 256, maxLength, extendedLength).authenticate(keySpec, oid, params);
        currentSession = result.a;
        secureState.previous = secureState.current;
        secureState.current = currentSession;
        return result;
    }

    @Override
    public synchronized EACTAResult performTerminalAuthentication(onCreateTransactionForRPRequestSuccess credential,
            List<onCreateTransactionForRPRequestFailed> certificates, PrivateKey privateKey,
            EACCAResult ecaResult, String nonce) throws setHammerTimeEventTimestamp {
        // Terminal authentication returns its result without changing currentSession or
        // secureState.
        return new AccountCreationManagerImpl3(taHelper, currentSessionOrLatest()).authenticate(credential, certificates, privateKey, ecaResult, nonce);
    }

    @Override
    public synchronized EACTAResult performTerminalAuthenticationPace(
            onCreateTransactionForRPRequestSuccess credential,
            List<onCreateTransactionForRPRequestFailed> certificates,
            PrivateKey privateKey, EACCAResult ecaResult,
            PACEResult paceResult) throws setHammerTimeEventTimestamp {
        return new AccountCreationManagerImpl3(taHelper, currentSessionOrLatest()).authenticateAfterPace(credential, certificates, privateKey, ecaResult, paceResult);
    }

    @Override
    public void reset() {
        // Only currentSession is cleared; secureState.current stays set, so a later
        // currentSessionOrLatest call adopts it again.
        currentSession = null;

        if (delegate != null) {
            delegate.reset();
        }
    }

    @Override
    public AccountCreationManagerImplExternalSyntheticLambda0 sendRequest(java.security.PublicKey publicKey, String mac, String certificate,
            byte[] issSignature) throws setHammerTimeEventTimestamp {
        return new AccountCreationManagerImplExternalSyntheticLambda2(requestHelper, currentSessionOrLatest()).sendRequest(publicKey, mac, certificate, issSignature);
    }

    @Override
    public void notifyReKeyFailed(onReKeyFailed exception) {
        delegate.notifyReKeyFailed(exception);
    }

    @Override
    public void close() throws setHammerTimeEventTimestamp {
        // Clears only currentSession; appletSelected stays true.
        appletSelector.close();
        currentSession = null;
    }

    @Override
    public void checkSession() throws setHammerTimeEventTimestamp {
        // Calls delegate.checkSession only when the delegate is not ready.
        if (delegate.isReady()) {
            return;
        }

        if (!delegate.isReady()) {
            delegate.checkSession();
        }
    }

    @Override
    public synchronized releaseWakeLockForService createService(short serviceId, int msgId) throws setHammerTimeEventTimestamp {
        // Holds the chosen state's lock while selecting the file, so two services cannot
        // interleave selectFile on the same state object.
        if (appletSelected) {
            synchronized (secureState) {
                secureState.selectFile(serviceId);
                return new releaseWakeLockForService(msgId, secureState);
            }
        }
        else {
            synchronized (plainState) {
                plainState.selectFile(serviceId);
                return new releaseWakeLockForService(msgId, plainState);
            }
        }
    }

    @Override
    public boolean handleException(Exception e) {
        return delegate.handleException(e);
    }

    @Override
    public AccountCreationManagerImpl41 currentSessionOrLatest() {
        // Adopts secureState.current when there is no currentSession, or when its
        // sendSequenceCounter is higher. For example, a current counter of 5 and a latest of 7
        // switch to the latest; equal counters keep currentSession.
        AccountCreationManagerImpl41 latestSession = (AccountCreationManagerImpl41)secureState.current;

        if (latestSession != null && (currentSession == null || latestSession.sendSequenceCounter > currentSession.sendSequenceCounter)) {
            currentSession = latestSession;
        }

        return currentSession;
    }
}
