package unnamed

import java.security.Key
import java.util.ArrayList
import java.util.Calendar
import org.jmrtd.lds.PACEInfo

/**
 * Holds the parsers used by the companion's conversion functions; those functions read them from
 * the instance passed in, not from a receiver.
 */
class TransactionParams(dateParser : MrzUtils, displayText: DisplayText, bitHelper : CodePointUtils) {
    private var displayText: DisplayText
    @JvmField val dateParser : MrzUtils
    @JvmField val bitHelper : CodePointUtils

    companion object {
        /**
         * 37 characters: the '<' filler at index 0, then 'A' to 'Z' at 1 to 26, then '0' to '9' at
         * 27 to 36.
         */
        @JvmField val mrzAlphabet =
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
        fun trimText(text : String) : String {
            var newText: String?
            newText = text.replace("\n", "")
            // Empty or all-blank input leaves st at end + 1, so the result is an empty string
            // rather than an exception; e.g. " A\nB " gives "AB".
            var st = 0
            var end = newText.length - 1
            var startFound = false
            while (st <= end) {
                // Reads from the front until the first character above U+0020 is found, then only
                // from the back. Inner blanks other than '\n' are kept.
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
         * Null protocol infos give an empty OID list, never null; PACEInfo entries whose d is null
         * are dropped.
         */
        fun toSecurityInfo(eacCsr : ByteArray,
                                   failure : GetPendingOperationListener) : SecurityInfo {
            val securityInfo : SecurityInfo = SecurityInfo()
            securityInfo.rawData = eacCsr
            val securityInfos : Set<ChipSecurityInfo>? = failure.protocolInfos
            val protocolInfos : List<PACEInfo> = securityInfos?.filterIsInstance<PACEInfo>() ?: emptyList()
            val protocolOidStrings : List<String> = protocolInfos.mapNotNull {
                info : PACEInfo -> info.d}
            securityInfo.supportedPACEAlgorithmOIDs = protocolOidStrings
            return securityInfo
        }

        fun toLdsInfoWrapper(csah : LdsInfo) : LdsInfoWrapper {
            val ldsInfoWrapper : LdsInfoWrapper = LdsInfoWrapper()
            ldsInfoWrapper.ldsVersion = csah.ldsVersion
            ldsInfoWrapper.unicodeVersion = csah.unicodeVersion
            val tagNumerics : IntArray = csah.tags
            // An empty tag array maps to null, not "". Otherwise tags are joined in decimal, e.g.
            // [97, 117] gives "97, 117".
            ldsInfoWrapper.tagList = if (tagNumerics.isNotEmpty()) {
                tagNumerics.joinToString(", ")
            } else {
                null
            }
            return ldsInfoWrapper
        }

        fun toDocumentHolder(passiveAuthData : TransactionParams,
                                     aaaData : DocumentInfo) : DocumentHolder {
            val documentHolder : DocumentHolder = DocumentHolder()
            // A date that is missing or does not match yyyyMMdd yields null, which clears
            // dateOfIssuePresent and leaves yearOfIssue and dateOfIssue unset.
            val calendar : Calendar? = passiveAuthData.dateParser.parseDate(
                aaaData.dateOfIssue, "yyyyMMdd")
            documentHolder.dateOfIssuePresent = (calendar != null)
            val tciaStatical : String? = aaaData.endorsements
            documentHolder.endorsementsObservationsPresent = !(tciaStatical == null || tciaStatical.isEmpty())
            val atCreation : ByteArray? = aaaData.imageOfBack
            documentHolder.imageOfBackPresent = !(atCreation == null || atCreation.isEmpty())
            val drivingLicenceInfo : ByteArray? = aaaData.imageOfFront
            documentHolder.imageOfFrontPresent = !(drivingLicenceInfo == null || drivingLicenceInfo.isEmpty())
            val currentPersonData : CharSequence? = aaaData.issuingAuthority
            documentHolder.issuingAuthorityPresent = !(currentPersonData == null || currentPersonData.isEmpty())
            val ec : Collection<*>? = aaaData.otherPersonDetails
            documentHolder.otherPersonDetailsPresent = !(ec == null || ec.isEmpty())
            documentHolder.tagPresenceList = passiveAuthData.dateParser.toDistinctList(
                aaaData.tags)
            if (calendar != null) {
                documentHolder.yearOfIssue = calendar.get(Calendar.YEAR)
                documentHolder.dateOfIssue = calendar.timeInMillis
            }
            val personalisationDate : Calendar? = passiveAuthData.dateParser.parseDate(
                aaaData.personalisationDate, "yyyyMMddHHmmss")
            // Personalisation time is set only when the parsed year is after 1880; otherwise the
            // field keeps its default.
            if (personalisationDate != null && personalisationDate.get(Calendar.YEAR) > 1880) {
                val personalisationCalendar : Calendar? = passiveAuthData.dateParser.parseDate(
                    aaaData.personalisationDate, "yyyyMMddHHmmss")
                documentHolder.personalisationTime = if (personalisationCalendar != null) {
                    passiveAuthData.dateParser.createDateFormat().format(personalisationCalendar.time)
                } else {
                    ""
                }
            }
            val deviceSerialNumber : String? = aaaData.deviceSerialNumber
            // An empty serial number is treated like a missing one and leaves the field at its
            // default.
            if (deviceSerialNumber != null && deviceSerialNumber.isNotEmpty()) {
                documentHolder.personalizationDeviceSerialNumber = aaaData.deviceSerialNumber
            }
            val newStatus = aaaData.taxExitRequirements
            documentHolder.taxExitRequirementsPresent = !(newStatus == null || newStatus.isEmpty())
            return documentHolder
        }

        fun toPublicKeyInfo(pendingOeration : ByteArray,
                            publicKey : KeyInfo) : PublicKeyInfo {
            val result: PublicKeyInfo = PublicKeyInfo()
            result.rawData = pendingOeration
            val secretKey : Key? = publicKey.key
            // A missing key gives an empty algorithm name rather than null.
            result.typeOfPublicKey = secretKey?.algorithm ?: ""
            return result
        }

        fun toFaceCache(faceInfos: TransactionParams,
                        failureState: FaceCacheSource) : FaceCache {
            val faceCache = FaceCache()
            faceInfos.displayText
            // This writes back into the argument: after the call its listeners list is never null.
            if (failureState.listeners == null) {
                failureState.listeners = ArrayList()
            }

            // Filtering runs on a separate list, so only FaceListener entries are read and the
            // source list is not changed here.
            val listenerList: MutableList<Any?> = mutableListOf()
            listenerList.addAll(failureState.listeners!!)
            val filteredListenerList: List<FaceListener> = listenerList.filterIsInstance<FaceListener>()

            val faceGroups: List<FaceInfoHolder> =
                filteredListenerList.mapNotNull { l ->
                    val faces = l.faces
                    // Duplicate faces are dropped; a listener with null or no faces yields no
                    // holder at all.
                    val faceImageInfos = faces?.distinct()?.map { face ->
                        val faceProperties : FaceData = face
                        val eyeColor: FaceData.EyeColor? = faceProperties.eyeColor
                        val faceBaseInfo = FaceInfo().apply {
                            colorSpace = faceProperties.colorSpace
                            deviceType = faceProperties.deviceType
                            expression = faceProperties.expression

                            // eyeColorReserved is always null. Unknown and unspecified are checked
                            // separately from membership in eyeColors.
                            eyeColorPresent = MrzUtils.instance.eyeColors.contains(eyeColor)
                            eyeColorReserved = null
                            eyeColorUnknown = FaceData.EyeColor.UNKNOWN == eyeColor
                            eyeColorUnspecified = FaceData.EyeColor.UNSPECIFIED == eyeColor
                            faceImageType = faceProperties.faceImageType
                            featureMask = faceProperties.featureMask
                            // An empty feature-point list is stored as null, the same as a missing
                            // one.
                            featurePoints = faceProperties.featurePoints?.map {FeaturePoint().apply {
                                majorCode = it.majorCode
                                minorCode = it.minorCode
                                x = it.x
                                y = it.y
                            }}.takeUnless {it?.isEmpty() == true}
                            genderPresent = MrzUtils.instance.genders.contains(faceProperties.gender)
                            genderUnknown = Gender.UNKNOWN == faceProperties.gender
                            genderUnspecified = Gender.UNSPECIFIED == faceProperties.gender
                            hairColorPresent = MrzUtils.instance.numericCodes.contains(faceProperties.hairColor)
                            // Hair colour: 0xFF means unknown and 0 means unspecified. Any other
                            // value outside numericCodes sets only the reserved flag.
                            hairColorReserved = !MrzUtils.instance.numericCodes.contains(faceProperties.hairColor) && 0xFF != faceProperties.hairColor && 0 != faceProperties.hairColor
                            hairColorUnknown = (0xFF == faceProperties.hairColor)
                            hairColorUnspecified = (0 == faceProperties.hairColor)
                            height = faceProperties.height
                            // A face without image data throws, which aborts the whole cache
                            // conversion, not just this face.
                            imageLength = (faceProperties.image
                                ?: throw IllegalStateException("Cannot get length of null")).size
                            mimeType = faceProperties.mimeType
                            // pose and poseUncertainty are read as yaw, pitch, roll at indices 0,
                            // 1, 2. Arrays shorter than 3 throw ArrayIndexOutOfBoundsException.
                            poseAngle = PoseAngle().apply {
                                pitch = faceProperties.pose[1]
                                roll = faceProperties.pose[2]
                                yaw = faceProperties.pose[0]
                            }
                            poseAngleUncertainty = PoseAngleUncertainty().apply {
                                pitch = faceProperties.poseUncertainty[1]
                                roll = faceProperties.poseUncertainty[2]
                                yaw = faceProperties.poseUncertainty[0]
                            }
                            quality = faceProperties.quality
                            recordLength = faceProperties.recordLength
                            sourceType = faceProperties.sourceType
                            width = faceProperties.width
                        }

                        faceBaseInfo
                    }.takeUnless {it?.isEmpty() == true}

                    faceImageInfos?.let {FaceInfoHolder().apply {
                        this.faceImageInfos = it
                    }}
                }

            // No face groups gives null rather than an empty list.
            faceCache.faceInfos = faceGroups.takeUnless {it.isEmpty()}
            return faceCache
        }

        fun toSignaturePresence(biometrics: SignatureInfo) : SignaturePresence {
            val presence = SignaturePresence()
            presence.handwrittenSignaturePresent = ArrayList(biometrics.signatures).isNotEmpty()
            return presence
        }

    }

    init {
        this.dateParser = dateParser
        this.displayText = displayText
        this.bitHelper = bitHelper
    }
}
