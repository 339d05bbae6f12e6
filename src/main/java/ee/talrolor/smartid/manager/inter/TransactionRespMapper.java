package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;

/**
 * Members of TransactionRespMapperImpl that its callers use.
 */
public interface TransactionRespMapper {

    GetTransactionResp map(String requestID, Transaction transaction);

    boolean isValidVerificationCodeMapping(String verificationCode, Transaction transaction);
}
