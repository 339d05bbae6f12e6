package com.pelmelin.core.configuration

/**
 * Which chip access control (BAC or PACE) a read may use.
 */
enum class AccessControlOption {
    AUTO,
    PACE_PREFERRED,
    BAC_PREFERRED,
    PACE_ONLY,
    BAC_ONLY
}
