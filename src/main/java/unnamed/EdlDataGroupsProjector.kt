/*
 * Turns parsed eDL data groups (DG1, DG5, DG11, DG12 and the COM file) into log records. The
 * records mostly hold presence flags, lengths and versions rather than the personal values
 * themselves. All the work happens in companion functions: each one takes a parsed file, fills a
 * new record field by field and returns it. A field is left unset when its source is null, empty
 * or cannot be parsed. Date parsing goes through LogHelper, and code-point comparison goes through
 * CodePointValidator.
 */
package unnamed

import java.util.TreeMap

class EdlDataGroupsProjector(private var dateParser : LogHelper, private var bitHelper : CodePointValidator) {
    companion object {
        val instance = EdlDataGroupsProjector(LogHelper.instance, CodePointValidator())

        /**
         * With a null MRZ only chipIdentifier is filled. Each Exists flag is true only for a
         * non-null, non-empty string.
         */
        fun toEdlDg1Log(projector : EdlDataGroupsProjector, dg1File : Dg1File) : DocumentData {
            val personalDataFlags = DocumentData()
            personalDataFlags.chipIdentifier = dg1File.ldsVersion
            val mrzData : MrzData? = dg1File.mrzFile
            if (mrzData != null) {
                personalDataFlags.countryCode = mrzData.countryCode
                val birthPlace : String? = mrzData.birthPlace
                personalDataFlags.birthPlaceExists = !(birthPlace == null || birthPlace.isEmpty())
                val documentNumber = mrzData.documentNumber
                personalDataFlags.documentNumberExists = !(documentNumber == null || documentNumber.isEmpty())
                val givenNames = mrzData.givenNames
                personalDataFlags.givenNamesExists = !(givenNames == null || givenNames.isEmpty())
                val lastName = mrzData.lastName
                personalDataFlags.lastNameExists = !(lastName == null || lastName.isEmpty())
                personalDataFlags.yearOfBirth = LogHelper.getYear(mrzData.birthDate)
                personalDataFlags.issuer = mrzData.issuer
                // Both MRZ dates use the ddMMyyyy pattern. If parsing returns null, the matching
                // millisecond field stays at its default.
                val expiryDate = LogHelper.parseCalendar(mrzData.expiryDate, "ddMMyyyy")
                if (expiryDate != null) {
                    personalDataFlags.dateOfExpiry = expiryDate.timeInMillis
                }
                val issueDate = LogHelper.parseCalendar(mrzData.issueDate, "ddMMyyyy")
                if (issueDate != null) {
                    personalDataFlags.dateOfIssue = issueDate.timeInMillis
                }
            }
            return personalDataFlags
        }

        /**
         * imageLength is the byte count of the image data and stays unset when there is no image;
         * mimeType is copied even then.
         */
        fun toEdlDg5Log(dg5File: Dg5File): ImageDetails {
            val imageMetadata = ImageDetails()
            val image = dg5File.imageData
            if (image != null) {
                imageMetadata.imageLength = image.size
            }
            imageMetadata.mimeType = dg5File.mimeType
            return imageMetadata
        }

        fun toEdlDg11Log(projector: EdlDataGroupsProjector, details: EdlDg11File) : DocumentChecks {
            val personalDetailsFlags = DocumentChecks()
            // The field map is copied into a TreeMap and read by integer keys. A value of another
            // type at these keys makes the String or CharSequence cast throw ClassCastException.
            val data = TreeMap(details.fieldMap)
            // Each present flag below is true only when the value under its key is non-null and
            // non-empty.
            val bsn: String? = data[128] as String?
            personalDetailsFlags.bsnPresent = !(bsn == null || bsn.isEmpty())
            personalDetailsFlags.bsnIsElevenProof = with(LogHelper) { bsn.isValidCheckDigit() }
            val nationality = data[129] as CharSequence?
            personalDetailsFlags.nationalityPresent = !(nationality == null || nationality.isEmpty())
            val placeOfBirth = data[135] as CharSequence?
            personalDetailsFlags.placeOfBirthPresent = !(placeOfBirth == null || placeOfBirth.isEmpty())
            val gender = data[130] as CharSequence?
            personalDetailsFlags.genderPresent = !(gender == null || gender.isEmpty())
            val nameGba = data[133] as CharSequence?
            personalDetailsFlags.nameGBAPresent = !(nameGba == null || nameGba.isEmpty())
            val firstNameGba = data[134] as CharSequence?
            personalDetailsFlags.firstNameGBAExists = !(firstNameGba == null || firstNameGba.isEmpty())
            val firstNameIcao = data[132] as CharSequence?
            personalDetailsFlags.firstNameICAOPresent = !(firstNameIcao == null || firstNameIcao.isEmpty())

            return personalDetailsFlags
        }

        /**
         * saiLength is measured after line breaks are removed and the ends are trimmed.
         * saiBitString is set only when saiKey is given, cleans to the same length, and both
         * strings convert to code points.
         */
        fun toEdlDg12Log(projector: EdlDataGroupsProjector, dg12File: DG12File, saiKey: String?) : EdlDg12Log {
            val saiCached = EdlDg12Log()
            saiCached.method = dg12File.describeMethod()
            val saiTyped = dg12File.describeSource()
            if (saiTyped != null) {
                val saiClean = saiTyped.replace("\n", "").trim()
                saiCached.saiLength = saiClean.length
                if (saiKey != null) {
                    val command = saiKey.replace("\n", "").trim()
                    // Lengths are compared on the cleaned strings, so a trailing newline or spaces
                    // in saiKey do not block the comparison.
                    if (command.length == saiClean.length) {
                        val bitsContainer = CodePointValidator.toCodePoints(command)
                        if (bitsContainer != null) {
                            val bitsReference = CodePointValidator.toCodePoints(saiClean)
                            if (bitsReference != null) {
                                // One digit per position: 1 where both code points match, else 0.
                                val indicator = StringBuilder()
                                // Example: reference "ABC" and key "ABD" give "110".
                                for (i in bitsReference.indices) {
                                    val bitIndicator = when (bitsContainer[i]) {
                                        bitsReference[i] -> "1"
                                        else -> "0"
                                    }
                                    indicator.append(bitIndicator)
                                }
                                saiCached.saiBitString = indicator.toString()
                            }
                        }
                    }
                }
            }
            return saiCached
        }

        fun toEdlEfcomLog(comFile: ComDataGroup) : LdsParams {
            val tagListParams = LdsParams()
            tagListParams.ldsVersion = comFile.ldsVersion
            // Duplicate tags are removed before joining, so tags [1, 2, 2] give "1, 2". A null or
            // empty tag list gives null rather than an empty string.
            val tags = comFile.tags?.distinct()
            tagListParams.tagList = if (tags != null && tags.isNotEmpty()) {
                tags.joinToString()
            } else {
                null
            }
            return tagListParams
        }
    }
}
