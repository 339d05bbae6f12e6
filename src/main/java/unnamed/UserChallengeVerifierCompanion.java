package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that read and parse card files for the two supported document types. Every switch
 * on the document type rejects other values with IllegalArgumentException, except
 * isDataGroupSupported, which answers false. A null type fails with NullPointerException at the
 * switch.
 */
public final class UserChallengeVerifierCompanion {

    public static final Logger LOGGER = Logger.getLogger ("nl.galtatia.mrtd");

    /**
     * Returns null once the cancel check is terminal, so callers must treat null as cancelled, not
     * as a missing file.
     */
    public static releaseWakeLockForService openFileService (onAddAccountSuccess cardFileService, short fid, int length,
                                              SafetyDetectAttestation usedCancelCheck)
        throws setHammerTimeEventTimestamp {

        if (usedCancelCheck.isTerminal) {
            return null;
        }

        return cardFileService.createService (fid, length);

    }

    /**
     * Reads in 16 KiB chunks until end of stream. Cancellation is checked after each read, so the
     * chunk just read is discarded. The bytes collected so far are returned with no sign that the
     * copy stopped early.
     */
    private static byte[] copyStream (InputStream inputStream, SafetyDetectAttestation usedCancelCheck)
        throws IOException {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream ();
        byte[] data = new byte[16384];
        int s = 0;

        while ((s = inputStream.read (data, 0, data.length)) != -1) {
            if (usedCancelCheck.isTerminal) {
                break;
            }
            outputStream.write (data, 0, s);
        }
        outputStream.flush ();

        return outputStream.toByteArray ();

    }

    public static byte[] readAllBytes (InputStream inputStream, SafetyDetectAttestation usedCancelCheck)
        throws IOException {

        return copyStream (inputStream, usedCancelCheck);

    }

    /**
     * Reads a whole file into memory, sized from the service's reported length. readFully throws
     * EOFException if the stream ends before that many bytes.
     */
    public static byte[] readFileBytes (final onAddAccountSuccess cardFileService, final short fileIdentifier)
        throws IOException, setHammerTimeEventTimestamp {

        releaseWakeLockForService fileStream = null;
        DataInputStream dataInputStream = null;

        try {
            fileStream = cardFileService.createService (fileIdentifier, 223);
            int length = fileStream.length;
            byte[] result = new byte[length];
            dataInputStream = new DataInputStream (fileStream);
            dataInputStream.readFully (result);
            return result;
        } finally {
            if (dataInputStream != null) {
                dataInputStream.close ();
            }
            if (fileStream != null) {
                fileStream.close ();
            }
        }

    }

    /**
     * A parse failure is logged and still yields a holder with the raw bytes and a null file, so
     * callers keep the data. Null data fails before the try, so the error listener never sees it.
     */
    public static isAttestationSystemPlayIntegrity parseComFile (final ServiceAccountKeyCertificate documentType, final byte[] data, final getSurname errorListener) {
        final InputStream dataInputStream;
        Object file = null;

        switch (documentType) {
            case ICAO_MRTD:
                dataInputStream = new ByteArrayInputStream (data);
                try {
                    file = new onGetPRNGTestResultSuccess (dataInputStream);
                } catch (Exception e) {
                    errorListener.logError (getMissingApproval.READ_COM_CANNOT_INTERPRET, e);
                }
                break;
            case EU_EDL:
                dataInputStream = new ByteArrayInputStream (data);
                try {
                    file = new getInitiationType (dataInputStream);
                } catch (Exception e) {
                    errorListener.logError (getMissingApproval.READ_COM_CANNOT_INTERPRET, e);
                }
                break;
            default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return new isAttestationSystemPlayIntegrity<Object> (data, file);

    }

    /**
     * Both document types share one parser here. Failures are reported under the SOD error code
     * and not thrown.
     */
    public static isAttestationSystemPlayIntegrity parseKeyPinLengthFile (final ServiceAccountKeyCertificate documentType, final byte[] data, final getSurname errorListener) {
        final InputStream dataInputStream;
        GetKeyPinLengthListener file = null;

        switch (documentType) {
            case ICAO_MRTD:
            case EU_EDL:
                dataInputStream = new ByteArrayInputStream (data);
                try {
                    file = new GetKeyPinLengthListener (dataInputStream);
                } catch (Exception e) {
                    errorListener.logError (getMissingApproval.READ_SOD_CANNOT_INTERPRET, e);
                }
                break;
            default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return new isAttestationSystemPlayIntegrity<GetKeyPinLengthListener> (data, file);

    }

    /**
     * Returns a parsed object for the listed group numbers and the raw byte array for any other,
     * so callers must check the type. Parser IOExceptions propagate. Only the ICAO branch returns
     * null for null data.
     */
    public static Object createFileObject (final ServiceAccountKeyCertificate documentType, final int dataGroupNumber, final byte[] data)
            throws IOException {

        final ByteArrayInputStream dataInputStream;
        final Object file;

        switch (documentType) {
            case ICAO_MRTD:
                if (data == null) {
                    return null;
                }
                dataInputStream = new ByteArrayInputStream (data);
                switch (dataGroupNumber) {
                    case 1:
                        file = new onGetPendingOperationFailed (dataInputStream);
                        break;
                    case 2:
                        file = new onGetPendingOperationSuccess (dataInputStream);
                        break;
                    case 3:
                        file = new GetRPRequestListener (dataInputStream);
                        break;
                    case 4:
                        file = new GetRegistrationTokenListener (dataInputStream);
                        break;
                    case 7:
                        file = new onGetRegistrationTokenSuccess (dataInputStream);
                        break;
                    case 11:
                        file = new GetPRNGTestResultListener (dataInputStream);
                        break;
                    case 12:
                        file = new onGetKeyPinLengthSuccess (dataInputStream);
                        break;
                    case 14:
                        file = new GetPendingOperationListener (dataInputStream);
                        break;
                    case 15:
                        file = new onGetRPRequestFailed (dataInputStream);
                        break;
                    default:
                        file = data;
                        break;
                }
                break;
            case EU_EDL:
                dataInputStream = new ByteArrayInputStream (data);
                // Some EU groups reuse ICAO parsers: 6 uses the same one as ICAO 2, 13 the same as
                // ICAO 15, and 14 the same in both.
                switch (dataGroupNumber) {
                    case 1:
                        file = new getSignCSRTransactionUUID (dataInputStream);
                        break;
                    case 5:
                        file = new getSignKeyLabel (dataInputStream);
                        break;
                    case 6:
                        file = new onGetPendingOperationSuccess (dataInputStream);
                        break;
                    case 11:
                        file = new getLastSubmitClientSecondPartError (dataInputStream);
                        break;
                    case 12:
                        file = new getKeyUUIDByKeyType (dataInputStream);
                        break;
                    case 13:
                        file = new onGetRPRequestFailed (dataInputStream);
                        break;
                    case 14:
                        file = new GetPendingOperationListener (dataInputStream);
                        break;
                    default:
                        file = data;
                        break;
                }
                break;
            default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return file;

    }

    /**
     * ICAO defaults are 1 to 16 without 3 and 4. With dgSubsetA this covers 1 to 16 exactly once,
     * so getDefaultTags and getAllTagsFor never return the same ICAO group.
     */
    private static final List<Integer> dgAll =
            Collections.unmodifiableList (Arrays.asList (
                    1, 2, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16
            ));

    /**
     * EU defaults. They pair with dgEmpty the same way dgAll pairs with dgSubsetA.
     */
    private static final List<Integer> dgFull =
            Collections.unmodifiableList(Arrays.asList(
                    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16
            ));

    private static final List<Integer> dgSecondary =
            Collections.unmodifiableList (Arrays.asList (
                    2, 3, 4
            ));

    private static final List<Integer> dgSubsetA =
        Collections.unmodifiableList (Arrays.asList (
            3, 4
        ));

    /**
     * Raw immutable list. It is only used as a copy source, so nothing is ever added to it.
     */
    private static final List<Integer> dgEmpty = Collections.EMPTY_LIST;

    private static final List<Integer> dgSingle =
            Collections.unmodifiableList (Arrays.asList (
                    6
            ));

    /**
     * ICAO accepts only 2, 3 and 4, and EU only 6.
     */
    public static boolean isDataGroupSupported (final ServiceAccountKeyCertificate documentType, final int dataGroupNumber) {

        final boolean result;

        switch (documentType) {
            case ICAO_MRTD:
                result = dgSecondary.contains (dataGroupNumber);
                break;
            case EU_EDL:
                result = dgSingle.contains (dataGroupNumber);
                break;
            default:
                result = false;
                break;
        }

        return result;

    }

    /**
     * For ICAO, tags are mapped to group numbers, unmappable ones are dropped, and the rest are
     * sorted ascending. The EU list is returned as the file gives it, neither copied nor sorted
     * here. A null file gives an immutable empty list.
     */
    public static List<Integer> getTagList (final ServiceAccountKeyCertificate documentType, final Object comFile) {

        final List<Integer> result;

        if (comFile == null) {
            result = Collections.EMPTY_LIST;
        } else {
            switch (documentType) {
                case ICAO_MRTD:
                    int[] ta = ((onGetPRNGTestResultSuccess) comFile).getTags ();
                    result = new ArrayList<Integer> (toDataGroupNumbers (ta));
                    Collections.sort (result);
                    break;
                case EU_EDL:
                    result = ((getInitiationType) comFile).getDataGroupNumbers ();
                    break;
                default:
                    throw new IllegalArgumentException ("Unsupported document type " + documentType);
            }
        }

        return result;

    }

    /**
     * Copies the defaults and intersects them with idList, so order follows the defaults, not
     * idList. A null idList returns every default. Example: ICAO with [3, 14, 1] gives [1, 14].
     */
    public static List<Integer> getDefaultTags (final ServiceAccountKeyCertificate documentType, final List<Integer> idList) {

        final List<Integer> result;

        switch (documentType) {
            case ICAO_MRTD:
                result = new ArrayList<Integer> (dgAll);
                if (idList != null) {
                    result.retainAll (idList);
                }
                break;
            case EU_EDL:
                result = new ArrayList<Integer> (dgFull);
                if (idList != null) {
                    result.retainAll (idList);
                }
                break;
            default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return result;

    }

    /**
     * Same pattern over the other set. ICAO with [2, 3, 4] gives [3, 4], and EU always gives an
     * empty list.
     */
    public static List<Integer> getAllTagsFor (final ServiceAccountKeyCertificate documentType, final List<Integer> tags) {

        final List<Integer> result;

        switch (documentType) {
            case ICAO_MRTD:
                result = new ArrayList<Integer> (dgSubsetA);
                if (tags != null) {
                    result.retainAll (tags);
                }
                break;
            case EU_EDL:
                result = new ArrayList<Integer> (dgEmpty);
                if (tags != null) {
                    result.retainAll (tags);
                }
                break;
            default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return result;

    }

    /**
     * Null codes returns tags itself, not a copy. Otherwise it keeps the tags whose file code is
     * listed, in their original order. A null tag throws on unboxing.
     */
    public static List<Integer> filterTagsByCode (final ServiceAccountKeyCertificate documentType, final List<Integer> tags, final List<Short> codes) {

        if (codes == null) {
            return tags;
        }

        final List<Integer> result = new ArrayList<Integer> (tags.size ());

        for (Integer tag : tags) {
            // toTagCode returns short, which boxes to Short and can match entries of codes. An int
            // would box to Integer and never be equal.
            if (codes.contains (toTagCode (documentType, tag))) {
                result.add (tag);
            }
        }

        return result;

    }

    public static short toTagCode (final ServiceAccountKeyCertificate documentType, final int tag) {

        final short result;

        switch (documentType) {
            case ICAO_MRTD:
                result = GetDeviceFingerprintListener.dataGroupNumberToFid (tag);
                break;
            case EU_EDL:
                result = getSignReKeyError.validDataGroup (tag);
                break;
            default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return result;

    }

    /**
     * Only NumberFormatException is swallowed per tag, and other exceptions from the mapping
     * propagate. Null input gives an immutable empty list.
     */
    private static List<Integer> toDataGroupNumbers (final int[] tags) {

        final List<Integer> result;

        if (tags == null) {
            result = Collections.EMPTY_LIST;
        } else {
            result = new ArrayList<Integer> (tags.length);
            for (int tag : tags) {
                try {
                    int i = GetDeviceFingerprintListener.tagToDataGroupNumber (tag);
                    result.add (i);
                } catch (NumberFormatException e) {
                    LOGGER.log (Level.WARNING, "Could not find DG number for tag: " + Integer.toHexString (tag), e);
                }
            }
        }

        return result;

    }

    /**
     * Besides success there are three outcomes. Cancellation, or handleException returning true,
     * gives null. Any other read failure gives a holder with no data and no file. A parse failure
     * gives a holder with data but no file.
     */
    public static isAttestationSystemPlayIntegrity<onGetAccountsSuccess> parseCardAccessFile (final onAddAccountSuccess cardFileService, final SafetyDetectAttestation usedCancelCheck, final getSurname errorListener) {

        if (usedCancelCheck.isTerminal) {
            return null;
        }

        final byte[] data;
        try {
            data = readFileBytes (cardFileService, (short) 284);
        } catch (Exception e) {
            errorListener.logError (getMissingApproval.PRIMARY_ACCESS_CONTROL_PACE_CANNOT_READ_CARD_ACCESS_FILE, e);
            boolean b = cardFileService.handleException (e);
            if (b) {
                return null;
            }
            return new isAttestationSystemPlayIntegrity<onGetAccountsSuccess> (null, null);
        }

        final onGetAccountsSuccess file;
        try {
            file = new onGetAccountsSuccess (new ByteArrayInputStream (data));
        } catch (Exception e) {
            errorListener.logError (getMissingApproval.PRIMARY_ACCESS_CONTROL_PACE_CANNOT_PARSE_CARD_ACCESS_FILE, e);
            return new isAttestationSystemPlayIntegrity<onGetAccountsSuccess> (data, null);
        }

        return new isAttestationSystemPlayIntegrity<onGetAccountsSuccess> (data, file);

    }

    /**
     * Unlike the card access file, read errors propagate to the caller. Only parse errors are
     * swallowed, leaving the file null beside the raw data.
     */
    public static isAttestationSystemPlayIntegrity<onGetAccountStatusFailed> readCardSecurityFile (final onAddAccountSuccess cardFileService, final SafetyDetectAttestation usedCancelCheck)
        throws IOException, setHammerTimeEventTimestamp {

        LOGGER.info ("Inspecting card security file");

        if (usedCancelCheck.isTerminal) {
            LOGGER.info ("Not reading EF.CardSecurity, interrupted.");
            return null;
        }

        final byte[] data = readFileBytes (cardFileService, (short) 285);
        onGetAccountStatusFailed file = null;
        try {
            file = new onGetAccountStatusFailed (new ByteArrayInputStream (data));
        } catch (Exception e) {
            LOGGER.log (Level.WARNING, "Could not parse CardSecurity file", e);
        }

        return new isAttestationSystemPlayIntegrity<onGetAccountStatusFailed> (data, file);

    }

    /**
     * Any failure to find the file id or read the file returns null. A parse failure keeps the
     * data with a null file.
     */
    public static isAttestationSystemPlayIntegrity<GetAccountsListener> readCvcaFile (final onAddAccountSuccess cardFileService, final Collection<onGetDeviceAttestationSuccess> infos) {

        final byte[] data;
        try {
            final short sfid = GetAccountStatusRegistration.findFirstShortValue (infos);
            data = readFileBytes (cardFileService, sfid);
        } catch (IOException e) {
            LOGGER.log (Level.WARNING, "Could not read EF.CVCA", e);
            return null;
        } catch (Exception e) {
            LOGGER.log (Level.WARNING, "Could not read EF.CVCA", e);
            return null;
        }

        GetAccountsListener file;
        try {
            file = new GetAccountsListener (new ByteArrayInputStream (data));
        } catch (Exception e) {
            LOGGER.log (Level.WARNING, "Could not parse CVCA file", e);
            file = null;
        }

        try {
            return new isAttestationSystemPlayIntegrity<GetAccountsListener> (data, file);
        } catch (Exception e) {
            LOGGER.log (Level.WARNING, "Could not read EF.CVCA", e);
            return null;
        }

    }

    /**
     * TreeMap keeps group numbers ascending, and a null service counts as length 0. A null key
     * throws, since keys are compared naturally.
     */
    public static Map<Integer, Integer> toLengthMap (final Map<Integer, releaseWakeLockForService> fileServices) {

        final Map<Integer, Integer> result = new TreeMap<Integer, Integer> ();

        for (Map.Entry<Integer, releaseWakeLockForService> entry : fileServices.entrySet ()) {
            final Integer dgNumber = entry.getKey ();
            final releaseWakeLockForService cardFileService = entry.getValue ();
            final int length = cardFileService == null ? 0 : cardFileService.length;
            result.put (dgNumber, length);
        }

        return result;

    }

    /**
     * Null values count as 0. The int sum wraps silently past Integer.MAX_VALUE.
     */
    public static int sumValues (final Map<Integer, Integer> map) {

        int result = 0;

        for (Map.Entry<Integer, Integer> entry : map.entrySet ()) {
            Integer value = entry.getValue ();
            result = result + (value == null ? 0 : value);
        }

        return result;

    }

    /**
     * Returns a new mutable list with the hash keys in ascending order, or an empty one for a null
     * file.
     */
    public static List<Integer> sortedTagKeys (final GetKeyPinLengthListener sodFile) {

        final List<Integer> result = new ArrayList<Integer> ();

        if (sodFile == null) {
            return result;
        }

        result.addAll (sodFile.getDataGroupHashes ().keySet ());
        Collections.sort (result);

        return result;

    }

    /**
     * A null cardService throws IllegalArgumentException, and null credentials throw
     * NullPointerException on the field read. A constructor failure is logged and rethrown as
     * IllegalArgumentException without the cause attached.
     */
    public static onAddAccountSuccess createService (final onSubmitClientSecondPartFailed cardService, final getNonceBytes credentials) {

        if (cardService == null) {
            throw new IllegalArgumentException ("Cannot read from null");
        }

        final ServiceAccountKeyCertificate documentType = credentials.certificate;

        onAddAccountSuccess cardFileService;

        try {
            switch (documentType) {
              case ICAO_MRTD:
                cardFileService =
                  new ConfirmRPRequestListener (cardService, credentials.sm, credentials.ssc, credentials.keySize, credentials.lengthFormat);
                break;
              case EU_EDL:
                  return new notifyAndClearReKeyListeners (cardService, credentials.sm, credentials.ssc, credentials.keySize, credentials.lengthFormat);
              default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
            }
        } catch (setHammerTimeEventTimestamp e) {
            LOGGER.log (Level.WARNING, "Cannot create service", e);
            throw new IllegalArgumentException ("Cannot create service");
        }

        return cardFileService;

    }

}
