/*
 * Turns jMRTD ICAO data groups (COM, DG2, DG7, DG12, DG14 and DG15) into log records. The records
 * capture versions, presence flags, algorithm identifiers and face image properties. Each
 * companion function reads one parsed file, fills a new record and returns it; for most fields a
 * null or empty source leaves the field null, false or unset. The DG2 projection nests one record
 * per face image inside one group per FaceInfo, and drops empty lists at each level. The class
 * itself only holds the helpers passed to its constructor.
 */
package unnamed

import java.security.Key
import java.util.ArrayList
import java.util.Calendar
import net.sf.scuba.data.Gender
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.SecurityInfo as ChipSecurityInfo
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG12File as DocumentInfo
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.lds.icao.DG15File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.DG7File
import org.jmrtd.lds.iso19794.FaceImageInfo as FaceData
import org.jmrtd.lds.iso19794.FaceInfo
class IcaoDataGroupsProjector(dateParser : LogHelper, displayText: DisplayText, bitHelper : CodePointValidator) {
    private var displayText: DisplayText
    @JvmField val dateParser : LogHelper
    @JvmField val bitHelper : CodePointValidator

    companion object {
        /**
         * Shared default instance built from LogHelper.instance, a new DisplayText and a new
         * CodePointValidator.
         */
        val instance = IcaoDataGroupsProjector(LogHelper.instance, DisplayText(), CodePointValidator())

        /**
         * 37 characters in fixed order: '<', then A to Z, then 0 to 9.
         */
        @JvmField val SCORE_CHARACTERS =
            charArrayOf('<',
                'A',
                'B',
                'C',
                'D',
                'E',
                'F',
                'G',
                'H',
                'I',
                'J',
                'K',
                'L',
                'M',
                'N',
                'O',
                'P',
                'Q',
                'R',
                'S',
                'T',
                'U',
                'V',
                'W',
                'X',
                'Y',
                'Z',
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9')

        // Removes line breaks, then strips characters up to U+0020 from both ends.
        fun normalizeMrz(text : String) : String {
            var newText: String?
            newText = text.replace("\n", "")
            var st = 0
            var end = newText.length - 1
            var startFound = false
            // The scan advances st past leading characters at or below a space and then moves end
            // back past trailing ones. An empty or all-blank input ends with st greater than end,
            // so the result is "". Example: "\n  AB C \n" becomes "AB C", and the inner space is
            // kept.
            while (st <= end) {
                val ch = newText[if (!startFound) st else end]
                if (!startFound) {
                    if (ch <= ' ') {
                        st++
                    } else {
                        startFound = true
                    }
                } else if (ch <= ' ') {
                    end--
                } else {
                    break
                }
            }
            return newText.subSequence(st, end + 1).toString()
        }

        /**
         * Null protocol infos give an empty OID list, never null; PACEInfo entries whose OID is null
         * are dropped.
         */
        fun toDg14Log(raw : ByteArray?,
                                   dg14File : DG14File) : SecurityInfo {
            val securityInfo : SecurityInfo = SecurityInfo()
            securityInfo.rawData = raw
            val securityInfos : Collection<ChipSecurityInfo>? = dg14File.securityInfos
            // filterIsInstance keeps only PACEInfo entries, so all other security info kinds in
            // DG14 are ignored.
            val protocolInfos : List<PACEInfo> = securityInfos?.filterIsInstance<PACEInfo>() ?: emptyList()
            val protocolOidStrings : List<String> = protocolInfos.mapNotNull {
                info : PACEInfo -> info.objectIdentifier}
            // The raw bytes are stored as given, and null is allowed.
            securityInfo.supportedPACEAlgorithmOIDs = protocolOidStrings
            return securityInfo
        }

        fun toEfcomLog(comFile : COMFile) : TransactionInteractionWrapper {
            val ldsInfoWrapper : TransactionInteractionWrapper = TransactionInteractionWrapper()
            ldsInfoWrapper.ldsVersion = comFile.ldsVersion
            ldsInfoWrapper.unicodeVersion = comFile.unicodeVersion
            // Unlike the eDL COM projection, tags are not deduplicated. Example: [97, 117] gives
            // "97, 117", and an empty array gives null.
            val tagNumerics : IntArray = comFile.tagList
            ldsInfoWrapper.tagList = if (tagNumerics.isNotEmpty()) {
                tagNumerics.joinToString(", ")
            } else {
                null
            }
            return ldsInfoWrapper
        }

        fun toDg12Log(projector : IcaoDataGroupsProjector,
                                     documentInfo : DocumentInfo) : Dg12Log {
            val documentHolder : Dg12Log = Dg12Log()
            // Issue dates use the yyyyMMdd pattern. dateOfIssuePresent reflects only whether
            // parsing succeeded, and yearOfIssue and dateOfIssue are filled only in that case.
            val calendar : Calendar? = LogHelper.parseCalendar(
                documentInfo.dateOfIssue, "yyyyMMdd")
            documentHolder.dateOfIssuePresent = (calendar != null)
            val endorsementsAndObservations : String? = documentInfo.endorsementsAndObservations
            documentHolder.endorsementsObservationsPresent = !(endorsementsAndObservations == null || endorsementsAndObservations.isEmpty())
            val imageOfRear : ByteArray? = documentInfo.imageOfRear
            documentHolder.imageOfBackPresent = !(imageOfRear == null || imageOfRear.isEmpty())
            val imageOfFront : ByteArray? = documentInfo.imageOfFront
            documentHolder.imageOfFrontPresent = !(imageOfFront == null || imageOfFront.isEmpty())
            val issuingAuthority : CharSequence? = documentInfo.issuingAuthority
            documentHolder.issuingAuthorityPresent = !(issuingAuthority == null || issuingAuthority.isEmpty())
            val namesOfOtherPersons : Collection<*>? = documentInfo.namesOfOtherPersons
            documentHolder.otherPersonDetailsPresent = !(namesOfOtherPersons == null || namesOfOtherPersons.isEmpty())
            // tagPresenceList is converted through LogHelper's toDistinctList extension.
            documentHolder.tagPresenceList = with(LogHelper) { documentInfo.tagPresenceList.toDistinctList() }
            if (calendar != null) {
                documentHolder.yearOfIssue = calendar.get(Calendar.YEAR)
                documentHolder.dateOfIssue = calendar.timeInMillis
            }
            val personalisationDate : Calendar? = LogHelper.parseCalendar(
                documentInfo.dateAndTimeOfPersonalization, "yyyyMMddHHmmss")
            // A personalisation timestamp in the yyyyMMddHHmmss pattern is kept only if its year
            // is greater than 1880. Otherwise personalisationTime stays unset, and when kept it is
            // formatted with LogHelper's date format.
            if (personalisationDate != null && personalisationDate.get(Calendar.YEAR) > 1880) {
                val personalisationCalendar : Calendar? = LogHelper.parseCalendar(
                    documentInfo.dateAndTimeOfPersonalization, "yyyyMMddHHmmss")
                documentHolder.personalisationTime = if (personalisationCalendar != null) {
                    LogHelper.createDateFormat().format(personalisationCalendar.time)
                } else {
                    ""
                }
            }
            val deviceSerialNumber : String? = documentInfo.personalizationSystemSerialNumber
            // The serial number is copied only when it is non-empty, so an empty value leaves the
            // field at its default.
            if (deviceSerialNumber != null && deviceSerialNumber.isNotEmpty()) {
                documentHolder.personalizationDeviceSerialNumber = documentInfo.personalizationSystemSerialNumber
            }
            val taxOrExitRequirements = documentInfo.taxOrExitRequirements
            documentHolder.taxExitRequirementsPresent = !(taxOrExitRequirements == null || taxOrExitRequirements.isEmpty())
            return documentHolder
        }

        fun toDg15Log(raw : ByteArray?,
                            publicKey : DG15File) : PublicKeyInfo {
            val result: PublicKeyInfo = PublicKeyInfo()
            result.rawData = raw
            val key : Key? = publicKey.publicKey
            // typeOfPublicKey is the key's algorithm name, or an empty string instead of null when
            // DG15 has no key.
            result.typeOfPublicKey = key?.algorithm ?: ""
            return result
        }

        fun toDg2Log(projector: IcaoDataGroupsProjector,
                        dg2File: DG2File) : FaceInfoContainer {
            val faceCache = FaceInfoContainer()
            projector.displayText
            // Filtering runs on a separate list, so only FaceInfo entries are read and the
            // source list is not changed here.
            val faceInfoList: MutableList<Any?> = mutableListOf()
            faceInfoList.addAll(dg2File.faceInfos)
            val filteredFaceInfoList: List<FaceInfo> = faceInfoList.filterIsInstance<FaceInfo>()

            // mapNotNull drops any FaceInfo whose image list is null or becomes empty after
            // deduplication. If no groups remain, faceInfos is set to null rather than to an empty
            // list.
            val faceGroups: List<FaceImageInfos> =
                filteredFaceInfoList.mapNotNull { l ->
                    val faces = l.faceImageInfos
                    // distinct removes repeated face image entries using the library's equality
                    // before each one is mapped.
                    val faceImageInfos = faces?.distinct()?.map { face ->
                        val faceProperties : FaceData = face
                        val eyeColor: FaceData.EyeColor? = faceProperties.eyeColor
                        val faceBaseInfo = FaceImageInfo().apply {
                            colorSpace = faceProperties.colorSpace
                            deviceType = faceProperties.deviceType
                            expression = faceProperties.expression

                            // eyeColorReserved is always null here. The other three eye color
                            // flags come from membership in LogHelper.eyeColors and from equality
                            // with UNKNOWN and UNSPECIFIED.
                            eyeColorPresent = LogHelper.eyeColors.contains(eyeColor)
                            eyeColorReserved = null
                            eyeColorUnknown = FaceData.EyeColor.UNKNOWN == eyeColor
                            eyeColorUnspecified = FaceData.EyeColor.UNSPECIFIED == eyeColor
                            faceImageType = faceProperties.faceImageType
                            featureMask = faceProperties.featureMask
                            // Each feature point is copied as major and minor code plus x and y.
                            // An empty point list becomes null so that empty and absent look the
                            // same.
                            featurePoints = faceProperties.featurePoints?.map {ErrorCodeInfo().apply {
                                majorCode = it.majorCode
                                minorCode = it.minorCode
                                x = it.x
                                y = it.y
                            }}.takeUnless {it?.isEmpty() == true}
                            genderPresent = LogHelper.genders.contains(faceProperties.gender)
                            genderUnknown = Gender.UNKNOWN == faceProperties.gender
                            genderUnspecified = Gender.UNSPECIFIED == faceProperties.gender
                            hairColorPresent = LogHelper.numericCodes.contains(faceProperties.hairColor)
                            // Hair color falls into one of four cases: listed in
                            // LogHelper.numericCodes, 0xFF (unknown), 0 (unspecified), or
                            // reserved. Reserved is true only when the value is none of the other
                            // three.
                            hairColorReserved = !LogHelper.numericCodes.contains(faceProperties.hairColor) && 0xFF != faceProperties.hairColor && 0 != faceProperties.hairColor
                            hairColorUnknown = (0xFF == faceProperties.hairColor)
                            hairColorUnspecified = (0 == faceProperties.hairColor)
                            height = faceProperties.height
                            imageLength = faceProperties.imageLength
                            mimeType = faceProperties.mimeType
                            // The pose angle arrays are read with index 0 as yaw, 1 as pitch and 2
                            // as roll. Both arrays must have at least three entries, or the read
                            // throws.
                            poseAngle = HeadPose().apply {
                                pitch = faceProperties.poseAngle[1]
                                roll = faceProperties.poseAngle[2]
                                yaw = faceProperties.poseAngle[0]
                            }
                            poseAngleUncertainty = HeadPose().apply {
                                pitch = faceProperties.poseAngleUncertainty[1]
                                roll = faceProperties.poseAngleUncertainty[2]
                                yaw = faceProperties.poseAngleUncertainty[0]
                            }
                            quality = faceProperties.quality
                            recordLength = faceProperties.recordLength
                            sourceType = faceProperties.sourceType
                            width = faceProperties.width
                        }

                        faceBaseInfo
                    }.takeUnless {it?.isEmpty() == true}

                    faceImageInfos?.let {FaceImageInfos().apply {
                        this.faceImageInfos = it
                    }}
                }

            faceCache.faceInfos = faceGroups.takeUnless {it.isEmpty()}
            return faceCache
        }

        fun toDg7Log(biometrics: DG7File) : SignaturePresence {
            val presence = SignaturePresence()
            // The images are copied into an ArrayList, and the flag is true when DG7 holds at
            // least one image.
            presence.handwrittenSignaturePresent = ArrayList(biometrics.images).isNotEmpty()
            return presence
        }

    }

    /**
     * Stores the constructor arguments in the declared fields. dateParser and bitHelper are public
     * JVM fields, while displayText is private.
     */
    init {
        this.dateParser = dateParser
        this.displayText = displayText
        this.bitHelper = bitHelper
    }
}
