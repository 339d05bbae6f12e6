/*
 * Turns values read from a document into analytics model objects, using stateless functions on the
 * companion. getDgResult classifies one data group by its number, using a per-document-type table
 * of file tags. compareCharMatches produces the per-character match string that buildDG12 stores.
 * The buildEF* functions always return a record, while each buildDG* returns null when
 * hideSecurityDataFromResult is true, so callers get either a full record or nothing for those
 * groups. The two extension functions turn a read option into a priority and a call record into an
 * NfcMetric.
 */
package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import nl.galtatia.analytics.models.AnalyticsImage
import nl.galtatia.analytics.models.DgResult
import nl.galtatia.analytics.models.DocumentEFCom
import nl.galtatia.analytics.models.DocumentEFSod
import nl.galtatia.analytics.models.EdlDocumentDG1
import nl.galtatia.analytics.models.EdlDocumentDG11
import nl.galtatia.analytics.models.EdlDocumentDG12
import nl.galtatia.analytics.models.EdlDocumentDG6
import nl.galtatia.analytics.models.GenderType
import nl.galtatia.analytics.models.NfcDocument
import nl.galtatia.analytics.models.NfcMetric
import nl.galtatia.analytics.models.NfcOperation
import nl.galtatia.analytics.models.NfcStatusCodeCountsType
import nl.galtatia.analytics.utils.AnalyticsUtils
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder

internal abstract class ServiceDeviceProperties {
    companion object {
        /**
         * The order of checks matters. A number missing from tagsPresent is NOT_PRESENT even if
         * data exists, and stored data takes precedence over read tags. Without tagsRead, a
         * present group with no data is PRESENT_FAILED. Example: PASSPORT, number 2, tagsPresent
         * [1, 2], no data, and tagsRead holding only 0x61 gives tag 0x75, which is not in
         * tagsRead, so the result is PRESENT_NOT_READ. A null tagsPresent returns null.
         */
        fun getDgResult(
            dataGroups: Map<Int, String?>,
            documentType: NfcDocument.DocumentType?,
            number: Int,
            tagsPresent: List<Int>?,
            tagsRead: List<Short?>?,
        ): DgResult? {
            if (tagsPresent == null) {
                return null
            }
            val dataGroupData = dataGroups[number]

            // File tag of the data group with the given number
            val tag = when (documentType) {
                // Passport numbers 1 to 16 each map to a tag, and any other number yields a null
                // tag.
                NfcDocument.DocumentType.PASSPORT -> when (number) {
                    1 -> 0x61
                    2 -> 0x75
                    3 -> 0x63
                    4 -> 0x76
                    5 -> 0x65
                    6 -> 0x66
                    7 -> 0x67
                    8 -> 0x68
                    9 -> 0x69
                    10 -> 0x6a
                    11 -> 0x6b
                    12 -> 0x6c
                    13 -> 0x6d
                    14 -> 0x6e
                    15 -> 0x6f
                    16 -> 0x70
                    else -> null
                }

                // EDL numbers 1 to 14 use a separate table, so the same number can give a
                // different tag: 2 gives 0x6b here but 0x75 for PASSPORT.
                NfcDocument.DocumentType.EDL -> when (number) {
                    1 -> 0x61
                    2 -> 0x6b
                    3 -> 0x6c
                    4 -> 0x65
                    5 -> 0x67
                    6 -> 0x75
                    7 -> 0x63
                    8 -> 0x76
                    9 -> 0x70
                    10 -> 0x3f
                    11 -> 0x6d
                    12 -> 0x71
                    13 -> 0x6f
                    14 -> 0x6e
                    else -> null
                }

                // With no document type the tag is null. The result is converted to Short so it
                // can be compared with the Short entries of tagsRead.
                null -> null
            }?.toShort()

            return when {
                number !in tagsPresent -> DgResult.NOT_PRESENT
                dataGroupData != null -> DgResult.PRESENT_SUCCEEDED
                // A null tag is found in tagsRead only if that list holds a null entry.
                tagsRead != null && tag !in tagsRead -> DgResult.PRESENT_NOT_READ
                else -> DgResult.PRESENT_FAILED
            }
        }

        /**
         * Builds a match mask with one character per position: "1" where both strings agree and
         * "0" where they differ. Example: "ABC" and "ABD" give "110", and two empty strings give
         * an empty string.
         */
        fun compareCharMatches(charString1: String?, charString2: String?): String? {
            // Returns null for invalid input
            if (charString1 == null || charString2 == null || charString1.length != charString2.length) {
                return null
            }

            // Compares all characters in the char strings to see if there are any wrong ones.
            val matches = mutableListOf<String>()
            for (idx in charString1.indices) {
                matches.add(if (charString1[idx] == charString2[idx]) "1" else "0")
            }
            return matches.joinToString(separator = "")
        }

        /**
         * Parses an eight-digit day-month-year string strictly in UTC and returns a Calendar at
         * midnight UTC on that day, or null when parsing throws ParseException. Non-lenient mode
         * rejects impossible dates such as "31022001" instead of rolling them into March. A new
         * formatter is built on each call, so callers never share a SimpleDateFormat instance.
         */
        private fun parseDdMmYyyyDate(date: String): Calendar? {
            val timeZoneUtc = TimeZone.getTimeZone("UTC")
            // Locale.ROOT keeps parsing independent of the device locale.
            val sdf = SimpleDateFormat("ddMMyyyy", Locale.ROOT).apply {
                timeZone = timeZoneUtc
                isLenient = false
            }
            return try {
                Calendar.getInstance(timeZoneUtc).apply {
                    isLenient = false
                    val parsedDate = sdf.parse(date)
                    time = parsedDate
                }
            } catch (parseEx: ParseException) {
                null
            }
        }


        /**
         * Passes the version and unicode version through and joins the tags with commas and no
         * spaces, in list order. An empty tag list becomes an empty string.
         */
        fun buildEFCom(efcomData: EfComSource): DocumentEFCom {
            val ldsVersion = efcomData.version()
            val tagsPresent = efcomData.tags()
            val tagsPresentString = tagsPresent.joinToString(",")
            val unicodeVersion = efcomData.unicodeVersion()
            return DocumentEFCom(ldsVersion, tagsPresentString, unicodeVersion)
        }

        /**
         * Unlike the DG builders, this always returns a record, and hideSecurityDataFromResult
         * only blanks the last field, the Base64 of the encoded object. The first value is the
         * digest algorithm of the security object parsed from signedData and the second is the
         * signature algorithm of signedData. The third is the Base64 certificate or null, and the
         * fourth is the ldsVersion from versionInfo, which is null when versionInfo is absent.
         */
        fun buildEFSod(
            sodData: GetKeyPinLengthListener,
            hideSecurityDataFromResult: Boolean,
        ): DocumentEFSod {
            val ldsVersion = GetKeyPinLengthListener.getDigestAlgorithm(
                GetKeyPinLengthListener.getLdsSecurityObject(sodData.signedData),
            )
            val unicodeVersion = SignedDataUtils.getSignatureAlgorithm(sodData.signedData)
            val certificateEncoded = sodData.certificate()?.encoded?.let { AnalyticsUtils.toBase64String(it) }
            val securityProtocol = GetKeyPinLengthListener.getLdsSecurityObject(sodData.signedData).versionInfo?.ldsVersion
            val sod = if (!hideSecurityDataFromResult) {
                sodData.encoded()?.let { AnalyticsUtils.toBase64String(it) }
            } else null
            return DocumentEFSod(
                ldsVersion,
                unicodeVersion,
                certificateEncoded,
                securityProtocol,
                sod,
            )
        }


        /**
         * Returns null when data is hidden. Dates become epoch milliseconds at UTC midnight:
         * birthDate "15061990" gives the millis of 15 June 1990 00:00 UTC. An absent or
         * unparseable date becomes null, and every MRZ-derived value is null when mrzFile is null.
         */
        fun buildDG1(
            requestData: DocumentRecord,
            hideSecurityDataFromResult: Boolean,
        ): EdlDocumentDG1? {
            if (hideSecurityDataFromResult) {
                return null
            }

            val nationality = requestData.ldsVersion
            val mrz = requestData.mrzFile
            val documentCode = mrz?.documentCode
            val dateOfBirthEpoch = mrz?.birthDate?.let { parseDdMmYyyyDate(it) }?.timeInMillis
            val expirationDateEpoch = mrz?.expiryDate?.let { parseDdMmYyyyDate(it) }?.timeInMillis
            val surname = AnalyticsUtils.getFieldInfo(mrz?.surname, hasCheckDigit = null)
            val optionalData1 = AnalyticsUtils.getFieldInfo(mrz?.optionalData1, hasCheckDigit = null)
            val optionalData2 = mrz?.optionalData2
            val documentNumber = AnalyticsUtils.getFieldInfo(mrz?.documentNumber, hasCheckDigit = null)
            // The year is read from a UTC calendar, so it agrees with the UTC-based epoch values
            // above rather than with the device time zone.
            val yearOfBirth = mrz?.birthDateValue?.let {
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                    time = it
                }.get(Calendar.YEAR)
            }


            return EdlDocumentDG1(
                nationality,
                documentCode,
                dateOfBirthEpoch,
                expirationDateEpoch,
                surname,
                optionalData1,
                optionalData2,
                documentNumber,
                yearOfBirth
            )
        }

        /**
         * Returns null when data is hidden. Otherwise it collects image metadata from every
         * MrzFrameAccumulator among the records, skipping other record types, null image lists and
         * null images. With no matching records the DG6 holds an empty list.
         */
        fun buildDG6(
            requestData: ImageProvider,
            hideSecurityDataFromResult: Boolean,
        ): EdlDocumentDG6? {
            if (hideSecurityDataFromResult) {
                return null
            }
            // Replaces a null records list with an empty one on the input object itself, so later
            // readers of requestData see a non-null list.
            if (requestData.records == null) {
                requestData.records = ArrayList()
            }

            // Convert the image records to a list of AnalyticsImage
            val images = ArrayList(requestData.records)
                .filterIsInstance<MrzFrameAccumulator>()
                .flatMap { listener ->
                    (listener.imageInfos() ?: emptyList()).filterNotNull().map { image ->
                        AnalyticsImage(
                            image.id,
                            image.type,
                            image.mimeType,
                            image.size.toInt(),
                            image.width,
                            image.height,
                        )
                    }
                }

            return EdlDocumentDG6(images)
        }

        /**
         * Returns null when data is hidden. Each field is looked up by its integer key (128 to
         * 135) in a sorted copy of dataGroups. A missing key passes null to getFieldInfo, or, for
         * the gender key, yields NOT_PRESENT.
         */
        fun buildDG11(
            datagroupData: DataGroupSource,
            hideSecurityDataFromResult: Boolean,
        ): EdlDocumentDG11? {
            if (hideSecurityDataFromResult) {
                return null
            }
            val personalNumber = TreeMap(datagroupData.dataGroups)[128]

            // Eleven-check on the (zero padded) nine digit personal number
            var hasCheckDigit = false
            if (personalNumber != null) {
                // The trim removes every leading and trailing character up to and including the
                // space, so control characters go as well as blanks.
                var number = personalNumber.trim { it <= ' ' }
                if (number.length in 8..9) {
                    // An eight-digit value is padded to nine, so "12345678" becomes "012345678".
                    // Any other length skips the check and leaves hasCheckDigit false.
                    if (number.length == 8) {
                        number = "0$number"
                    }
                    // toLongOrNull rejects values that are not numbers before any digit is read.
                    if (number.toLongOrNull() != null) {
                        var sum = 0
                        // Weights 9 down to 2 apply to the first eight digits, and the ninth digit
                        // is subtracted. Example: "111222333" gives 9+8+7+12+10+8+9+6 = 69, and 69
                        // - 3 = 66, which is divisible by 11, so hasCheckDigit becomes true.
                        for (i in 0 until 8) {
                            sum += (9 - i) * Character.getNumericValue(number[i])
                        }
                        if ((sum - Character.getNumericValue(number[8])) % 11 == 0) {
                            hasCheckDigit = true
                        }
                    }
                }
            }


            // The untrimmed original value is passed on; only the check result comes from the
            // normalized copy.
            val nominalPersonalNumber =
                AnalyticsUtils.getFieldInfo(personalNumber, checkDigit = null, hasCheckDigit = hasCheckDigit)
            val otherNames = AnalyticsUtils.getFieldInfo(TreeMap(datagroupData.dataGroups)[134], hasCheckDigit = null)
            val lieuOfBirth = AnalyticsUtils.getFieldInfo(TreeMap(datagroupData.dataGroups)[132], hasCheckDigit = null)
            // Matching is case-insensitive through uppercase in Locale.ROOT, so "m" counts as
            // SPECIFIED. Any other text, including an empty string, is NONSTANDARD.
            val gender = when (TreeMap(datagroupData.dataGroups)[130]?.uppercase(Locale.ROOT)) {
                null -> GenderType.NOT_PRESENT
                "M", "F" -> GenderType.SPECIFIED
                "U" -> GenderType.UNSPECIFIED
                else -> GenderType.NONSTANDARD
            }
            val timeOfBirth = AnalyticsUtils.getFieldInfo(TreeMap(datagroupData.dataGroups)[133], hasCheckDigit = null)
            val permanentAddress =
                AnalyticsUtils.getFieldInfo(TreeMap(datagroupData.dataGroups)[129], hasCheckDigit = null)
            val telephone = AnalyticsUtils.getFieldInfo(TreeMap(datagroupData.dataGroups)[135], hasCheckDigit = null)

            return EdlDocumentDG11(
                nominalPersonalNumber,
                otherNames,
                lieuOfBirth,
                gender,
                timeOfBirth,
                permanentAddress,
                telephone,
            )
        }

        /**
         * Returns null when data is hidden. Compares dg12Input character by character with the
         * part of describeSource() before the first ": ", or with the whole text if it has no such
         * separator. Example: "ABCD: x" against "ABXD" gives "1101". A null input or a length
         * mismatch gives a record whose match string is null.
         */
        fun buildDG12(
            keyData: KeyDescriptor,
            dg12Input: String?,
            hideSecurityDataFromResult: Boolean,
        ): EdlDocumentDG12? {
            if (hideSecurityDataFromResult) {
                return null
            }
            val publicKey = keyData.describeSource().split(": ").first()
            val matchesString = compareCharMatches(publicKey, dg12Input)

            return EdlDocumentDG12(matchesString)
        }

        /**
         * Unlike buildEFCom, this drops null tags and sorts the rest ascending before joining, so
         * tags [3, null, 1] give "1,3". The unicode version is always null here.
         */
        fun buildEFComFromInitiation(initiationData: InitiationType): DocumentEFCom {
            val ldsVersion = initiationData.describe()
            val tagsPresent = initiationData.tags.filterNotNull().sorted()
            val tagsPresentString = tagsPresent.joinToString(",")

            return DocumentEFCom(ldsVersion, tagsPresentString, null)
        }


        /**
         * The two single-method options map directly. Any other option picks an order from
         * documentNFC: PACE first when true and BAC first when false.
         */
        fun MRTDReadRequestBuilder.AccessControlOption.toAccessControlPriority(
            documentNFC: Boolean,
        ): NfcOperation.AccessControlPriority {
            return when (this) {
                MRTDReadRequestBuilder.AccessControlOption.BAC_ONLY -> NfcOperation.AccessControlPriority.BAC
                MRTDReadRequestBuilder.AccessControlOption.PACE_ONLY -> NfcOperation.AccessControlPriority.PACE
                else -> if (documentNFC) {
                    NfcOperation.AccessControlPriority.PACE_BAC
                } else {
                    NfcOperation.AccessControlPriority.BAC_PACE
                }
            }
        }

        /**
         * A null entries list gives an empty count list. Masking with 0xFFFF keeps the low 16 bits
         * as a non-negative Int, so a raw code whose Int form is -28672 is stored as 36864. The
         * three millisecond values are narrowed with toInt.
         */
        fun AttestationCall.buildNfcMetric(): NfcMetric {
            val nfcStatusCodeCounts = this.entries?.map {
                NfcStatusCodeCountsType(
                    it.rawCode.toInt() and 0xFFFF,
                    it.flags,
                )
            } ?: emptyList()
            return NfcMetric(
                this.errorCode,
                this.startTimeMs.toInt(),
                this.endTimeMs.toInt(),
                this.timestampMs.toInt(),
                this.statusCode,
                this.retryCount,
                when (this.attestation) {
                    // READING is reported as SUCCESS, and a null attestation leaves the reader
                    // status null.
                    ChipReadStatus.INIT -> NfcMetric.ReaderStatus.INIT
                    ChipReadStatus.READING -> NfcMetric.ReaderStatus.SUCCESS
                    ChipReadStatus.FAILED_CAN_CONTINUE -> NfcMetric.ReaderStatus.NONFATAL_ERROR
                    ChipReadStatus.FAILED_FATAL -> NfcMetric.ReaderStatus.FATAL_ERROR
                    ChipReadStatus.STOP_REQUESTED -> NfcMetric.ReaderStatus.CANCELLED
                    null -> null
                },
                nfcStatusCodeCounts,
            )
        }
    }
}
