/*
 * Declares the service's remote calls as interface methods, each taking a single RPCRequest and
 * returning its typed result wrapped in RPCResponse and RPCError. Every method carries the same
 * pair of request headers, which declare a JSON-RPC body and UTF-8 charset. Each method also has
 * an ApiPath of either v2/public or v2/protected. The string constants hold the service's call
 * names as exact strings.
 */
package ee.talrolor.smartid.network;

import ee.talrolor.smartid.dto.jsonrpc.result.CancelRPRequestResult;
import ee.talrolor.smartid.dto.jsonrpc.result.CancelTransactionResult;
import ee.talrolor.smartid.dto.jsonrpc.result.ConfirmRPRequestResult;
import ee.talrolor.smartid.dto.jsonrpc.result.DeleteAccountResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetAccountStatusResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetPendingOperationResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetRPRequestResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetRegTokenNonceResult;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterDeviceResult;
import ee.talrolor.smartid.dto.jsonrpc.result.TransactionContainerResult;
import ee.talrolor.smartid.dto.jsonrpc.result.UpdateDeviceResult;
import ee.talrolor.smartid.tse.dto.ResultWithRawJson;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;

import common.ApiPath;
import common.RequestHeaders;
import o.GenerateDiffieHellmanKeyPairResp;
import o.RPCError;

/**
 * All API interface methods must return RPCError<RPCResponse<RESULT>>
 */
public interface SmartIdAPI {

    /**
     * These call names are case-sensitive strings, and some differ in casing from the Java method
     * of the same call, as with cancelRpRequest here and cancelRPRequest below. Copy them exactly
     * rather than deriving them from method names.
     */
    String METHOD_DELETE_ACCOUNT = "deleteAccount";
    String METHOD_GET_ACCOUNT_STATUS = "getAccountStatus";
    String METHOD_CANCEL_RP_REQUEST = "cancelRpRequest";
    String METHOD_CANCEL_TRANSACTION = "cancelTransaction";
    String METHOD_CONFIRM_RP_REQUEST = "confirmRpRequest";
    String METHOD_GET_RP_REQUEST = "getRpRequest";
    String METHOD_GET_TRANSACTION = "getTransaction";
    String METHOD_GET_PENDING_OPERATION = "getPendingOperation";

    /**
     * registerDevice is served under v2/public, while registerAccount goes to v2/protected.
     */
    String METHOD_REGISTER_ACCOUNT = "registerAccount";
    String METHOD_REGISTER_DEVICE = "registerDevice";

    String METHOD_CREATE_TRANSACTION_FOR_RP_REQUEST = "createTransactionForRpRequest";

    String METHOD_UPDATE_DEVICE = "updateDevice";

    String METHOD_UPGRADE_KEY_PAIR_REQUEST = "upgradeKeyPair";

    String METHOD_GET_REG_TOKEN_NONCE = "getRegTokenNonce";

    /**
     * Content-Type marks the body as application/json-rpc, and Accept-Charset asks for UTF-8.
     * Every method in this interface repeats this exact header pair, so a change to it must be
     * made on each one.
     */
    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<RegisterAccountResult>> registerAccount(@GenerateDiffieHellmanKeyPairResp RPCRequest registerAccountReq);

    /**
     * This is one of only two calls on v2/public, the other being getRegTokenNonce. The remaining
     * eleven calls all use v2/protected.
     */
    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/public")
    RPCError<RPCResponse<RegisterDeviceResult>> registerDevice(@GenerateDiffieHellmanKeyPairResp RPCRequest registerDeviceReq);

    /**
     * Only this call wraps its result in ResultWithRawJson rather than returning the result type
     * directly inside RPCResponse.
     */
    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> getAccountStatus(@GenerateDiffieHellmanKeyPairResp RPCRequest getAccountStatusReq);

    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<DeleteAccountResult>> deleteAccount(@GenerateDiffieHellmanKeyPairResp RPCRequest deleteAccountReq);

    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<UpdateDeviceResult>> updateDevice(@GenerateDiffieHellmanKeyPairResp RPCRequest updateDeviceReq);

    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<GetRPRequestResult>> getRPRequest(@GenerateDiffieHellmanKeyPairResp RPCRequest getRPRequestReq);

    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<ConfirmRPRequestResult>> confirmRPRequest(@GenerateDiffieHellmanKeyPairResp RPCRequest confirmRPReq);

    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<CancelRPRequestResult>> cancelRPRequest(@GenerateDiffieHellmanKeyPairResp RPCRequest cancelRPReq);

    /**
     * getTransaction and createTransactionForRpRequest share the TransactionContainerResult result
     * type, so code handling one response shape serves both.
     */
    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<TransactionContainerResult>> getTransaction(@GenerateDiffieHellmanKeyPairResp RPCRequest getTransactionReq);

    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<CancelTransactionResult>> cancelTransaction(@GenerateDiffieHellmanKeyPairResp RPCRequest cancelAccTransactionReq);

    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<TransactionContainerResult>> createTransactionForRpRequest(@GenerateDiffieHellmanKeyPairResp RPCRequest createTransaction);

    /**
     * The result type here is GetPendingOperationResult rather than a transaction result type.
     */
    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/protected")
    RPCError<RPCResponse<GetPendingOperationResult>> getLastTransaction(@GenerateDiffieHellmanKeyPairResp RPCRequest getLastTransaction);

    @RequestHeaders(value = {"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    @ApiPath("v2/public")
    RPCError<RPCResponse<GetRegTokenNonceResult>> getRegTokenNonce(@GenerateDiffieHellmanKeyPairResp RPCRequest getRegTokenNonceReq);

}
