package nl.galtatia.ocr.vizcapture.api

import nl.galtatia.ocr.engine.mrz.MRZDataFactory
import nl.galtatia.ocr.engine.mrz.MachineReadableZone
import nl.galtatia.ocr.engine.mrz.icao.TD1Data
import nl.galtatia.ocr.engine.mrz.icao.TD2Data
import nl.galtatia.ocr.engine.mrz.icao.TD3Data
import nl.galtatia.ocr.engine.mrz.icao.TDData

/**
 * Checks an MRZ read from a page against the page's MRZ layout.
 */
fun interface MRZValidator {
    fun isValid(machineReadableZone: MachineReadableZone, mrzValidation: MRZValidation): Boolean

    companion object {
        /**
         * The zone must have the layout [factory] makes; ACCESS_CONTROL then needs the check digits of the document
         * number, date of birth and date of expiry right, FULL also the composite check digit where the layout has one.
         */
        @JvmStatic
        fun of(factory: MRZDataFactory<out TDData>): MRZValidator = MRZValidator { zone, validation ->
            if (validation == MRZValidation.NO_VALIDATION) {
                true
            } else if (!factory.canCreate(zone)) {
                false
            } else {
                val data = factory.create(zone)
                val accessKeyCorrect = data.isDocumentNumberCheckDigitCorrect && data.isDateOfBirthCheckDigitCorrect &&
                        data.isDateOfExpiryCheckDigitCorrect
                accessKeyCorrect && (validation == MRZValidation.ACCESS_CONTROL || when (data) {
                    is TD1Data -> data.isCompositeCheckDigitCorrect
                    is TD2Data -> data.isCompositeCheckDigitCorrect
                    is TD3Data -> data.isCompositeCheckDigitCorrect
                    else -> true
                })
            }
        }
    }
}
