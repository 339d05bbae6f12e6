/*
 * Gives static helpers for reading and parsing files from an ICAO passport chip or an EU driving
 * licence chip, picking the parser, file list or card service by DocumentType. Reads go through an
 * AbstractMRTDCardService that createService builds for the document type. The raw bytes are then
 * handed to the parse methods, which return them wrapped with the parsed object in a
 * DataGroupResult. Long-running steps check ChipReadStatus.terminal and stop early when it is set.
 * Fixed number lists decide which data groups are read by default and which are flagged as
 * supported. getTagList, getDefaultTags and filterTagsByCode narrow those lists to what a given
 * chip lists or the caller requests.
 */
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

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import nl.galtatia.mrtd.model.DocumentType;
import org.jmrtd.AbstractMRTDCardService;
import org.jmrtd.PassportService;
import org.jmrtd.lds.CVCAFile;
import org.jmrtd.lds.CardAccessFile;
import org.jmrtd.lds.CardSecurityFile;
import org.jmrtd.lds.LDSFileUtil;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG12File;
import org.jmrtd.lds.icao.DG14File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.DG3File;
import org.jmrtd.lds.icao.DG4File;
import org.jmrtd.lds.icao.DG7File;

public final class UserChallengeVerifierCompanion {

    public static final Logger LOGGER = Logger.getLogger ("nl.galtatia.mrtd");

    /**
     * Returns null instead of a stream once the read has been cancelled, so callers must handle
     * null; otherwise it asks the card service for a stream of the file.
     */
    public static CardFileInputStream openFileService (AbstractMRTDCardService cardFileService, short fid, int length,
                                              ChipReadStatus usedCancelCheck)
        throws CardServiceException {

        if (usedCancelCheck.terminal) {
            return null;
        }

        return cardFileService.getInputStream (fid, length);

    }

    /**
     * Copies in 16 KiB chunks. The cancel flag is checked after each read, so the chunk just read
     * is dropped and only the bytes gathered so far are returned, with no exception.
     */
    private static byte[] copyStream (InputStream inputStream, ChipReadStatus usedCancelCheck)
        throws IOException {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream ();
        byte[] data = new byte[16384];
        int s = 0;

        while ((s = inputStream.read (data, 0, data.length)) != -1) {
            if (usedCancelCheck.terminal) {
                break;
            }
            outputStream.write (data, 0, s);
        }
        outputStream.flush ();

        return outputStream.toByteArray ();

    }

    public static byte[] readAllBytes (InputStream inputStream, ChipReadStatus usedCancelCheck)
        throws IOException {

        return copyStream (inputStream, usedCancelCheck);

    }

    /**
     * The stream's reported length sets the buffer size, and readFully throws EOFException if the
     * chip delivers fewer bytes. Both streams are closed in finally, on both the success and the
     * failure path.
     */
    public static byte[] readFileBytes (final AbstractMRTDCardService cardFileService, final short fileIdentifier)
        throws IOException, CardServiceException {

        CardFileInputStream fileStream = null;
        DataInputStream dataInputStream = null;

        try {
            // 223 is passed as the size argument to the card service's getInputStream.
            fileStream = cardFileService.getInputStream (fileIdentifier, 223);
            int length = fileStream.getLength ();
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
     * Only the two document types are accepted; any other throws before parsing. A parse failure
     * goes to the listener and leaves the object null, but the raw bytes are still returned.
     */
    public static DataGroupResult parseComFile (final DocumentType documentType, final byte[] data, final ReadEvents errorListener) {
        final InputStream dataInputStream;
        Object file = null;

        switch (documentType) {
            case ICAO_MRTD:
                dataInputStream = new ByteArrayInputStream (data);
                try {
                    file = new COMFile (dataInputStream);
                } catch (Exception e) {
                    errorListener.logError (ErrorType.READ_COM_CANNOT_INTERPRET, e);
                }
                break;
            case EU_EDL:
                dataInputStream = new ByteArrayInputStream (data);
                try {
                    // Driving licence COM data is parsed by the package's own ComDataGroup rather
                    // than jmrtd's COMFile; getTagList casts to the matching type.
                    file = new ComDataGroup (dataInputStream);
                } catch (Exception e) {
                    errorListener.logError (ErrorType.READ_COM_CANNOT_INTERPRET, e);
                }
                break;
            default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return new DataGroupResult (data, file);

    }

    /**
     * Both document types parse the bytes as an SOD. On failure the listener receives
     * READ_SOD_CANNOT_INTERPRET and the result carries the bytes with a null object.
     */
    public static DataGroupResult parseKeyPinLengthFile (final DocumentType documentType, final byte[] data, final ReadEvents errorListener) {
        final InputStream dataInputStream;
        SODFile file = null;

        switch (documentType) {
            case ICAO_MRTD:
            case EU_EDL:
                dataInputStream = new ByteArrayInputStream (data);
                try {
                    file = new SODFile (dataInputStream);
                } catch (Exception e) {
                    errorListener.logError (ErrorType.READ_SOD_CANNOT_INTERPRET, e);
                }
                break;
            default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return new DataGroupResult (data, file);

    }

    /**
     * Unlike the parse methods, parser exceptions propagate here. Group numbers without a case
     * return the raw byte array itself, so callers must check the returned type.
     */
    public static Object createFileObject (final DocumentType documentType, final int dataGroupNumber, final byte[] data)
            throws IOException {

        final ByteArrayInputStream dataInputStream;
        final Object file;

        switch (documentType) {
            case ICAO_MRTD:
                // Null bytes give null only on the passport path; the licence path has no such
                // check.
                if (data == null) {
                    return null;
                }
                dataInputStream = new ByteArrayInputStream (data);
                switch (dataGroupNumber) {
                    case 1:
                        file = new DG1File (dataInputStream);
                        break;
                    case 2:
                        file = new DG2File (dataInputStream);
                        break;
                    case 3:
                        file = new DG3File (dataInputStream);
                        break;
                    case 4:
                        file = new DG4File (dataInputStream);
                        break;
                    case 7:
                        file = new DG7File (dataInputStream);
                        break;
                    case 11:
                        file = new DG11File (dataInputStream);
                        break;
                    case 12:
                        file = new DG12File (dataInputStream);
                        break;
                    case 14:
                        file = new DG14File (dataInputStream);
                        break;
                    case 15:
                        file = new DG15File (dataInputStream);
                        break;
                    default:
                        file = data;
                        break;
                }
                break;
            case EU_EDL:
                // Licence group numbers map to different parsers than on a passport: group 6 is
                // parsed with DG2File, 13 with DG15File, and 12 with this package's own DG12File
                // rather than the imported jmrtd one.
                dataInputStream = new ByteArrayInputStream (data);
                switch (dataGroupNumber) {
                    case 1:
                        file = new Dg1File (dataInputStream);
                        break;
                    case 5:
                        file = new Dg5File (dataInputStream);
                        break;
                    case 6:
                        file = new DG2File (dataInputStream);
                        break;
                    case 11:
                        file = new EdlDg11File (dataInputStream);
                        break;
                    case 12:
                        file = new unnamed.DG12File (dataInputStream);
                        break;
                    case 13:
                        file = new DG15File (dataInputStream);
                        break;
                    case 14:
                        file = new DG14File (dataInputStream);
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
     * The passport default read list; it leaves out 3 and 4, which are the groups getAllTagsFor
     * keeps.
     */
    private static final List<Integer> dgAll =
            Collections.unmodifiableList (Arrays.asList (
                    1, 2, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16
            ));

    /**
     * The licence default read list, groups 1 through 16 with none left out.
     */
    private static final List<Integer> dgFull =
            Collections.unmodifiableList(Arrays.asList(
                    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16
            ));

    /**
     * The groups isDataGroupSupported accepts for a passport.
     */
    private static final List<Integer> dgSecondary =
            Collections.unmodifiableList (Arrays.asList (
                    2, 3, 4
            ));

    private static final List<Integer> dgSubsetA =
        Collections.unmodifiableList (Arrays.asList (
            3, 4
        ));

    /**
     * The raw EMPTY_LIST is immutable, but getAllTagsFor only copies it, so nothing tries to
     * change it.
     */
    private static final List<Integer> dgEmpty = Collections.EMPTY_LIST;

    /**
     * The one group isDataGroupSupported accepts for a licence.
     */
    private static final List<Integer> dgSingle =
            Collections.unmodifiableList (Arrays.asList (
                    6
            ));

    /**
     * Unknown document types give false here instead of throwing as the other methods do.
     */
    public static boolean isDataGroupSupported (final DocumentType documentType, final int dataGroupNumber) {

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
     * A null COM object gives an immutable empty list. Passport tags are turned into group numbers
     * and sorted ascending; the licence list is returned as ComDataGroup gives it, without
     * sorting.
     */
    public static List<Integer> getTagList (final DocumentType documentType, final Object comFile) {

        final List<Integer> result;

        if (comFile == null) {
            result = Collections.EMPTY_LIST;
        } else {
            switch (documentType) {
                case ICAO_MRTD:
                    int[] ta = ((COMFile) comFile).getTagList ();
                    result = new ArrayList<Integer> (toDataGroupNumbers (ta));
                    Collections.sort (result);
                    break;
                case EU_EDL:
                    result = ((ComDataGroup) comFile).getDataGroupNumbers ();
                    break;
                default:
                    throw new IllegalArgumentException ("Unsupported document type " + documentType);
            }
        }

        return result;

    }

    /**
     * Keeps the fixed list's ascending order and drops entries missing from idList; a null idList
     * keeps them all. Example: passport with idList [14, 3, 1] gives [1, 14], since 3 is not in
     * dgAll.
     */
    public static List<Integer> getDefaultTags (final DocumentType documentType, final List<Integer> idList) {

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
     * Passport result is {3, 4} intersected with tags, in that order; the licence result is always
     * empty, whatever tags holds.
     */
    public static List<Integer> getAllTagsFor (final DocumentType documentType, final List<Integer> tags) {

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
     * A null codes list returns the same tags list, not a copy. Otherwise tag order is kept, and
     * each tag stays only if its file code appears in codes.
     */
    public static List<Integer> filterTagsByCode (final DocumentType documentType, final List<Integer> tags, final List<Short> codes) {

        if (codes == null) {
            return tags;
        }

        final List<Integer> result = new ArrayList<Integer> (tags.size ());

        for (Integer tag : tags) {
            // toTagCode returns a short, which boxes to Short, so contains can match the
            // List<Short>; an Integer would never equal a Short.
            if (codes.contains (toTagCode (documentType, tag))) {
                result.add (tag);
            }
        }

        return result;

    }

    public static short toTagCode (final DocumentType documentType, final int tag) {

        final short result;

        switch (documentType) {
            case ICAO_MRTD:
                // Passport file identifiers come from jmrtd's group number lookup; licence codes
                // come from the package's DataGroups helper.
                result = LDSFileUtil.lookupFIDByDataGroupNumber (tag);
                break;
            case EU_EDL:
                result = DataGroups.validDataGroup (tag);
                break;
            default:
                throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return result;

    }

    /**
     * A tag whose lookup throws NumberFormatException is logged in hex and skipped, so the result
     * can be shorter than the input. Null input gives an immutable empty list.
     */
    private static List<Integer> toDataGroupNumbers (final int[] tags) {

        final List<Integer> result;

        if (tags == null) {
            result = Collections.EMPTY_LIST;
        } else {
            result = new ArrayList<Integer> (tags.length);
            for (int tag : tags) {
                try {
                    int i = LDSFileUtil.lookupDataGroupNumberByTag (tag);
                    result.add (i);
                } catch (NumberFormatException e) {
                    LOGGER.log (Level.WARNING, "Could not find DG number for tag: " + Integer.toHexString (tag), e);
                }
            }
        }

        return result;

    }

    /**
     * Has four outcomes. It returns null when cancelled or when the failure shows the connection
     * is lost. It returns a result with no bytes and no object after any other read failure, bytes
     * without an object after a parse failure, and both on success.
     */
    public static DataGroupResult parseCardAccessFile (final AbstractMRTDCardService cardFileService, final ChipReadStatus usedCancelCheck, final ReadEvents errorListener) {

        if (usedCancelCheck.terminal) {
            return null;
        }

        final byte[] data;
        try {
            // 284 is 0x011C; the error types below tie this read to the card access file.
            data = readFileBytes (cardFileService, (short) 284);
        } catch (Exception e) {
            errorListener.logError (ErrorType.PRIMARY_ACCESS_CONTROL_PACE_CANNOT_READ_CARD_ACCESS_FILE, e);
            boolean b = cardFileService.isConnectionLost (e);
            if (b) {
                return null;
            }
            return new DataGroupResult (null, null);
        }

        final CardAccessFile file;
        try {
            file = new CardAccessFile (new ByteArrayInputStream (data));
        } catch (Exception e) {
            errorListener.logError (ErrorType.PRIMARY_ACCESS_CONTROL_PACE_CANNOT_PARSE_CARD_ACCESS_FILE, e);
            return new DataGroupResult (data, null);
        }

        return new DataGroupResult (data, file);

    }

    /**
     * Read failures propagate to the caller. Only parsing is caught, and then the result holds the
     * bytes with a null object.
     */
    public static DataGroupResult readCardSecurityFile (final AbstractMRTDCardService cardFileService, final ChipReadStatus usedCancelCheck)
        throws IOException, CardServiceException {

        LOGGER.info ("Inspecting card security file");

        if (usedCancelCheck.terminal) {
            LOGGER.info ("Not reading EF.CardSecurity, interrupted.");
            return null;
        }

        // 285 is 0x011D, the file this method logs as EF.CardSecurity.
        final byte[] data = readFileBytes (cardFileService, (short) 285);
        CardSecurityFile file = null;
        try {
            file = new CardSecurityFile (new ByteArrayInputStream (data));
        } catch (Exception e) {
            LOGGER.log (Level.WARNING, "Could not parse CardSecurity file", e);
        }

        return new DataGroupResult (data, file);

    }

    /**
     * Every exception from locating or reading the file gives null. A parse failure still returns
     * the bytes with a null object.
     */
    public static DataGroupResult readCvcaFile (final AbstractMRTDCardService cardFileService, final Collection<SecurityInfo> infos) {

        final byte[] data;
        try {
            // The file id is taken from the security infos rather than fixed, unlike the card
            // access and card security reads.
            final short sfid = SecurityInfoSelection.findCvcaFileId (infos);
            data = readFileBytes (cardFileService, sfid);
        } catch (IOException e) {
            LOGGER.log (Level.WARNING, "Could not read EF.CVCA", e);
            return null;
        } catch (Exception e) {
            LOGGER.log (Level.WARNING, "Could not read EF.CVCA", e);
            return null;
        }

        CVCAFile file;
        try {
            file = new CVCAFile (new ByteArrayInputStream (data));
        } catch (Exception e) {
            LOGGER.log (Level.WARNING, "Could not parse CVCA file", e);
            file = null;
        }

        try {
            return new DataGroupResult (data, file);
        } catch (Exception e) {
            LOGGER.log (Level.WARNING, "Could not read EF.CVCA", e);
            return null;
        }

    }

    /**
     * The TreeMap orders entries by group number; a null stream counts as length 0 rather than
     * being skipped.
     */
    public static Map<Integer, Integer> toLengthMap (final Map<Integer, CardFileInputStream> fileServices) {

        final Map<Integer, Integer> result = new TreeMap<Integer, Integer> ();

        for (Map.Entry<Integer, CardFileInputStream> entry : fileServices.entrySet ()) {
            final Integer dgNumber = entry.getKey ();
            final CardFileInputStream cardFileService = entry.getValue ();
            final int length = cardFileService == null ? 0 : cardFileService.getLength ();
            result.put (dgNumber, length);
        }

        return result;

    }

    /**
     * Null values add nothing; an empty map gives 0.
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
     * Returns a new, changeable list of the group numbers the SOD holds hashes for, sorted
     * ascending. A null SOD gives an empty list.
     */
    public static List<Integer> sortedTagKeys (final SODFile sodFile) {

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
     * NullPointerException on the field read.
     */
    public static AbstractMRTDCardService createService (final CardService cardService, final ChipReadSettings credentials) {

        if (cardService == null) {
            throw new IllegalArgumentException ("Cannot read from null");
        }

        final DocumentType documentType = credentials.documentType;

        AbstractMRTDCardService cardFileService;

        // Both card services get the same four settings from credentials. The licence branch
        // returns at once, while the passport branch leaves the switch first.
        switch (documentType) {
          case ICAO_MRTD:
            cardFileService =
              new PassportService (cardService, credentials.bufferSize, credentials.chunkSize, credentials.fastRead, credentials.strictMode);
            break;
          case EU_EDL:
              return new EdlCardService (cardService, credentials.bufferSize, credentials.chunkSize, credentials.fastRead, credentials.strictMode);
          default:
            throw new IllegalArgumentException ("Unsupported document type " + documentType);
        }

        return cardFileService;

    }

}
