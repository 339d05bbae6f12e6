package com.pelmelin.core.configuration

/**
 * A data group of a document's chip that an NFC flow may be limited to: the eDL's DG1-DG14 and the
 * ICAO LDS's DG1-DG16.
 */
enum class DataGroup {
    EDL_DG1,
    EDL_DG2,
    EDL_DG3,
    EDL_DG4,
    EDL_DG5,
    EDL_DG6,
    EDL_DG7,
    EDL_DG8,
    EDL_DG9,
    EDL_DG10,
    EDL_DG11,
    EDL_DG12,
    EDL_DG13,
    EDL_DG14,
    ICAO_DG1,
    ICAO_DG2,
    ICAO_DG3,
    ICAO_DG4,
    ICAO_DG5,
    ICAO_DG6,
    ICAO_DG7,
    ICAO_DG8,
    ICAO_DG9,
    ICAO_DG10,
    ICAO_DG11,
    ICAO_DG12,
    ICAO_DG13,
    ICAO_DG14,
    ICAO_DG15,
    ICAO_DG16
}
