/*
 * Holds the shared base for the TD layouts: subclasses supply field text and crops through the
 * abstract properties, and the helpers here derive name parts and run-on document numbers from
 * them. getName and getNameBitmap split the name with the same regex and branch order, so each
 * crop matches its text part, and toName builds a name string back from two parts. The
 * parseDocument… and getExtended… methods treat a '<' check digit as meaning the number continues
 * into the optional data, and they locate that continuation.
 */
package nl.galtatia.ocr.engine.mrz.icao

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import kotlin.math.roundToInt

import nl.galtatia.ocr.engine.mrz.MRZData
import nl.galtatia.ocr.engine.mrz.MRZField
import nl.galtatia.ocr.engine.mrz.MachineReadableZone

abstract class TDData(machineReadableZone: MachineReadableZone) :
    MRZData(machineReadableZone) {
    // Name parts are separated by "<<"; trailing empty parts are dropped.
    fun getName(names: String, nameIndex: Int): String {
        // Splits only on "<<" with a word character on both sides, so trailing filler stays
        // attached: "SMITH<<JOHN<PAUL<<<<<" becomes ["SMITH", "JOHN<PAUL<<<<<"]. An empty name
        // splits to [""], which dropLastWhile removes, so the result is "".
        val array = names.split("\\b<{2}\\b".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val trimmed = array
        if (trimmed.isEmpty()) {
            return ""
        } else if (trimmed[0].startsWith("<<")) {
            if (nameIndex == 0) {
                return ""
            } else {
                return trimmed[nameIndex - 1].replace(
                    "<",
                    " "
                ).trim { it <= ' ' }
            }
        } else if (trimmed.size == 1 && nameIndex > 0) {
            return ""
        } else if (nameIndex >= 0 && trimmed.size > nameIndex) {
            return trimmed[nameIndex].replace("<", " ").trim { it <= ' ' }
        } else {
            // A negative index or one past the last part returns the raw field.
            return names
        }
    }

    fun getNameBitmap(nameIndex: Int, nameField: MRZField): Bitmap? {
        var segmentWidth: Int
        // Splits the name property rather than a parameter, and follows getName's branches so that
        // each crop lines up with getName's text.
        val trimmed =
            name.split("\\b<{2}\\b".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val length = trimmed.size
        if (length == 0) {
            segmentWidth = 1
        } else {
            if (trimmed[0].startsWith("<<")) {
                if (nameIndex == 0) {
                    segmentWidth = 1
                } else {
                    val segment = trimmed[nameIndex - 1].replace(
                        "<",
                        " "
                    ).trim { it <= ' ' }
                    if (segment.length == 0) {
                        segmentWidth = 1
                    } else {
                        segmentWidth = segment.length
                        // The part sits right after the leading "<<", hence offset + 2.
                        return getBitmapFromField(
                            MRZField(
                                nameField.line,
                                nameField.offset + 2,
                                segmentWidth
                            )
                        )
                    }
                }
            } else if (length == 1 && nameIndex > 0) {
                segmentWidth = 1
            } else if (nameIndex >= 0 && trimmed.size > nameIndex) {
                val segment = trimmed[nameIndex].replace("<", " ").trim { it <= ' ' }
                segmentWidth = segment.length
                return if (nameIndex == 0) {
                    getBitmapFromField(
                        MRZField(
                            nameField.line,
                            nameField.offset,
                            segmentWidth
                        )
                    )
                } else {
                    // This part starts after part 0 and the two separator characters:
                    // "SMITH<<JOHN<PAUL<<<<<" at NAME offset 5 gives 5 + 5 + 2 = 12, with width 9
                    // for "JOHN PAUL".
                    getBitmapFromField(
                        MRZField(
                            nameField.line,
                            nameField.offset + trimmed[0].length + 2,
                            segmentWidth
                        )
                    )
                }
            } else {
                return this.nameBitmap
            }
        }
        // Placeholder one pixel wide when the requested name part is absent
        return Bitmap.createBitmap(segmentWidth, nameBitmap!!.height, Bitmap.Config.ARGB_8888)
    }

    // A filler check digit means the document number continues in the optional data.
    fun parseDocumentNumber(
        documentNumberField: MRZField,
        documentNumberCheckDigitField: MRZField,
        optionalDataField: MRZField
    ): String {
        var documentNumber = getField(documentNumberField)
        val documentNumberCheckDigit = getField(documentNumberCheckDigitField)
        var opt = getField(optionalDataField)
        // Walks back from just before the last '<' over the filler run. For "34567<<<<<<<<<",
        // lastIndexOf gives 13 and the walk stops at index 4 ('7').
        var index = opt.lastIndexOf("<") - 1
        while (index >= 0 && opt.get(index) == '<') {
            index--
        }
        if ((documentNumberCheckDigit == "<") && (index >= 0)) {
            // Appends everything before that character, so "3456" is added; the character itself
            // is the check digit. Data with no '<' gives -2 and all-filler data gives -1, and both
            // leave the number unchanged.
            opt = opt.substring(0, index)
            documentNumber += opt
        }
        return documentNumber
    }

    fun parseDocumentNumberCheckDigit(
        documentNumberCheckDigitField: MRZField,
        optionalDataField: MRZField
    ): String {
        var documentNumberCheckDigit = getField(documentNumberCheckDigitField)
        var opt = getField(optionalDataField)
        var index = opt.lastIndexOf("<") - 1
        while (index >= 0 && opt.get(index) == '<') {
            index--
        }
        if ((documentNumberCheckDigit == "<") && (index >= 0)) {
            // Takes the character the walk stopped on ("7" above); otherwise the '<' read from the
            // field is returned.
            opt = opt.substring(index, index + 1)
            documentNumberCheckDigit = opt
        }
        return documentNumberCheckDigit
    }

    /**
     * toName("JOHN PAUL", "SMITH") gives "SMITH<<JOHN<PAUL" and adds no trailing filler.
     */
    fun toName(firstName: String, lastName: String): String {
        return lastName.replace(" ".toRegex(), "<") + "<<" + firstName.replace(
            " ".toRegex(),
            "<"
        )
    }

    fun getExtendedDocumentNumberBitmap(
        documentNumberField: MRZField,
        optionalDataField: MRZField
    ): Bitmap? {
        // The extension covers the characters documentNumber holds beyond the base field, read
        // from the start of the optional data: a 13-character number over a 9-wide field takes 4.
        val extensionField = MRZField(
            optionalDataField.line,
            optionalDataField.offset,
            this.documentNumber.length - documentNumberField.length
        )
        val docBitmap = getBitmapFromField(documentNumberField) ?: return null
        val config = docBitmap.config ?: return null
        val extBitmap = getBitmapFromField(extensionField) ?: return null
        // Converts a 3 dp gap with the system density, giving 6 px at density 2.0.
        val gapWidth =
            (Resources.getSystem().displayMetrics.density * 3.0f).roundToInt()
        val result = Bitmap.createBitmap(
            docBitmap.width + gapWidth + extBitmap.width,
            Math.max(docBitmap.height, extBitmap.height),
            config
        )
        val canvas = Canvas(result)
        // White fills the gap and any height difference.
        canvas.drawColor(Color.WHITE)
        // Each crop is centred vertically: with heights 30 and 24 the result is 30 tall and the
        // shorter crop is drawn at y = 3.
        canvas.drawBitmap(
            docBitmap,
            0f,
            (result.height / 2.0f - docBitmap.height / 2.0f).roundToInt().toFloat(),
            null
        )
        canvas.drawBitmap(
            extBitmap,
            (docBitmap.width + gapWidth).toFloat(),
            (result.height / 2.0f - extBitmap.height / 2.0f).roundToInt().toFloat(),
            null
        )
        return result
    }

    fun getExtendedDocumentNumberCheckDigitBitmap(
        documentNumberField: MRZField,
        documentNumberCheckDigitField: MRZField,
        optionalDataField: MRZField
    ): Bitmap? {
        // The continued check digit follows the extension, at offset + 4 for a 13-character
        // number, which is the character parseDocumentNumberCheckDigit returns.
        val extensionField = MRZField(
            optionalDataField.line,
            optionalDataField.offset + this.documentNumber.length - documentNumberField.length,
            documentNumberCheckDigitField.length
        )
        return getBitmapFromField(extensionField)
    }

    /**
     * Subclasses define these from their own field positions; getNameBitmap and the
     * extended-bitmap helpers read name, nameBitmap and documentNumber through them.
     */
    abstract val documentCode: String

    abstract val issuingCountry: String

    abstract val name: String

    abstract val firstName: String

    abstract val lastName: String

    abstract val documentNumber: String

    abstract val documentNumberCheckDigit: String

    abstract val nationality: String

    abstract val dateOfBirth: String

    abstract val dateOfBirthCheckDigit: String

    abstract val gender: String

    abstract val dateOfExpiry: String

    abstract val dateOfExpiryCheckDigit: String

    abstract val optionalData: String

    abstract val isDocumentNumberCheckDigitCorrect: Boolean
    abstract val isDateOfBirthCheckDigitCorrect: Boolean
    abstract val isDateOfExpiryCheckDigitCorrect: Boolean

    abstract val documentCodeBitmap: Bitmap?

    abstract val issuingCountryBitmap: Bitmap?

    abstract val nameBitmap: Bitmap?

    abstract val firstNameBitmap: Bitmap?

    abstract val lastNameBitmap: Bitmap?

    abstract val documentNumberBitmap: Bitmap?

    abstract val documentNumberCheckDigitBitmap: Bitmap?

    abstract val nationalityBitmap: Bitmap?

    abstract val dateOfBirthBitmap: Bitmap?

    abstract val dateOfBirthCheckDigitBitmap: Bitmap?

    abstract val genderBitmap: Bitmap?

    abstract val dateOfExpiryBitmap: Bitmap?

    abstract val dateOfExpiryCheckDigitBitmap: Bitmap?

    abstract val optionalDataBitmap: Bitmap?

}
