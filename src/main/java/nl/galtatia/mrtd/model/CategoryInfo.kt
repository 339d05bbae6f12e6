package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Date
import java.util.Objects

/**
 * Represents the information found for a specific category on the DL.
 */
class CategoryInfo(
    /**
     * The driving category for which this information applies
     */
    val drivingCategory: String,
    /**
     * The date of issuance of driving rights for this category
     */
    val dateOfIssuance: String?,
    val fullDateOfIssuance: Date?,
    val interpretedDateOfIssuance: String?,
    /**
     * The date the drivers rights on this category expire
     */
    val dateOfExpiry: String?,
    val fullDateOfExpiry: Date?,
    val interpretedDateOfExpiry: String?
) : Serializable {

    /**
     * Only the category and the two string dates take part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as CategoryInfo

        // The full and interpreted dates are ignored, so instances differing only in those fields
        // are equal.
        return dateOfExpiry == other.dateOfExpiry
            && dateOfIssuance == other.dateOfIssuance
            && drivingCategory == other.drivingCategory
    }

    override fun hashCode(): Int {
        return Objects.hash(dateOfExpiry, dateOfIssuance, drivingCategory)
    }

    override fun toString(): String {
        val result = StringBuilder()
        result.append("CategoryInfo")
        result.append(" [")
        result.append("drivingCategory=")
        result.append(drivingCategory)
        result.append(", ")
        // Null dates are left out. When only the issuance date is set, a trailing separator
        // remains, as in "CategoryInfo [drivingCategory=B, dateOfIssuance=X, ]".
        if (dateOfIssuance != null) {
            result.append("dateOfIssuance=")
            result.append(dateOfIssuance)
            result.append(", ")
        }
        if (dateOfExpiry != null) {
            result.append("dateOfExpiry=")
            result.append(dateOfExpiry)
        }
        result.append("]")
        return result.toString()
    }

    companion object {
        private const val serialVersionUID = 1902723249617253003L
    }
}
