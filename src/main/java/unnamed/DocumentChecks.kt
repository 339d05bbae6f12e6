/*
 * Holds document check results as nullable flags that only code in the same module can read or
 * set.
 */
package unnamed

@Suppress("unused")
class DocumentChecks internal constructor() {
	/**
	 * Each flag starts null, which keeps a result that was never set apart from false.
	 */
	internal var bsnIsElevenProof: Boolean? = null
	internal var bsnPresent: Boolean? = null
	internal var firstNameGBAExists: Boolean? = null
	internal var firstNameICAOPresent: Boolean? = null
	internal var genderPresent: Boolean? = null
	internal var nameGBAPresent: Boolean? = null
	internal var nationalityPresent: Boolean? = null
	internal var placeOfBirthPresent: Boolean? = null
}
