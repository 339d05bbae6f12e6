/*
 * Appends result-page rows for ICAO MRZ data to a list the caller owns. The rows are grouped under
 * a document-information header, a personal-information header and, on request, an
 * optional-information header. Each field row carries a Correctness taken from the matching check
 * digit. The optional rows choose their check by concrete type: TD1, TD2, TD3, MRVA or MRVB. The
 * final MRZ section gets one aggregate built from the document-number, birth and expiry results
 * plus the composite result from getCompositeCorrectness. Rows are added in display order, so
 * reordering the calls reorders the page.
 */
package unnamed;

import com.pelmelin.core.flows.base.Flow;
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader;
import com.pelmelin.mrz.utils.Correctness;
import com.pelmelin.mrz.utils.VIZResultPageDeclarationsKt;
import com.smart_id.R;

import java.util.ArrayList;

import nl.galtatia.ocr.engine.mrz.icao.MRVAData;
import nl.galtatia.ocr.engine.mrz.icao.MRVBData;
import nl.galtatia.ocr.engine.mrz.icao.TD1Data;
import nl.galtatia.ocr.engine.mrz.icao.TD2Data;
import nl.galtatia.ocr.engine.mrz.icao.TD3Data;
import nl.galtatia.ocr.engine.mrz.icao.TDData;

public final class MrzResultPageBuilder {
    public static void addMrzSections(ArrayList arrayList, TDData mzrData, Flow flow, boolean showAdditionalFields) {
        // These are plain local aliases of the parameters. The list is changed in place and
        // nothing is returned.
        ArrayList products = arrayList;
        TDData mrz = mzrData;
        Flow flowProcessorFromState = flow;
        products.add(new ResultPageSectionHeader(flowProcessorFromState.getUiResources(), R.string.readid_document_information));
        // Holds only the document-number check result, either CORRECT or ERROR. It sets that row's
        // level and is also one of the four inputs to the final aggregate.
        Correctness maxCorrectness = mrz.isDocumentNumberCheckDigitCorrect() ? Correctness.CORRECT : Correctness.ERROR;
        VIZResultPageDeclarationsKt.addMrzLabelText(products, flowProcessorFromState, R.string.readid_document_number, mrz.getDocumentNumber(), mrz.getDocumentNumberBitmap(), maxCorrectness);
        // Country, code, names, nationality and gender are not checked here and are always marked
        // CORRECT.
        VIZResultPageDeclarationsKt.addMaskedMrzLabel(products, flowProcessorFromState, R.string.readid_issuing_country, mrz.getIssuingCountry(), mrz.getIssuingCountryBitmap(), Correctness.CORRECT);
        VIZResultPageDeclarationsKt.addMaskedMrzLabel(products, flowProcessorFromState, R.string.readid_document_code, mrz.getDocumentCode(), mrz.getDocumentCodeBitmap(), Correctness.CORRECT);
        Correctness expiryCorrectness = mrz.isDateOfExpiryCheckDigitCorrect() ? Correctness.CORRECT : Correctness.ERROR;
        VIZResultPageDeclarationsKt.addMaskedMrzLabel(products, flowProcessorFromState, R.string.readid_date_of_expiry, mrz.getDateOfExpiry(), mrz.getDateOfExpiryBitmap(), expiryCorrectness);
        products.add(new ResultPageSectionHeader(flowProcessorFromState.getUiResources(), R.string.readid_personal_information));
        VIZResultPageDeclarationsKt.addMaskedMrzLabel(products, flowProcessorFromState, R.string.readid_last_name, mrz.getLastName(), mrz.getLastNameBitmap(), Correctness.CORRECT);
        VIZResultPageDeclarationsKt.addMaskedMrzLabel(products, flowProcessorFromState, R.string.readid_first_name, mrz.getFirstName(), mrz.getFirstNameBitmap(), Correctness.CORRECT);
        VIZResultPageDeclarationsKt.addMaskedMrzLabel(products, flowProcessorFromState, R.string.readid_nationality, mrz.getNationality(), mrz.getNationalityBitmap(), Correctness.CORRECT);
        Correctness birthCorrectness = mrz.isDateOfBirthCheckDigitCorrect() ? Correctness.CORRECT : Correctness.ERROR;
        VIZResultPageDeclarationsKt.addMaskedMrzLabel(products, flowProcessorFromState, R.string.readid_date_of_birth, mrz.getDateOfBirth(), mrz.getDateOfBirthBitmap(), birthCorrectness);
        VIZResultPageDeclarationsKt.addMaskedMrzLabel(products, flowProcessorFromState, R.string.readid_gender, mrz.getGender(), mrz.getGenderBitmap(), Correctness.CORRECT);
        // When this is false, no optional header or optional rows are added. The composite result
        // still feeds the final MRZ section.
        if (showAdditionalFields) {
            products.add(new ResultPageSectionHeader(flowProcessorFromState.getUiResources(), R.string.readid_optional_information));
            Correctness correctness2;
            // TD1 and TD2 show a failed composite check as WARNING. TD3 uses its own optional-data
            // check digit and shows ERROR. MRVA and MRVB are always CORRECT. Any other TDData
            // subtype gets only the header, with no rows.
            if (mrz instanceof TD1Data) {
                TD1Data td1Data = (TD1Data) mrz;
                if (td1Data.isCompositeCheckDigitCorrect()) {
                    correctness2 = Correctness.CORRECT;
                } else {
                    correctness2 = Correctness.WARNING;
                }
                // TD1 has two optional-data fields, and both get the same composite-based level.
                VIZResultPageDeclarationsKt.addMrzLabelText(products, flowProcessorFromState, R.string.readid_optional_data, td1Data.getOptionalData(), td1Data.getOptionalDataBitmap(), correctness2);
                VIZResultPageDeclarationsKt.addMrzLabelText(products, flowProcessorFromState, R.string.readid_optional_data_2, td1Data.getOptionalData2(), td1Data.getOptionalData2Bitmap(), correctness2);
            } else if (mrz instanceof TD2Data) {
                TD2Data td2Data = (TD2Data) mrz;
                if (td2Data.isCompositeCheckDigitCorrect()) {
                    correctness2 = Correctness.CORRECT;
                } else {
                    correctness2 = Correctness.WARNING;
                }
                VIZResultPageDeclarationsKt.addMrzLabelText(products, flowProcessorFromState, R.string.readid_optional_data, td2Data.getOptionalData(), td2Data.getOptionalDataBitmap(), correctness2);
            } else if (mrz instanceof TD3Data) {
                TD3Data td3Data = (TD3Data) mrz;
                if (td3Data.isOptionalDataCheckDigitCorrect()) {
                    correctness2 = Correctness.CORRECT;
                } else {
                    correctness2 = Correctness.ERROR;
                }
                VIZResultPageDeclarationsKt.addMrzLabelText(products, flowProcessorFromState, R.string.readid_optional_data, td3Data.getOptionalData(), td3Data.getOptionalDataBitmap(), correctness2);
            } else if (mrz instanceof MRVAData) {
                MRVAData mrvaData = (MRVAData) mrz;
                VIZResultPageDeclarationsKt.addMrzLabelText(products, flowProcessorFromState, R.string.readid_optional_data, mrvaData.getOptionalData(), mrvaData.getOptionalDataBitmap(), Correctness.CORRECT);
            } else if (mrz instanceof MRVBData) {
                MRVBData mrvbData = (MRVBData) mrz;
                VIZResultPageDeclarationsKt.addMrzLabelText(products, flowProcessorFromState, R.string.readid_optional_data, mrvbData.getOptionalData(), mrvbData.getOptionalDataBitmap(), Correctness.CORRECT);
            }
        }
        // The composite is recomputed here rather than reused from the optional block. It
        // therefore counts even when showAdditionalFields is false, and it is graded ERROR rather
        // than WARNING.
        VIZResultPageDeclarationsKt.addMrzSectionIfEnabled(products, flowProcessorFromState, mrz, VIZResultPageDeclarationsKt.maxCorrectness(maxCorrectness, birthCorrectness, expiryCorrectness, getCompositeCorrectness(mrz)));
    }

    /**
     * Maps the composite check digit of TD1, TD2 and TD3 to CORRECT or ERROR. Any other subtype
     * defaults to CORRECT, so it never pulls the aggregate down.
     */
    public static Correctness getCompositeCorrectness(TDData mrz) {
        if (mrz instanceof TD1Data) {
            return ((TD1Data) mrz).isCompositeCheckDigitCorrect() ? Correctness.CORRECT : Correctness.ERROR;
        } else if (mrz instanceof TD2Data) {
            return ((TD2Data) mrz).isCompositeCheckDigitCorrect() ? Correctness.CORRECT : Correctness.ERROR;
        } else if (mrz instanceof TD3Data) {
            return ((TD3Data) mrz).isCompositeCheckDigitCorrect() ? Correctness.CORRECT : Correctness.ERROR;
        } else {
            return Correctness.CORRECT;
        }
    }
}
