/*
 * Converts data read from travel documents into app model values: face image records into
 * FaceImage lists, yyMMdd dates into dd.MM.yyyy text with the century chosen against a reference
 * date, and MRZ text with '<' fillers into readable names. Two parallel face paths exist, one
 * reading ordinal fields from FaceInfo records and one mapping typed enums from BiometricFaceInfo
 * records; both copy image bytes into memory and leave out entries that throw IOException. The
 * public date helpers log their failures and return the input string instead of throwing. All
 * members live in the companion, so callers use them without an instance.
 */
package unnamed

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

import nl.galtatia.mrtd.model.FaceImage
import nl.galtatia.mrtd.model.Image

abstract class MrtdConversions {
    companion object {
        val logger: Logger = Logger.getLogger("nl.galtatia")
        /**
         * Handles dates whose day, or day and month, are '<' fillers, writing the unknown parts as
         * 00. sdf is expected to be formatDate's yyMMdd parser so the same century window applies.
         * Example with a window from 1924 to 2024: "85<<<<" parses "850101" and gives
         * "00.00.1985"; "8507<<" parses "850701" and gives "00.07.1985". Other shapes throw
         * IllegalArgumentException, which this catch does not handle, so it reaches formatDate's
         * outer handler and the input is returned.
         */
        private fun formatIncompleteDate(
            dateString: String,
            sdf: SimpleDateFormat,
            baseDate: Date,
        ): String = try {
            // dateFormat is the pattern for the part being kept: %04d for the year in a year-only
            // string, %02d for the month in a year-month string.
            val dateFormat = when {
                "[0-9]{2}<<<<".toRegex().matches(dateString) -> "%04d"
                "[0-9]{4}<<".toRegex().matches(dateString) -> "%02d"
                else -> throw IllegalArgumentException("Unsupported incomplete date format")
            }
            val year = dateString.substring(
                0,
                2
            )
            val cal = Calendar.getInstance()
            if ("[0-9]{2}<<<<".toRegex().matches(dateString)) {
                // Parsing a full first-of-year date lets the caller's two-digit year window pick
                // the century.
                val yearDate = sdf.parse("${year}0101") ?: Date()
                cal.time = yearDate
                val formattedYear = String.format(Locale.ROOT, dateFormat, cal.get(Calendar.YEAR))
                "00.00.$formattedYear"
            } else if ("[0-9]{4}<<".toRegex().matches(dateString)) {
                val month = dateString.substring(
                    2,
                    4
                )
                val yearMonthDate = sdf.parse("${year}${month}01") ?: Date()
                cal.time = yearMonthDate
                val formattedMonth =
                    String.format(Locale.ROOT, dateFormat, cal.get(Calendar.MONTH) + 1)
                val formattedYear = String.format(Locale.ROOT, "%04d", cal.get(Calendar.YEAR))
                "00.$formattedMonth.$formattedYear"
            } else {
                throw IllegalArgumentException("Unsupported incomplete date format")
            }
        } catch (e: ParseException) {
            logger.log(Level.WARNING, "Returning input date, probably wrong format", e)
            dateString
        }

        /**
         * Returns one FaceImage per entry that converts; an entry throwing IOException is logged
         * and left out, so the list can be shorter than imageInfos, and a null or empty list gives
         * an empty result. A count other than one is only logged, not rejected.
         */
        fun toFaceImages(faceInfo: FaceInfo): ArrayList<FaceImage> {
            val imageInfos = faceInfo.imageInfos()
            val result = ArrayList<FaceImage>(imageInfos?.size ?: 0)
            when {
                imageInfos.isNullOrEmpty() -> {
                    logger.info("No face image infos in face info")
                }

                imageInfos.size != 1 -> {
                    logger.info(
                        "Found "
                            + imageInfos.size
                            + " face image infos in face info"
                    )
                }
            }
            imageInfos?.forEach { imageInfo ->
                try {
                    // Entries must be non-null: the !! throws NullPointerException, which the
                    // IOException catch does not handle.
                    result.add(toFaceImage(imageInfo!!))
                } catch (exception: IOException) {
                    logger.log(
                        Level.WARNING, "Error interpreting face image info",
                        exception
                    )
                }
            }
            return result
        }

        /**
         * Reads the whole stream into memory and closes it, then gives FaceImage a fresh stream
         * over the copied bytes.
         */
        private fun toFaceImage(imageInfo: FaceImageInfo): FaceImage {
            val bytes = imageInfo.imageInputStream().use { it!!.readBytes() }
            // dataType, colorSpace and sourceType are used as ordinals into the model enums, so
            // each must be a valid index; an out-of-range value throws IndexOutOfBoundsException,
            // which toFaceImages does not catch.
            val imageDataType = Image.ImageDataType.entries[imageInfo.dataType]
            val imageColorSpace = Image.ImageColorSpace.entries[imageInfo.colorSpace]
            val faceSourceType = FaceImage.SourceType.entries[imageInfo.sourceType]
            return FaceImage(
                imageInfo.width,
                imageInfo.height,
                imageDataType,
                imageColorSpace,
                faceSourceType,
                bytes.inputStream(),
                true
            )
        }

        /**
         * Same flow as toFaceImages, for the device-side biometric records whose types arrive as
         * enums instead of ordinals.
         */
        fun toFaceImagesFromDevice(faceInfo: BiometricFaceInfo): ArrayList<FaceImage> {
            val imageInfos = faceInfo.imageInfos
            val result = ArrayList<FaceImage>(imageInfos?.size ?: 0)
            when {
                imageInfos.isNullOrEmpty() -> {
                    logger.info("No face image infos in face info")
                }

                imageInfos.size != 1 -> {
                    logger.info(
                        "Found "
                            + imageInfos.size
                            + " face image infos in face info"
                    )
                }
            }
            imageInfos?.forEach { imageInfo ->
                try {
                    result.add(toFaceImageFromDevice(imageInfo!!))
                } catch (exception: IOException) {
                    logger.log(
                        Level.WARNING, "Error interpreting face image info",
                        exception
                    )
                }
            }
            return result
        }

        private fun toFaceImageFromDevice(imageInfo: BiometricFaceImageInfo): FaceImage {
            // A missing image block or image data yields a null stream here, and it!! then throws
            // NullPointerException.
            val bytes = imageInfo.imageBlock?.imageData?.inputStream().use { it!!.readBytes() }
            val imageDataType =
                when (imageInfo.imageBlock?.imageInformation?.imageType) {
                    null, ImageInformation.ImageType.JPEG ->
                        Image.ImageDataType.TYPE_JPEG

                    ImageInformation.ImageType.JPEG_2000, ImageInformation.ImageType.JPEG_2000_CODESTREAM ->
                        Image.ImageDataType.TYPE_JPEG2000

                    ImageInformation.ImageType.JPEG_2000_JP2 ->
                        Image.ImageDataType.TYPE_JPEG2000
                }
            val imageColorSpace =
                when (imageInfo.imageBlock?.imageInformation?.colorSpace) {
                    null, ImageInformation.ColorSpace.BW_DEFAULT -> Image.ImageColorSpace.UNSPECIFIED
                    ImageInformation.ColorSpace.OTHER -> Image.ImageColorSpace.OTHER
                    ImageInformation.ColorSpace.COLORSPACE_24BIT_BGR -> Image.ImageColorSpace.OTHER
                    ImageInformation.ColorSpace.COLORSPACE_24BIT_RGB -> Image.ImageColorSpace.RGB24
                    ImageInformation.ColorSpace.COLORSPACE_16BIT_YUV422 -> Image.ImageColorSpace.YUV422
                    ImageInformation.ColorSpace.COLORSPACE_8BIT_GREY -> Image.ImageColorSpace.GRAY8
                    ImageInformation.ColorSpace.COLORSPACE_JPEG -> Image.ImageColorSpace.OTHER
                }
            // Source types map one to one by name, with a missing or UNSPECIFIED value becoming
            // UNKNOWN.
            val faceSourceType = when (imageInfo.imageBlock?.facialInformation?.sourceType) {
                null, FacialInformation.SourceType.UNSPECIFIED -> FaceImage.SourceType.UNKNOWN
                FacialInformation.SourceType.STATIC_PHOTO_UNKNOWN_SOURCE -> FaceImage.SourceType.STATIC_PHOTO_UNKNOWN_SOURCE
                FacialInformation.SourceType.STATIC_PHOTO_DIGITAL_CAM -> FaceImage.SourceType.STATIC_PHOTO_DIGITAL_CAM
                FacialInformation.SourceType.STATIC_PHOTO_SCANNER -> FaceImage.SourceType.STATIC_PHOTO_SCANNER
                FacialInformation.SourceType.VIDEO_FRAME_UNKNOWN_SOURCE -> FaceImage.SourceType.VIDEO_FRAME_UNKNOWN_SOURCE
                FacialInformation.SourceType.VIDEO_FRAME_ANALOG_CAM -> FaceImage.SourceType.VIDEO_FRAME_ANALOG_CAM
                FacialInformation.SourceType.VIDEO_FRAME_DIGITAL_CAM -> FaceImage.SourceType.VIDEO_FRAME_DIGITAL_CAM
            }

            return FaceImage(
                imageInfo.width(),
                imageInfo.height(),
                imageDataType,
                imageColorSpace,
                faceSourceType,
                bytes.inputStream(),
                true
            )
        }

        /**
         * Parses a yyMMdd date and writes it as dd.MM.yyyy, resolving the two-digit year into the
         * 100 years ending at baseDate. Example: with baseDate 15 March 2024 the window starts 15
         * March 1924, so "991231" gives "31.12.1999" and "250101" gives "01.01.1925". Strings with
         * '<' fillers fail to parse and go to formatIncompleteDate; any other exception returns
         * dateString unchanged.
         */
        fun formatDate(dateString: String, baseDate: Date): String {
            return try {
                val cal = Calendar.getInstance()
                cal.time = baseDate
                // Moving the start back 100 years makes baseDate the upper end of the window, so
                // no parsed date falls after it.
                cal.add(Calendar.YEAR, -100)
                val sdfShort = SimpleDateFormat("yyMMdd", Locale.ROOT)
                sdfShort.set2DigitYearStart(cal.time)
                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)
                try {
                    val date = sdfShort.parse(dateString)
                    sdf.format(date)
                } catch (e: ParseException) {
                    logger.log(Level.FINEST, "Parse exception in date", e)
                    // The same sdfShort is passed on so incomplete dates use the same century
                    // window.
                    formatIncompleteDate(dateString, sdfShort, baseDate)
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Exception", e)
                logger.warning("Returning input date, probably wrong format")
                dateString
            }
        }

        /**
         * Expands a yyMMdd date to dd.MM.yyyy, moving it forward a century at a time while it
         * lies before the lower bound date [parseDate] (1 January 2000 if that cannot be parsed).
         */
        fun fixBirthDate(
            dateString: String,
            validationDate: Date,
            parseDate: String?
        ): String {
            // Any failure other than a missing or unparsable lower bound returns dateString unchanged.
            return try {
                val sdfShort = SimpleDateFormat("yyMMdd", Locale.ROOT)
                // Parsed with the default two-digit year window, which SimpleDateFormat places
                // about 80 years before and 20 years after the moment it is created; the loop
                // below then moves the date forward if needed.
                val date = sdfShort.parse(dateString)
                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)
                val calendar = Calendar.getInstance()
                // Set early century
                calendar.time = validationDate
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 100)
                sdf.set2DigitYearStart(validationDate)
                val cDate = sdf.parse(sdf.format(date))
                // Obtain lower bound date
                var lbDate = GregorianCalendar(2000, 0, 1).time
                try {
                    // parseDate must be in dd.MM.yyyy form; a null or unparsable value throws here
                    // and is caught, keeping the default bound.
                    lbDate = sdf.parse(parseDate)
                } catch (e: Exception) {
                    logger.log(
                        Level.FINEST,
                        "Failed to parse date of birth, falling back to lower bound date $lbDate",
                        e
                    )
                }
                // Fallback to 2000 if it fails because of missing lower bound date
                cDate!!
                // Both dates come from SimpleDateFormat.parse and are nullable in Kotlin; a null
                // here throws and is caught below, so dateString is returned.
                lbDate!!
                val cal = Calendar.getInstance()
                // Example: "950612" read as 12 June 1995 is before a bound of 1 January 2000, so
                // one century is added and the result is "12.06.2095"; with a bound of 1 January
                // 1900 it stays "12.06.1995".
                var nDate = cDate
                // Move the date forward while it is before the lower bound
                while (nDate.before(lbDate)) {
                    cal.time = nDate
                    // Add a century
                    cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 100)
                    nDate = cal.time
                }
                val year = sdf.format(nDate)
                year
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Exception", e)
                logger.warning("Returning input date, probably wrong format")
                dateString
            }
        }

        /**
         * Formats baseDate with the caller's pattern; dateString is never parsed and is only the
         * fallback returned when formatting throws.
         */
        fun formatOrInput(dateString: String?, sdf: SimpleDateFormat, baseDate: Date?): String? = try {
            sdf.format(baseDate)
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Exception", e)
            logger.warning("Returning input date, probably wrong format")
            dateString
        }

        /**
         * Moves the last four characters to the front, turning an 8-character ddMMyyyy string into
         * yyyyMMdd: "31122023" becomes "20231231". Null or any other length is logged and returned
         * as it is.
         */
        fun reverseDateParts(emrtdDate: String?): String? {
            if (emrtdDate == null || emrtdDate.length != 8) {
                logger.warning("Unexpected date format")
                return emrtdDate
            }
            return emrtdDate.substring(4, 8) + emrtdDate.substring(2, 4) + emrtdDate.substring(0, 2)
        }

        /**
         * Turns MRZ-style text into readable words. Example: "DOE<<JANE<MARIE<<<" becomes "DOE
         * JANE MARIE" after replacing and trimming, then "DOE, JANE MARIE" when collapseName is
         * false or "DOE JANE MARIE" when it is true. Null input gives null.
         */
        fun trimAndCollapse(value: String?, collapseName: Boolean): String? {
            if (value == null) {
                return null
            }
            var spliced = value.replace("<", " ")
            // Trims every character up to and including the space, so leading and trailing control
            // characters go as well.
            spliced = spliced.trim { empty -> empty <= ' ' }
            // A double space marks where a '<<' separator stood; this must run before the collapse
            // below, which would otherwise erase the marker.
            spliced = spliced.replace("  ", if (collapseName) " " else ", ")
            // Longer runs leave extra spaces, as in "A<<<B" becoming "A,  B"; this collapses them
            // to "A, B" and trims again.
            spliced = spliced.replace(" +".toRegex(), " ").trim { empty -> empty <= ' ' }
            return spliced
        }
    }
}
