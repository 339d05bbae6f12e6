/*
 * Holds one record of optional measurements about a set of personal text fields. For each field it
 * can record whether the field is present, how many values or parts it has, which Unicode blocks
 * and scripts occur in it, and a fixed group of character-class checks. The class has no behavior:
 * every property is a mutable, nullable var that starts at null, so null always means nothing was
 * written, which is a different state from false or zero. Being internal, the properties can be
 * read and set only from code in the same module. Nothing here enforces an order of assignment or
 * keeps related properties consistent.
 */
package unnamed

/**
 * A plain class rather than a data class, so two instances are equal only when they are the same
 * object, and toString shows no property values; copying a record means assigning each property
 * one by one.
 */
class Dg11Log {

    /**
     * Blocks and scripts for a field are each kept in a single String, so text that spans several
     * blocks or scripts has to be packed into one string by the writer; this class defines no
     * format for it.
     */
    internal var personalNumberUnicodeBlocks: String? = null
    internal var personalNumberUnicodeScripts: String? = null

    /**
     * The containment flags come in primary/secondary pairs, checked against the holder name and
     * the other names; primaryIdentifierIsPrefixOfNameOfHolder is declared further down, next to
     * nameOfHolderCount, not beside its secondary counterpart.
     */
    internal var primaryIdentifierIsContainedInNameOfHolder: Boolean? = null

    internal var primaryIdentifierIsContainedInOtherNames: Boolean? = null

    internal var secondaryIdentifierIsContainedInNameOfHolder: Boolean? = null

    internal var secondaryIdentifierIsContainedInOtherNames: Boolean? = null

    internal var secondaryIdentifierIsPrefixOfNameOfHolder: Boolean? = null

    /**
     * Nullable Int with no range check, so zero, negative or out-of-range years can be stored just
     * as well as real ones.
     */
    internal var yearOfBirth: Int? = null

    /**
     * No check is made on the list's contents, so an empty list, duplicates or any Int values are
     * accepted, and an empty list is a different state from null.
     */
    internal var tagPresenceList: List<Int>? = null

    /**
     * Only a presence flag is kept for the full date of birth, while the year is the separate
     * yearOfBirth value, so either can be set without the other.
     */
    internal var fullDateOfBirthPresent: Boolean? = null

    internal var otherNamesCount: Int? = null

    /**
     * Parts counts exist only for other names, place of birth and permanent address, beside their
     * plain counts; nothing ties a parts count to its count, so the writer must set both.
     */
    internal var otherNamesPartsCount: Int? = null

    internal var otherValidTDNumbersPresent: Boolean? = null

    internal var otherValidTDNumbersNotEmpty: Boolean? = null

    internal var primaryIdentifierIsPrefixOfNameOfHolder: Boolean? = null

    internal var nameOfHolderCount: Int? = null

    internal var personalNumberCount: Int? = null

    internal var nameOfHolderPresent: Boolean? = null

    internal var otherNamesPresent: Boolean? = null

    internal var personalNumberPresent: Boolean? = null

    internal var custodyInformationPresent: Boolean? = null

    internal var proofOfCitizenshipPresent: Boolean? = null

    /**
     * This is the only property that compares a value against DG1, and while it is null nothing
     * was compared, which differs from a recorded false.
     */
    internal var personalNumberMatchesDG1: Boolean? = null

    internal var custodyInformationCount: Int? = null

    /**
     * From here on, each text field gets the same group of seven Booleans plus a blocks/scripts
     * string pair, but the groups are not declared in one fixed order, so a new field is best
     * added by copying a whole group and renaming each member.
     */
    internal var nameOfHolderAllUpperLowerCaseAZ: Boolean? = null

    internal var nameOfHolderAllMRZ: Boolean? = null

    internal var nameOfHolderAllAlphaNummeric: Boolean? = null

    internal var nameOfHolderAllLetterCharactersAreUpperCase: Boolean? = null

    internal var nameOfHolderContainsWhitespace: Boolean? = null

    internal var nameOfHolderContainsMRZFiller: Boolean? = null

    internal var nameOfHolderAllDefinedCodePoints: Boolean? = null

    internal var custodyInformationContainsWhitespace: Boolean? = null

    internal var custodyInformationContainsMRZFiller: Boolean? = null

    internal var custodyInformationAllUpperLowerCaseAZ: Boolean? = null

    internal var custodyInformationAllMRZ: Boolean? = null

    internal var custodyInformationAllAlphaNummeric: Boolean? = null

    internal var custodyInformationAllLetterCharactersAreUpperCase: Boolean? = null

    internal var custodyInformationAllDefinedCodePoints: Boolean? = null

    internal var nameOfHolderUnicodeBlocks: String? = null
    internal var nameOfHolderUnicodeScripts: String? = null

    internal var custodyInformationUnicodeBlocks: String? = null
    internal var custodyInformationUnicodeScripts: String? = null

    internal var personalNumberAllUpperLowerCaseAZ: Boolean? = null

    internal var personalNumberAllMRZ: Boolean? = null

    internal var personalNumberAllAlphaNummeric: Boolean? = null

    internal var personalNumberAllLetterCharactersAreUpperCase: Boolean? = null

    internal var personalNumberContainsWhitespace: Boolean? = null

    internal var personalNumberContainsMRZFiller: Boolean? = null

    internal var personalNumberAllDefinedCodePoints: Boolean? = null

    /**
     * Telephone's character checks come before telephonePresent and telephoneCount, which are
     * declared much later, among the title fields.
     */
    internal var telephoneUnicodeBlocks: String? = null
    internal var telephoneUnicodeScripts: String? = null

    internal var telephoneAllUpperLowerCaseAZ: Boolean? = null

    internal var telephoneAllMRZ: Boolean? = null

    internal var telephoneAllAlphaNummeric: Boolean? = null

    internal var telephoneAllLetterCharactersAreUpperCase: Boolean? = null

    internal var telephoneContainsWhitespace: Boolean? = null

    internal var telephoneContainsMRZFiller: Boolean? = null

    internal var telephoneAllDefinedCodePoints: Boolean? = null

    internal var personalSummaryPresent: Boolean? = null

    internal var personalSummaryCount: Int? = null

    internal var personalSummaryUnicodeBlocks: String? = null
    internal var personalSummaryUnicodeScripts: String? = null

    internal var personalSummaryAllUpperLowerCaseAZ: Boolean? = null

    internal var personalSummaryAllMRZ: Boolean? = null

    internal var personalSummaryAllAlphaNummeric: Boolean? = null

    internal var personalSummaryAllLetterCharactersAreUpperCase: Boolean? = null

    internal var personalSummaryContainsWhitespace: Boolean? = null

    internal var personalSummaryContainsMRZFiller: Boolean? = null

    internal var personalSummaryAllDefinedCodePoints: Boolean? = null

    /**
     * Place of birth is one of the three fields with a parts count beside its count.
     */
    internal var placeOfBirthPresent: Boolean? = null

    internal var placeOfBirthCount: Int? = null

    internal var placeOfBirthPartsCount: Int? = null

    internal var placeOfBirthUnicodeBlocks: String? = null
    internal var placeOfBirthUnicodeScripts: String? = null

    internal var placeOfBirthAllUpperLowerCaseAZ: Boolean? = null

    internal var placeOfBirthAllMRZ: Boolean? = null

    internal var placeOfBirthAllAlphaNummeric: Boolean? = null

    internal var placeOfBirthAllLetterCharactersAreUpperCase: Boolean? = null

    internal var placeOfBirthContainsWhitespace: Boolean? = null

    internal var placeOfBirthContainsMRZFiller: Boolean? = null

    internal var placeOfBirthAllDefinedCodePoints: Boolean? = null

    internal var professionPresent: Boolean? = null

    internal var professionCount: Int? = null

    internal var professionUnicodeBlocks: String? = null
    internal var professionUnicodeScripts: String? = null

    internal var professionAllUpperLowerCaseAZ: Boolean? = null

    internal var professionAllMRZ: Boolean? = null

    internal var professionAllAlphaNummeric: Boolean? = null

    internal var professionAllLetterCharactersAreUpperCase: Boolean? = null

    internal var professionContainsWhitespace: Boolean? = null

    internal var professionContainsMRZFiller: Boolean? = null

    internal var professionAllDefinedCodePoints: Boolean? = null

    /**
     * ASCII and diacritics flags are kept only for other names and the holder name, not for any
     * other field.
     */
    internal var otherNamesContainsAllASCII: Boolean? = null

    internal var otherNamesContainsDiacritics: Boolean? = null

    internal var permanentAddressPresent: Boolean? = null

    internal var permanentAddressCount: Int? = null

    internal var permanentAddressPartsCount: Int? = null

    internal var permanentAddressUnicodeBlocks: String? = null
    internal var permanentAddressUnicodeScripts: String? = null

    internal var permanentAddressAllUpperLowerCaseAZ: Boolean? = null

    internal var permanentAddressAllMRZ: Boolean? = null

    internal var permanentAddressAllAlphaNummeric: Boolean? = null

    internal var permanentAddressAllLetterCharactersAreUpperCase: Boolean? = null

    internal var permanentAddressContainsWhitespace: Boolean? = null

    internal var permanentAddressContainsMRZFiller: Boolean? = null

    internal var permanentAddressAllDefinedCodePoints: Boolean? = null

    internal var nameOfHolderContainsAllASCII: Boolean? = null

    internal var nameOfHolderContainsDiacritics: Boolean? = null

    /**
     * Title has no parts count, and titleCount is declared after telephonePresent rather than next
     * to this flag.
     */
    internal var titlePresent: Boolean? = null

    internal var titleUnicodeBlocks: String? = null
    internal var titleUnicodeScripts: String? = null

    internal var titleAllUpperLowerCaseAZ: Boolean? = null

    internal var titleAllMRZ: Boolean? = null

    internal var titleAllAlphaNummeric: Boolean? = null

    internal var titleAllLetterCharactersAreUpperCase: Boolean? = null

    internal var titleContainsWhitespace: Boolean? = null

    internal var titleContainsMRZFiller: Boolean? = null

    internal var titleAllDefinedCodePoints: Boolean? = null

    internal var telephonePresent: Boolean? = null

    internal var titleCount: Int? = null

    /**
     * The other-names blocks/scripts pair and character group close the class, far from
     * otherNamesCount and otherNamesPartsCount near the top, so searching by the otherNames prefix
     * is how to find every property of that field.
     */
    internal var otherNamesUnicodeBlocks: String? = null
    internal var otherNamesUnicodeScripts: String? = null

    internal var telephoneCount: Int? = null

    internal var otherNamesAllUpperLowerCaseAZ: Boolean? = null

    internal var otherNamesAllMRZ: Boolean? = null

    internal var otherNamesAllAlphaNummeric: Boolean? = null

    internal var otherNamesAllLetterCharactersAreUpperCase: Boolean? = null

    internal var otherNamesContainsWhitespace: Boolean? = null

    internal var otherNamesContainsMRZFiller: Boolean? = null

    internal var otherNamesAllDefinedCodePoints: Boolean? = null
}
