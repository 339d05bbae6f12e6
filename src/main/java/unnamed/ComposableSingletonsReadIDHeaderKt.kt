/*
 * Maps the error's readable code name to the ERROR_CODE constant with that exact name, or
 * ERROR_CODE_UNKNOWN when no constant matches.
 */
package unnamed

import ee.talrolor.smartid.dto.SmartIdError

fun SmartIdError.parseErrorCode(): ERROR_CODE {
    return try {
        ERROR_CODE.valueOf(humanReadableErrorCodeName)
    } catch (e: IllegalArgumentException) {
        ERROR_CODE.ERROR_CODE_UNKNOWN
    }
}
