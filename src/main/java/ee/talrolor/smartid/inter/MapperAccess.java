package ee.talrolor.smartid.inter;

import ee.talrolor.smartid.manager.inter.AccountViewMapper;
import ee.talrolor.smartid.manager.inter.TransactionRespMapper;
import ee.talrolor.smartid.manager.inter.error.TSEErrorToServiceErrorMapper;
import ee.talrolor.smartid.mapper.inter.GetAccountStatusMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionInputMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionRespMapper;
import ee.talrolor.smartid.mapper.pinvalidation.ValidatePinRespMapper;

/**
 * The service's mappers.
 */
public interface MapperAccess {

    ValidatePinRespMapper getValidatePinRespMapper();

    GetAccountStatusMapper getGetAccountStatusMapper();

    TransactionRespMapper getTransactionRespMapper();

    AccountViewMapper getAccountViewMapper();

    ConfirmTransactionInputMapper getConfirmTransactionInputMapper();

    ConfirmTransactionRespMapper getConfirmTransactionRespMapper();

    TSEErrorToServiceErrorMapper getTseErrorToServiceErrorMapper();
}
