/*
 * Parses a machine-readable zone string according to its declared layout and contributes the
 * result to a consolidated identity record. The TD and MRV layouts go through jmrtd's MRZInfo and
 * ConsolidatedMRZInfoContributor, while EDL yields only a document code. The session overload
 * fixes a weight of 0.2 and an automatic visual source; the other overload lets callers choose
 * both.
 */
package nl.galtatia.mrtd.model;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jmrtd.lds.icao.MRZInfo;

public class ConsolidatedMRZContributor {

    private static final Logger LOGGER = Logger.getLogger("nl.galtatia.mrtd.model");
    private static final float CONFIDENCE = 0.2F;
    private static final ConsolidatedValue.Source SOURCE = new ConsolidatedValue.Source(ConsolidatedValue.SourceType.VISUAL_AUTOMATIC, "ReadID MRZ");
    
    /**
     * Nothing is contributed when the session or its MRZ type is null.
     */
    public static void contributeTo(ConsolidatedIdentityData data, OCRSession session) {
        if (session == null) {
            return;
        }
        MRZType mrzType = session.getMRZType();
        if (mrzType == null) {
            return;
        }
        String mrz = session.getMRZ();
        contributeTo(data, mrzType, mrz, CONFIDENCE, SOURCE);
    }
    
    public static void contributeTo(ConsolidatedIdentityData data, MRZType mrzType, String mrz, float confidence, ConsolidatedValue.Source source) {
        switch (mrzType) {
        case TD1:
        case TD2:
        case TD3:
        case MRV_A:
        case MRV_B:
            try {
                MRZInfo info = new MRZInfo(mrz);
                ConsolidatedMRZInfoContributor.contributeTo(data, info, confidence, source);
            } catch (Exception e) {
                // A parse failure contributes nothing and is logged rather than thrown, so the
                // caller carries on.
                LOGGER.log(Level.WARNING, "MRZ could not be parsed, probably not a valid MRZ", e);
            }
            break;
        case EDL:
            try {
                EDLMRZInfo info = EDLMRZInfo.fromString(mrz);
                // The EDL document code is the identifier followed by the configuration character;
                // for example "D" and "1" give "D1".
                String documentCode = info.getIdentifier() + info.getConfiguration();
                data.contributeToDocumentCode(new ConsolidatedValue<String>(documentCode, confidence, source));
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "MRZ could not be parsed, probably not a valid MRZ", e);
            }
            break;
        default:
            LOGGER.warning("Not contributing MRZ, unsupported type");
            break;
        }
    }

    private ConsolidatedMRZContributor() {
    }
}
