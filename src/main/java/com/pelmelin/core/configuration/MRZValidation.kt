package com.pelmelin.core.configuration

/**
 * How much of a scanned MRZ must pass its check digits: all of it, the fields used for chip access, or none.
 */
enum class MRZValidation {
    FULL,
    ACCESS_CONTROL,
    NONE
}
