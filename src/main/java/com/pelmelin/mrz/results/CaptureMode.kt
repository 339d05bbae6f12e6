/*
 * Names how a page image was captured: automatic, automatic degraded, or manual.
 */
package com.pelmelin.mrz.results

enum class CaptureMode {
    AUTOMATIC,
    AUTOMATIC_DEGRADED,
    MANUAL
}
