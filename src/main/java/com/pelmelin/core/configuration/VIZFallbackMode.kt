package com.pelmelin.core.configuration

/**
 * Which pages a fallback VIZ capture scans when the chip can't be read.
 */
enum class VIZFallbackMode {
    AUTO,
    ALWAYS_SCAN_BOTH_SIDES
}
