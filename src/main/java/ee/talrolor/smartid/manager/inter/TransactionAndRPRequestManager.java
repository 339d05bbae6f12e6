package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.DeviceLinkParams;
import ee.talrolor.smartid.inter.CancelRPRequestListener;
import ee.talrolor.smartid.inter.CancelTransactionListener;
import ee.talrolor.smartid.inter.ConfirmRPRequestForDeviceLinkListener;
import ee.talrolor.smartid.inter.ConfirmRPRequestListener;
import ee.talrolor.smartid.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.inter.CreateTransactionForDeviceLinkListener;
import ee.talrolor.smartid.inter.CreateTransactionForRPRequestListener;
import ee.talrolor.smartid.inter.GetPendingOperationListener;
import ee.talrolor.smartid.inter.GetRPRequestListener;
import ee.talrolor.smartid.inter.GetTransactionListener;
import ee.talrolor.smartid.inter.VerifyTransactionVerificationCodeListener;

/**
 * Members of TransactionAndRPRequestManagerImpl that its callers use.
 */
public interface TransactionAndRPRequestManager {

    void getTransaction(String requestID, String transactionID, GetTransactionListener getTransactionListener);

    void createTransactionForRPRequest(String requestID, String rpRequestUUID, String accountUUID, CreateTransactionForRPRequestListener createTransactionForRPRequestListener);

    void createTransactionForDeviceLink(String requestID, String accountUUID, DeviceLinkParams deviceLinkParams, CreateTransactionForDeviceLinkListener createTransactionForDeviceLinkListener);

    void confirmTransaction(String requestID, String pin, String transactionID, String verificationCode, ConfirmTransactionListener confirmTransactionListener);

    void verifyTransactionVerificationCode(String requestID, String transactionID, String verificationCode, VerifyTransactionVerificationCodeListener verifyTransactionVerificationCodeListener);

    void cancelTransaction(String requestID, String transactionID, String reason, CancelTransactionListener cancelTransactionListener);

    void getPendingOperation(String requestId, String accountUUID, GetPendingOperationListener getPendingOperationListener);

    void getRPRequest(String requestID, String rpRequestUUID, String accountUUID, GetRPRequestListener getRPRequestListener);

    void confirmRPRequest(String requestID, String accountUUID, String rpRequestUUID, ConfirmRPRequestListener confirmRPRequestListener);

    void confirmRPRequestForDeviceLink(String requestID, String deviceLink, String accountUUID, ConfirmRPRequestForDeviceLinkListener confirmRPRequestForDeviceLinkListener);

    void cancelRPRequest(String requestID, String rpRequestUUID, String accountUUID, CancelRPRequestListener cancelRPRequestListener);
}
