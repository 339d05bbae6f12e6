/*
 * Four nullable strings; as a plain class, equality is by reference, not content.
 */
package ee.talrolor.smartid.dto.upgrade.service.v11

class V11PersonalIdentifier(
    val scheme: String?,
    val issuer: String?,
    val value: String?,
    val personSemanticID: String?
)
