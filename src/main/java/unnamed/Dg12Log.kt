/*
 * Plain holder of nullable values, each null until code in the same module sets it, because the
 * constructor and every field are internal.
 */
package unnamed

class Dg12Log {
    internal var dateOfIssuePresent: Boolean? = null
    internal var dateOfIssue: kotlin.Long? = null
    internal var yearOfIssue: Int? = null
    internal var issuingAuthorityPresent: Boolean? = null
    internal var otherPersonDetailsPresent: Boolean? = null
    internal var taxExitRequirementsPresent: Boolean? = null
    internal var endorsementsObservationsPresent: Boolean? = null
    internal var imageOfFrontPresent: Boolean? = null
    /**
     * Null means never set, which differs from an empty list.
     */
    internal var tagPresenceList: List<Int>? = null
    internal var imageOfBackPresent: Boolean? = null
    internal var personalisationTime: kotlin.String? = null
    internal var personalizationDeviceSerialNumber: kotlin.String? = null

    internal constructor()
}
