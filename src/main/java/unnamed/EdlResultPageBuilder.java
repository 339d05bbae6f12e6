/*
 * Appends result-page rows for EDLData to a list the caller owns, in display order. A
 * document-information header comes first, then field rows whose correctness comes from check
 * digits, and last the MRZ section if it is enabled. EDLFraData gets the document number, issuing
 * country, code, expiry, a personal-information header and the last name. Any other EDLData gets
 * only the document-code row.
 */
package unnamed;

import com.pelmelin.core.flows.base.Flow;
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader;
import com.pelmelin.mrz.utils.Correctness;
import com.pelmelin.mrz.utils.VIZResultPageDeclarationsKt;
import com.smart_id.R;

import java.util.ArrayList;

import nl.galtatia.ocr.engine.mrz.edl.EDLData;
import nl.galtatia.ocr.engine.mrz.edl.EDLFraData;

public final class EdlResultPageBuilder {
    public static void addEdlSections(ArrayList items, EDLData edl, Flow flow) {
        Correctness codeCorrectness;
        items.add(new ResultPageSectionHeader(flow.getUiResources(), R.string.readid_document_information));
        Correctness lnrCorrectness;
        if (edl instanceof EDLFraData) {
            EDLFraData edlFraData = (EDLFraData) edl;
            // A single check digit decides WARNING or CORRECT for the number, country and code
            // rows together. Expiry and last name are always CORRECT.
            if (edlFraData.isCompositeCheckDigit1Correct()) {
                lnrCorrectness = Correctness.CORRECT;
            } else {
                lnrCorrectness = Correctness.WARNING;
            }
            VIZResultPageDeclarationsKt.addMrzLabelText(items, flow, R.string.readid_document_number, edlFraData.getDocumentNumber(), edlFraData.getDocumentNumberBitmap(), lnrCorrectness);
            VIZResultPageDeclarationsKt.addMaskedMrzLabel(items, flow, R.string.readid_issuing_country, edlFraData.getIssuingCountry(), edlFraData.getIssuingCountryBitmap(), lnrCorrectness);
            VIZResultPageDeclarationsKt.addMaskedMrzLabel(items, flow, R.string.readid_document_code, edl.getDocumentCode(), edl.getDocumentCodeBitmap(), lnrCorrectness);
            VIZResultPageDeclarationsKt.addMaskedMrzLabel(items, flow, R.string.readid_date_of_expiry, edlFraData.getDateOfExpiry(), edlFraData.getDateOfExpiryBitmap(), Correctness.CORRECT);
            items.add(new ResultPageSectionHeader(flow.getUiResources(), R.string.readid_personal_information));
            VIZResultPageDeclarationsKt.addMaskedMrzLabel(items, flow, R.string.readid_last_name, edlFraData.getLastName(), edlFraData.getLastNameBitmap(), Correctness.CORRECT);
        } else {
            if (edl.isCompositeCheckDigitCorrect()) {
                codeCorrectness = Correctness.CORRECT;
            } else {
                codeCorrectness = Correctness.WARNING;
            }
            VIZResultPageDeclarationsKt.addMaskedMrzLabel(items, flow, R.string.readid_document_code, edl.getDocumentCode(), edl.getDocumentCodeBitmap(), codeCorrectness);
        }
        // This uses the general composite check and grades a failure as ERROR. For non-EDLFraData,
        // a failed composite therefore shows WARNING on the code row but ERROR on this section.
        VIZResultPageDeclarationsKt.addMrzSectionIfEnabled(items, flow, edl, edl.isCompositeCheckDigitCorrect() ? Correctness.CORRECT : Correctness.ERROR);
    }
}
