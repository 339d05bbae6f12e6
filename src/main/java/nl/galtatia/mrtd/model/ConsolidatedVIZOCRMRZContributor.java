/*
 * Feeds the MRZ found by a VIZ OCR session into ConsolidatedMRZContributor with a fixed weight of
 * 0.2 and its own source. It does nothing when the session or its MRZ type is null.
 */
package nl.galtatia.mrtd.model;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ConsolidatedVIZOCRMRZContributor {

    private static final Logger LOGGER = Logger.getLogger("nl.galtatia.mrtd.model");
    private static final float CONFIDENCE = 0.2F;
    private static final ConsolidatedValue.Source SOURCE = new ConsolidatedValue.Source(ConsolidatedValue.SourceType.VISUAL_AUTOMATIC, "ReadID VIZ OCR");
    
    public static void contributeTo(ConsolidatedIdentityData data, VIZOCRSession session) {
        if (session == null || session.getMrzType() == null) {
            return;
        }

        // An exception escaping the delegate is logged without its stack trace and is not
        // rethrown.
        try {
            ConsolidatedMRZContributor.contributeTo(data, session.getMrzType(), session.getMRZ(), CONFIDENCE, SOURCE);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "MRZ could not be parsed, probably not a valid MRZ");
        }
    }

    private ConsolidatedVIZOCRMRZContributor() {
    }

}
