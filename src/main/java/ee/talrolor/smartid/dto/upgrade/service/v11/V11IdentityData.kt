/*
 * Nullable identifier and name fields; as a plain class, instances compare by reference.
 */
package ee.talrolor.smartid.dto.upgrade.service.v11

class V11IdentityData(
    val id: V11PersonalIdentifier?,
    val surname: String?,
    val givenName: String?
)
