/*
 * Turns whichever data-group fields have been set into an EDLDocumentContent through one builder
 * field. buildContent reads them in a fixed order: dataGroupInfo, mrz (DG1), signatureImage (DG5),
 * dataGroup6, additionalDetails (DG11) and securityInfo (DG12). Fields left null are skipped. Each
 * of the last five runs in its own try block, so an exception in one is logged and the later ones
 * still reach the builder. The builder's category, signature-image and face-image lists are
 * cleared before they are refilled.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import nl.galtatia.mrtd.model.CategoryInfo
import nl.galtatia.mrtd.model.DocumentContentBuilder
import nl.galtatia.mrtd.model.EDLDocumentContent
import nl.galtatia.mrtd.model.EDLDocumentContentBuilder
import nl.galtatia.mrtd.model.Image

class DocumentInterpreter {
    /**
     * Kept for the life of the instance, so every buildContent call writes into the same builder
     * and then builds from it.
     */
    private val documentBuilder = EDLDocumentContentBuilder()
    /**
     * Every data-group field is optional; callers set the ones they have before calling
     * buildContent, which skips the null ones.
     */
    @JvmField var dataGroupInfo: ComDataGroup? = null
    @JvmField var additionalDetails: PersonalDetailsDataGroup? = null
    @JvmField var dataGroup6: FaceDataGroup? = null
    @JvmField var mrz: HolderDataGroup? = null
    @JvmField var signatureImage: SignatureImageDataGroup? = null
    @JvmField var securityInfo: SaiDataGroup? = null

    fun buildContent(): EDLDocumentContent {
        dataGroupInfo?.let {
            documentBuilder.withDataGroupNumbers(it.getDataGroupNumbers()).withLdsVersion(it.getLdsVersion())
        }
        mrz?.let {
            try {
                // Dates of issue and expiry are parsed with the ddMMyyyy pattern. A string that
                // fails to parse is logged and leaves its Date null, while the raw text still goes
                // through reverseDateParts.
                val dateOfBirthFormat = SimpleDateFormat("ddMMyyyy", Locale.ROOT)
                val bacDateFormat = SimpleDateFormat("yyyyMMdd", Locale.ROOT)
                val displayDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)
                val mrzInfo = it.mrzFile

                val dateOfIssue = mrzInfo.dateOfIssue
                var dateOfIssueDate: Date? = null
                try {
                    dateOfIssueDate = dateOfBirthFormat.parse(dateOfIssue)
                } catch (e: ParseException) {
                    logger.log(Level.WARNING, "Parse error in date of issue", e)
                }
                val dateOfIssueWrong = InterpretationUtils.reverseDateParts(dateOfIssue)

                val dateOfExpiry = mrzInfo.dateOfExpiry
                var dateOfExpiryDate: Date? = null
                try {
                    dateOfExpiryDate = dateOfBirthFormat.parse(dateOfExpiry)
                } catch (e: ParseException) {
                    logger.log(Level.WARNING, "Parse error in date of expiry", e)
                }
                val dateOfExpiryWrong = InterpretationUtils.reverseDateParts(dateOfExpiry)

                var primaryIdentifier = mrzInfo.primaryIdentifier
                // Filler '<' characters become spaces and the edges are trimmed, so "AB<<" becomes
                // "AB".
                primaryIdentifier = primaryIdentifier.replace("<", " ")
                primaryIdentifier = primaryIdentifier.trim { ch -> ch <= ' ' }
                documentBuilder.withPrimaryIdentifier(primaryIdentifier)

                var secondaryIdentifier = mrzInfo.secondaryIdentifier
                secondaryIdentifier = secondaryIdentifier.replace("<", " ")
                secondaryIdentifier = secondaryIdentifier.trim { ch -> ch <= ' ' }
                // The holder name joins the two cleaned identifiers as primary, comma, secondary,
                // giving "A, B" for identifiers A and B.
                documentBuilder.withSecondaryIdentifier(secondaryIdentifier).withNameOfHolder(
                        "" + primaryIdentifier
                                + ", " + secondaryIdentifier
                ).withDateOfBirth(InterpretationUtils.formatOrInput("", bacDateFormat, mrzInfo.dateOfBirth))
                        .withFullDateOfBirth(mrzInfo.dateOfBirth).withInterpretedDateOfBirth(
                                InterpretationUtils.formatOrInput("", displayDateFormat, mrzInfo.dateOfBirth)
                        ).withDocumentNumber(mrzInfo.documentNumber).withIssuingCountry(mrzInfo.issuingCountry).withInterpretedIssuingCountry(
                                mrzInfo.issuingCountry?.let { isoCountryCode ->
                                    try {
                                        // If the lookup yields no name or throws, the raw code is
                                        // used instead; a null country gives an empty string.
                                        CountryLookup.getInstance(isoCountryCode)?.name ?: isoCountryCode
                                    } catch (e: Exception) {
                                        InterpretationUtils.logger.log(Level.WARNING, "Unexpected exception", e)
                                        isoCountryCode
                                    }
                                } ?: ""
                        )
                        .withDateOfIssue(dateOfIssueWrong).withFullDateOfIssue(dateOfIssueDate)
                        .withInterpretedDateOfIssue(InterpretationUtils.formatOrInput("", displayDateFormat, dateOfIssueDate))
                        .withDateOfExpiry(dateOfExpiryWrong).withFullDateOfExpiry(dateOfExpiryDate)
                        .withInterpretedDateOfExpiry(InterpretationUtils.formatOrInput("", displayDateFormat, dateOfExpiryDate))
                        .withIssuingAuthority(mrzInfo.issuingAuthority).withPlaceOfBirth(mrzInfo.placeOfBirth).withPlaceOfBirthAlt(mrzInfo.placeOfBirth)

                // The categories are copied into a new list, and clearCategories is called on the
                // builder before the loop adds one CategoryInfo for each entry.
                val categories = ArrayList<LicenceCategory>()
                categories.addAll(it.categories)
                documentBuilder.clearCategories()
                for (category in categories) {
                    val code = category.code.toString()
                    val issued = category.dateOfIssue
                    var issueDate: Date? = null
                    try {
                        // A null or empty date is never parsed and leaves the Date null, so no
                        // parse warning is logged for it.
                        if (issued != null && issued.isNotEmpty()) {
                            issueDate = dateOfBirthFormat.parse(issued)
                        }
                    } catch (e: ParseException) {
                        logger.log(Level.WARNING, "Parse error in date of issue", e)
                    }
                    val issuedWrong = InterpretationUtils.reverseDateParts(issued)
                    val expires = category.dateOfExpiry
                    var expiryDate: Date? = null
                    try {
                        if (expires != null && expires.isNotEmpty()) {
                            expiryDate = dateOfBirthFormat.parse(expires)
                        }
                    } catch (e: ParseException) {
                        logger.log(Level.WARNING, "Parse error in date of expiry", e)
                    }
                    val expiresWrong = InterpretationUtils.reverseDateParts(expires)
                    // A label is formatted only when parsing produced a date; otherwise it stays
                    // empty.
                    val issuedLabel = if (issueDate == null) "" else InterpretationUtils.formatOrInput("", displayDateFormat, issueDate)
                    val expiresLabel = if (expiryDate == null) "" else InterpretationUtils.formatOrInput("", displayDateFormat, expiryDate)
                    val info = CategoryInfo(
                            code,
                            issuedWrong,
                            issueDate,
                            issuedLabel,
                            expiresWrong,
                            expiryDate,
                            expiresLabel
                    )
                    documentBuilder.withCategory(info)
                }
            } catch (e: Exception) {
                // Any other failure stops the rest of this group, including categories not yet
                // added, but the later groups still run.
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG1", e)
            }
        }
        signatureImage?.let {
            try {
                // The image is built from the raw data and mime type, and the builder's signature
                // images are cleared before this one is added.
                val image = Image(0, 0, it.mimeType, ByteArrayInputStream(it.imageData))
                documentBuilder.clearSignatureImages().withSignatureImage(image)
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG5", e)
            }
        }
        dataGroup6?.let { dg6 ->
            try {
                // A null records list is replaced on dg6 itself with an empty list, so the filter
                // below always has a list to work on.
                if (dg6.records == null) {
                    dg6.records = ArrayList()
                }
                val records = dg6.records
                val faceRecords = records.filterIsInstance<FaceInfoRecord>()
                // With no face records the builder's face images are left untouched; with several,
                // one info line is logged and all of them are added.
                if (faceRecords.isEmpty()) {
                    logger.info("No face infos in EF.DG6")
                } else {
                    if (faceRecords.size != 1) {
                        logger.info("Found " + faceRecords.size + " face infos in EF.DG6")
                    }
                    documentBuilder.clearFaceImages()
                    for (faceInfo in faceRecords) {
                        // One face record may expand to several images through
                        // InterpretationUtils.toFaceImages.
                        for (faceImage in InterpretationUtils.toFaceImages(faceInfo)) {
                            documentBuilder.withFaceImage(faceImage)
                        }
                    }
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG6", e)
            }
        }
        additionalDetails?.let {
            try {
                // Missing tags are reported as "NOT FOUND"; tags present without a value are skipped.
                val personalNumber = if (it.tagValues.containsKey(0x80)) it.tagValues[0x80] else "NOT FOUND"
                // personalNumber is null only when key 0x80 is present and mapped to null.
                if (personalNumber != null) {
                    documentBuilder.withPersonalNumber(personalNumber)
                }
                // This section runs after the DG1 section, so this birth place reaches
                // withPlaceOfBirth after the DG1 one does.
                val birthPlace = if (it.tagValues.containsKey(0x87)) it.tagValues[0x87] else "NOT FOUND"
                if (birthPlace != null) {
                    documentBuilder.withPlaceOfBirth(birthPlace)
                }
                val birthCountry = if (it.tagValues.containsKey(0x88)) it.tagValues[0x88] else "NOT FOUND"
                if (birthCountry != null) {
                    documentBuilder.withCountryOfBirth(birthCountry)
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG11", e)
            }
        }
        securityInfo?.let {
            try {
                // The source and method descriptions from securityInfo go to the builder as the
                // SAI string and the SAI type.
                documentBuilder.withSaiString(it.describeSource()).withSaiType(it.describeMethod())
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG12", e)
            }
        }
        // Builds from the builder's state once every section has run, even if each section failed
        // or was skipped.
        return documentBuilder.build()
    }

    companion object {
        /**
         * One logger shared by all instances; the country-lookup fallback logs through
         * InterpretationUtils.logger instead.
         */
        private val logger = Logger.getLogger("nl.galtatia.mrtd")
    }
}
