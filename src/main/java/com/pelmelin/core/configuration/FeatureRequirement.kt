package com.pelmelin.core.configuration

/**
 * How strongly a capture asks for a feature (MRZ, face image, QR code) on the page.
 */
enum class FeatureRequirement {
    REQUIRED,
    PREFERRED,
    NOT_REQUIRED
}
