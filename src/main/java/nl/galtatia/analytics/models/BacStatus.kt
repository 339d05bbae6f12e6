package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * BACStatus for reporting details around the BAC step
 */
data class BacStatus(
    @MemberRef(name = "reason")
    val reason: AccessControlReason,
    @MemberRef(name = "verdict")
    val verdict: AccessControlVerdict? = null
)
