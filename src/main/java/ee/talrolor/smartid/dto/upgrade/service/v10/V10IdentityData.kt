/*
 * Holds a person's identifier and names; instances compare by identity, not value.
 */
package ee.talrolor.smartid.dto.upgrade.service.v10

class V10IdentityData(
    val id: V10PersonalIdentifier?,
    val surname: String?,
    val givenName: String?
)
