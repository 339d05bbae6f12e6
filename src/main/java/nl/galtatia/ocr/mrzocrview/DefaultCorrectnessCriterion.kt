package nl.galtatia.ocr.mrzocrview

import nl.galtatia.ocr.engine.OCRResult
import nl.galtatia.ocr.engine.mrz.AllDataFactory
import nl.galtatia.ocr.engine.mrz.cnis.CNISData
import nl.galtatia.ocr.engine.mrz.edl.EDLData
import nl.galtatia.ocr.engine.mrz.edl.EDLFraData
import nl.galtatia.ocr.engine.mrz.icao.TD1Data
import nl.galtatia.ocr.engine.mrz.icao.TD2Data
import nl.galtatia.ocr.engine.mrz.icao.TD3Data
import nl.galtatia.ocr.engine.mrz.icao.TDData
import nl.galtatia.ocr.engine.mrz.vehicle.VehicleFraData

/**
 * The strict criterion: a result is correct when its zone has a known layout and every check digit of that
 * layout holds.
 */
class DefaultCorrectnessCriterion : CorrectnessCriterion {
    private val allDataFactory = AllDataFactory()

    override fun isCorrect(result: OCRResult): Boolean {
        if (!allDataFactory.canCreate(result)) {
            return false
        }
        return when (val data = allDataFactory.create(result)) {
            is TDData -> data.isDocumentNumberCheckDigitCorrect && data.isDateOfBirthCheckDigitCorrect &&
                    data.isDateOfExpiryCheckDigitCorrect && when (data) {
                is TD1Data -> data.isCompositeCheckDigitCorrect
                is TD2Data -> data.isCompositeCheckDigitCorrect
                is TD3Data -> data.isOptionalDataCheckDigitCorrect && data.isCompositeCheckDigitCorrect
                // MRV-A and MRV-B have no composite check digit
                else -> true
            }
            is CNISData -> data.isDocumentNumberCheckDigitCorrect && data.isDateOfBirthCheckDigitCorrect &&
                    data.isCompositeCheckDigitCorrect
            is EDLFraData -> data.isCompositeCheckDigit1Correct && data.isCompositeCheckDigitCorrect
            is EDLData -> data.isCompositeCheckDigitCorrect
            is VehicleFraData -> data.isRegistrationNumberCheckDigitCorrect &&
                    data.isIdentificationNumberCheckDigitCorrect && data.isDateOfFirstRegistrationCheckDigitCorrect &&
                    data.isDocumentNumberCheckDigitCorrect && data.isCompositeCheckDigitCorrect
            else -> false
        }
    }
}
