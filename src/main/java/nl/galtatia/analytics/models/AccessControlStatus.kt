/*
 * Lists the credential types used, with optional BAC and PACE status that default to null when
 * omitted.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class AccessControlStatus(
    @field:SerializedName("credentialTypes") val credentialTypes: List<CredentialType>,
    @field:SerializedName("bac") val bac: BacStatus? = null,
    @field:SerializedName("pace") val pace: PaceStatus? = null
)
