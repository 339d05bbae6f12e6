package ee.talrolor.smartid.mapper.confirmtransaction

import ee.talrolor.smartid.dto.Signature

/**
 * The signature of a confirmed transaction as the service reports it. The v11 TSE's confirmation
 * result carries the final signature's value (Base64) only, so scheme and digest algorithm stay null.
 */
class SignatureMapper {

    fun toService(value: String?): Signature? = value?.let { Signature(null, null, it) }
}
