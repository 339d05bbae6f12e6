package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * credentialTypes must always be given; bac and pace default to null.
 */
data class AccessControlStatus(
    @field:MemberRef(name = "credentialTypes") val credentialTypes: List<CredentialType>,
    @field:MemberRef(name = "bac") val bac: BacStatus? = null,
    @field:MemberRef(name = "pace") val pace: PaceStatus? = null
)
