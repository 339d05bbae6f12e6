/*
 * Lists three capture modes: automatic, automatic degraded and manual.
 */
package nl.galtatia.mrtd.model

enum class CaptureMode {
    AUTOMATIC,

    AUTOMATIC_DEGRADED,

    MANUAL
}
