/*
 * Gathers the parsed data groups of a machine-readable travel document, which the caller assigns
 * to the public fields, into one ICAODocumentContent. buildContent reads the groups in a fixed
 * order (COM, DG1, DG2, DG7, DG11, DG12) and feeds them all into one shared builder. Later groups
 * can therefore overwrite earlier values, as DG11 does for the personal number and the holder's
 * name. Each group after COM is read inside its own try, so a failure is logged, keeps the values
 * already set and lets later groups run. The builder outlives a call, so repeated calls start from
 * whatever was set before.
 */
package unnamed

import java.util.ArrayList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.Level

import nl.galtatia.mrtd.model.ICAODocumentContent
import nl.galtatia.mrtd.model.ICAODocumentContentBuilder
import nl.galtatia.mrtd.model.Image

class DocumentContentAssembler {
    /**
     * Each data-group field is optional, and a null field makes buildContent skip that group
     * entirely.
     */
    @JvmField
    var mrzData: MrzFile? = null
    @JvmField
    var comData: ComFile? = null
    @JvmField
    var faceData: FaceImageFile? = null
    @JvmField
    var signatureImages: SignatureImageFile? = null
    @JvmField
    var additionalDetails: PersonalDetailsFile? = null
    @JvmField
    var additionalDocumentData: DocumentDetailsFile? = null
    /**
     * Created once per assembler and never reset, so values from an earlier buildContent call stay
     * unless overwritten; only face and signature images are cleared explicitly.
     */
    private val contentBuilder = ICAODocumentContentBuilder()
    /**
     * Parses eight-digit dates such as 19850312 for the DG11 birth date and the DG12 issue date.
     */
    private val dateFormat = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT)

    fun buildContent(): ICAODocumentContent {
        comData?.let { com ->
            var dgList = DataGroupLists.getTagList(DocumentStandard.ICAO_MRTD, com)
            // Prefer the sorted list of tags if available
            DataGroupLists.sortedTagKeys(null).let {
                // A non-empty sorted list replaces the list read from COM, and an empty one leaves
                // it unchanged.
                if (it.isNotEmpty()) dgList = it
            }

            // The !! throws if no list was found, and because the COM block has no try, that
            // exception leaves buildContent.
            contentBuilder.withDataGroupNumbers(dgList!!)
            contentBuilder.withLdsVersion(com.ldsVersion())
            contentBuilder.withUnicodeVersion(com.unicodeVersion())
        }
        mrzData?.let { dg ->
            try {
                // One try spans the whole builder chain, so an exception midway keeps the setters
                // already applied and skips the rest, such as the MRZ string.
                val mrz = dg.mrzInfo
                val dobparsed = DocumentContentUtils.formatDate(mrz.dateOfBirth, Date())
                // The same trimmed identifiers feed the MRZ fields, the plain identifier fields
                // and the holder name, which is joined as "primary, secondary", e.g. DOE, JOHN.
                val primaryIdentifier = DocumentContentUtils.trimAndCollapse(mrz.primaryIdentifier, true)
                val secondaryIdentifier = DocumentContentUtils.trimAndCollapse(mrz.secondaryIdentifier, true)
                contentBuilder.withMrzPrimaryIdentifier(primaryIdentifier)
                    .withMrzSecondaryIdentifier(secondaryIdentifier).withPrimaryIdentifier(primaryIdentifier)
                    .withSecondaryIdentifier(secondaryIdentifier).withNameOfHolder("$primaryIdentifier, $secondaryIdentifier")
                    .withDateOfBirth(mrz.dateOfBirth).withInterpretedDateOfBirth(dobparsed)
                    .withInterpretedNationality(MrzRecord.normalizeCode(mrz.nationality, 3)?.let { country ->
                        (try {
                            // A failed lookup is logged and the normalized code itself is used,
                            // while a null code yields an empty string; the country's nationality
                            // text is preferred over its name.
                            CountryCodes.getInstance(country)
                        } catch (e: Exception) {
                            DocumentContentUtils.logger.log(Level.WARNING, "Unexpected exception", e)
                            null
                        })?.let {
                            it.nationality ?: it.name
                        } ?: country
                    } ?: "")
                    .withGender( // Convert MRZGender
                        when (MrzRecord.parseGender(mrz.genderCode)) {
                            MrzGender.MALE -> ICAODocumentContent.Gender.MALE
                            MrzGender.FEMALE -> ICAODocumentContent.Gender.FEMALE
                            MrzGender.UNSPECIFIED -> ICAODocumentContent.Gender.UNSPECIFIED
                            MrzGender.UNKNOWN -> ICAODocumentContent.Gender.UNKNOWN
                            else -> ICAODocumentContent.Gender.UNKNOWN
                        }
                    )
                    .withDocumentCode(mrz.documentCode)
                    .withPersonalNumber(mrz.personalNumber())
                    .withDocumentNumber(mrz.documentNumber)
                    .withIssuingCountry(MrzRecord.normalizeCode(mrz.issuingState, 3))
                    .withInterpretedIssuingCountry(MrzRecord.normalizeCode(mrz.issuingState, 3)?.let { country ->
                        (try {
                            // The issuing country uses only the country name and falls back to the
                            // code when the lookup throws or gives no name.
                            CountryCodes.getInstance(country)
                        } catch (e: Exception) {
                            DocumentContentUtils.logger.log(Level.WARNING, "Unexpected exception", e)
                            null
                        })?.name ?: country
                    } ?: "")
                    .withDateOfExpiry(mrz.dateOfExpiry)
                    .withInterpretedDateOfExpiry(DocumentContentUtils.fixBirthDate(mrz.dateOfExpiry, Date(), dobparsed))
                    .withNationality(MrzRecord.normalizeCode(mrz.nationality, 3))
                    .withInterpretedNationality(MrzRecord.normalizeCode(mrz.nationality, 3)?.let { country ->
                        (try {
                            CountryCodes.getInstance(country)
                        } catch (e: Exception) {
                            DocumentContentUtils.logger.log(Level.WARNING, "Unexpected exception", e)
                            null
                        })?.let {
                            it.nationality ?: it.name
                        } ?: country
                    } ?: "")
                    .withOptionalData(when (mrz.documentType.code) {
                        1 -> {
                            MrzOptionalDataField.OPTIONAL_DATA_TD1
                        }
                        2 -> {
                            MrzOptionalDataField.OPTIONAL_DATA_TD2
                        }
                        3 -> {
                            MrzOptionalDataField.OPTIONAL_DATA_TD3
                        }
                        4 -> {
                            MrzOptionalDataField.OPTIONAL_DATA_MRVA
                        }
                        5 -> {
                            MrzOptionalDataField.OPTIONAL_DATA_MRVB
                        }
                        else -> {
                            null
                        }
                    }?.let { info ->
                        mrz.toString().split("\n")[info.line].let {
                            // An index past the text throws and is caught below, leaving
                            // optionalData2 and the MRZ string unset.
                            it.substring(info.offset, info.offset + info.length)
                        }
                    }).withOptionalData2(when (mrz.documentType.code) {
                        // Only type code 1 has a second optional field.
                        1 -> {
                            MrzOptionalDataField.OPTIONAL_DATA2_TD1
                        }
                        else -> {
                            null
                        }
                    }?.let { info ->
                        mrz.toString().split("\n")[info.line].let {
                            it.substring(info.offset, info.offset + info.length)
                        }
                    }).withMrzString(mrz.toString().replace("\n", ""))
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG1", e)
            }
        }
        faceData?.let { dg ->
            try {
                // A null record list is replaced on the file object itself before it is copied.
                if (dg.records == null) {
                    dg.records = ArrayList()
                }
                val records = ArrayList(dg.records)
                if (records.isEmpty()) {
                    logger.info("No records found in EF.DG2")
                } else {
                    if (records.size != 1) {
                        logger.info("Found ${records.size} records in EF.DG2")
                    }

                    // Clearing happens only when records exist, so an empty DG2 keeps the face
                    // images from a previous call.
                    contentBuilder.clearFaceImages()
                    for (r in records) {
                        // Records of any other type are skipped without a log entry.
                        if (r is FaceInfoRecord) {
                            for (faceImage in DocumentContentUtils.toFaceImages(r)) {
                                contentBuilder.withFaceImage(faceImage)
                            }
                        } else if (r is FaceImageRecord) {
                            for (faceImage in DocumentContentUtils.toFaceImagesFromDevice(r)) {
                                contentBuilder.withFaceImage(faceImage)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG2", e)
            }
        }

        signatureImages?.let { dg ->
            try {
                val records = ArrayList(dg.images)
                if (records.isEmpty()) {
                    logger.info("No images in EF.DG7")
                } else {
                    // As with DG2, an empty image list keeps the earlier signature images.
                    contentBuilder.clearSignatureImages()
                    for (r in records) {
                        contentBuilder.withSignatureImage(
                            Image(
                            r.width,
                            r.height,
                            r.mimeType,
                            r.imageStream()
                        )
                        )
                    }
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG7", e)
            }
        }

        additionalDetails?.let { dg ->
            try {
                // Runs after DG1, so a non-empty DG11 personal number replaces the MRZ one, while
                // an empty one keeps it.
                dg.personalNumber?.let { if (it.isNotEmpty()) contentBuilder.withPersonalNumber(it) }
                dg.custodian?.let { contentBuilder.withCustodian(it) }
                // The second argument joins the MRZ identifiers as primary<<secondary, e.g. DOE
                // and JOHN give DOE<<JOHN, or just DOE with no secondary; both arguments are null
                // without DG1.
                dg.fullName?.let { parseNameIdentifiers(mrzData?.let { dg1 -> dg1.mrzInfo.primaryIdentifier }, mrzData?.let { dg1 -> dg1.mrzInfo.let { mrz -> "${mrz.primaryIdentifier}${mrz.secondaryIdentifier?.let {"<<$it"} ?: ""}" } }, it) }
                dg.fullDateOfBirth?.let { full ->
                    if (full.isNotEmpty()) {
                        // The inner try lets an unparsable date be logged without skipping the
                        // remaining DG11 fields.
                        try {
                            dateFormat.parse(full)?.let { date ->
                                contentBuilder.withFullDateOfBirth(date)
                            }
                        } catch (e: Exception) {
                            logger.log(Level.WARNING, "Unable to parse full date of birth $full", e)
                        }
                    }
                }
                // Copied into a new list and passed on only when non-empty.
                dg.otherNames?.let { other ->
                    (ArrayList(other)).let { newlist ->
                        if (newlist.isNotEmpty()) {
                            contentBuilder.withOtherNames(newlist)
                        }
                    }
                }
                dg.permanentAddress?.let { addresses ->
                    if (addresses.isNotEmpty())
                        contentBuilder.withPermanentAddress(addresses)
                }
                dg.placeOfBirth?.let { setOfBirths ->
                    if (setOfBirths.isNotEmpty())
                        contentBuilder.withPlaceOfBirth(setOfBirths)
                }
                dg.profession?.let { contentBuilder.withProfession(it) }
                dg.telephone?.let { contentBuilder.withTelephone(it) }
                dg.title?.let { contentBuilder.withTitle(it) }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG11", e)
            }
        }
        additionalDocumentData?.let { dg ->
            try {
                dg.dateOfIssue?.let { doi ->
                    contentBuilder.withDateOfIssue(doi)
                    try {
                        // A parsed date also gets an interpreted form, built by passing a
                        // dd.MM.yyyy format to formatOrInput.
                        dateFormat.parse(doi)?.let { date ->
                            contentBuilder.withDateOfIssue(doi)
                                .withInterpretedDateOfIssue(DocumentContentUtils.formatOrInput(null, java.text.SimpleDateFormat("dd.MM.yyyy", Locale.ROOT), date))
                        }
                    } catch (e: Exception) {
                        logger.log(Level.WARNING, "Unable to parse full date of issue $doi", e)
                    }
                }
                dg.issuingAuthority?.let { contentBuilder.withIssuingAuthority(it) }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Unexpected exception during interpretation of EF.DG12", e)
            }
        }

        return contentBuilder.build()
    }

    /**
     * Called only from the DG11 step after DG1, so its holder name replaces the one built from the
     * MRZ. A name without '<' is kept as plain text; otherwise identifiers are derived only when
     * the MRZ gives no usable secondary part.
     */
    private fun parseNameIdentifiers(mrzPrimary: String?, mrzSecondary: String?, fullName: String) {
        if (!fullName.contains("<")) {
            // Just put this in the nameOfHolder field
            contentBuilder.withNameOfHolder(fullName)
        } else {
            // Builds the MRZ form of the primary identifier, e.g. "van der berg" becomes
            // VAN<DER<BERG; with no DG1 it is empty, so every name starts with it.
            val mrzVariant = mrzPrimary.orEmpty().uppercase(Locale.getDefault()).replace(", ", "  ").trim { it <= ' ' }.replace(" ", "<")
            var primaryIdentifier: String?
            var secondaryIdentifier: String?

            contentBuilder.withNameOfHolder(DocumentContentUtils.trimAndCollapse(fullName, false))

            // mrzSecondary is the joined DOE<<JOHN string, so it contains '<' whenever DG1 has a
            // secondary identifier. The branch runs only with no DG1, or with no secondary and a
            // '<'-free primary that the DG11 name starts with.
            if (mrzSecondary == null || (!mrzSecondary.contains("<") && fullName.startsWith(mrzVariant))) {
                // MRZ names work, and the DG11 fullname is derived from the MRZ names. Set primary and secondary identifiers from those too.
                val seg = fullName.split("<<").indexOfLast { it.isNotEmpty() }.let { if (it >=0) fullName.split("<<").take(it + 1) else emptyList() }

                // seg keeps the '<<' segments up to the last non-empty one, e.g. DOE<<JOHN<< gives
                // [DOE, JOHN]. If all segments are empty, seg[0] throws and the DG11 catch skips
                // the fields after the name.
                primaryIdentifier = DocumentContentUtils.trimAndCollapse(seg[0], true)!!
                // The secondary identifier is the raw name after the primary's length, e.g.
                // <<JOHN<< for DOE, then trimmed and collapsed.
                secondaryIdentifier = DocumentContentUtils.trimAndCollapse(fullName.substring(primaryIdentifier.length), true)

                contentBuilder.withPrimaryIdentifier(primaryIdentifier).withSecondaryIdentifier(secondaryIdentifier)
            }
        }
    }

    companion object {
        /**
         * Used for section warnings and date parse failures; DG1 country lookup failures log
         * through DocumentContentUtils.logger instead.
         */
        private val logger = java.util.logging.Logger.getLogger("nl.galtatia.mrtd")
    }
}
