package ee.talrolor.smartid.mapper.confirmtransaction

/**
 * Given to ConfirmTransactionRespMapper by the service. The TSE's confirmation result carries no
 * signature for it to map (see ConfirmTransactionRespMapper).
 */
class SignatureMapper
