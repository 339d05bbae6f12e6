package com.pelmelin.core.configuration

/**
 * Which access data the user may type in instead of scanning: none, the MRZ fields, the CAN, or both.
 */
enum class ManualInputMode {
    NONE,
    MRZ_ONLY,
    CAN_ONLY,
    ALL
}
