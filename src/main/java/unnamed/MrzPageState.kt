/*
 * Holds the MRZ page settings and four error values. It gives them value equality, a matching hash
 * and a readable string, as a data class would.
 */
package unnamed

import com.pelmelin.core.configuration.DateFormat
import com.pelmelin.core.configuration.UIResources

class MrzPageState(
    val uiResources: UIResources,
    val dateFormat: DateFormat,
    val showMrzFields: Boolean,
    val mrzError: Int,
    val documentNumberError: Int,
    val dateOfBirthError: Int,
    val dateOfExpiryError: Int
) {

    /**
     * Compares all seven constructor properties, so two different instances with the same values
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MrzPageState) return false

        if (uiResources != other.uiResources) return false
        if (dateFormat != other.dateFormat) return false
        if (showMrzFields != other.showMrzFields) return false
        if (mrzError != other.mrzError) return false
        if (documentNumberError != other.documentNumberError) return false
        if (dateOfBirthError != other.dateOfBirthError) return false
        if (dateOfExpiryError != other.dateOfExpiryError) return false

        return true
    }

    /**
     * Combines the same seven properties in the same order as equals, using the multiplier 31, so
     * equal states always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = uiResources.hashCode()
        result = 31 * result + dateFormat.hashCode()
        result = 31 * result + showMrzFields.hashCode()
        result = 31 * result + mrzError.hashCode()
        result = 31 * result + documentNumberError.hashCode()
        result = 31 * result + dateOfBirthError.hashCode()
        result = 31 * result + dateOfExpiryError.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists all seven properties by name; uiResources and dateFormat print through their own
        // toString.
        return "MrzPageState(uiResources=" + uiResources +
            ", dateFormat=" + dateFormat +
            ", showMrzFields=" + showMrzFields +
            ", mrzError=" + mrzError +
            ", documentNumberError=" + documentNumberError +
            ", dateOfBirthError=" + dateOfBirthError +
            ", dateOfExpiryError=" + dateOfExpiryError + ')'
    }
}
