/*
 * Declares the Retrofit client contract for a JSON-RPC service. Every call is an HTTP POST whose
 * body is a generic RPCRequest, and each reply is parsed into a type specific to that call. Only
 * two URL paths are used: a public one for device registration and the nonce call, and a protected
 * one for every other call. Because of that, the URL alone never tells calls apart, and the
 * request body must carry that difference. Each method returns a Retrofit Call, which sends
 * nothing until it is executed or enqueued.
 */
package ee.talrolor.smartid.network;

import ee.talrolor.smartid.dto.ResultWithRawJson;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.result.ConfirmRPRequestForDeviceLinkResult;
import ee.talrolor.smartid.dto.jsonrpc.result.DeleteAccountResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetAccountStatusResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetPendingOperationResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetRPRequestResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetRegTokenNonceResult;
import ee.talrolor.smartid.dto.jsonrpc.result.PrepareSignatureResult;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.dto.jsonrpc.resp.RegisterAccountResp;
import ee.talrolor.smartid.dto.jsonrpc.result.EmptyResult;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterDeviceResult;
import ee.talrolor.smartid.dto.jsonrpc.result.TransactionContainerResult;
import ee.talrolor.smartid.dto.jsonrpc.result.UpdateDeviceResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ServiceAPI {

    /**
     * These string values match the names of the RPC operations. As interface fields they are
     * implicitly public, static and final, so they act as shared constants.
     */
    String METHOD_CANCEL_RP_REQUEST = "cancelRpRequest";
    String METHOD_CANCEL_TRANSACTION = "cancelTransaction";
    String METHOD_CREATE_TRANSACTION_FOR_DEVICE_LINK = "createTransactionForDeviceLink";
    /**
     * Marked deprecated, so any code that refers to this name gets a compiler warning.
     */
    @Deprecated
    String METHOD_CREATE_TRANSACTION_FOR_DYNAMIC_LINK = "createTransactionForDynamicLink";
    String METHOD_CREATE_TRANSACTION_FOR_RP_REQUEST = "createTransactionForRpRequest";
    String METHOD_REGISTER_ACCOUNT = "registerAccount";
    String METHOD_REGISTER_DEVICE = "registerDevice";
    String METHOD_UPDATE_DEVICE = "updateDevice";
    String METHOD_DELETE_ACCOUNT = "deleteAccount";
    String METHOD_GET_ACCOUNT_STATUS = "getAccountStatus";
    String METHOD_GET_REG_TOKEN_NONCE = "getRegTokenNonce";
    String METHOD_PREPARE_SIGNATURE = "prepareSignature";
    String METHOD_GET_PENDING_OPERATION = "getPendingOperation";
    String METHOD_GET_RP_REQUEST = "getRpRequest";
    String METHOD_GET_TRANSACTION = "getTransaction";
    String METHOD_CONFIRM_RP_REQUEST_FOR_DEVICE_LINK = "confirmRpRequestForDeviceLink";
    String METHOD_CONFIRM_RP_REQUEST = "confirmRpRequest";

    /**
     * The path has no leading slash, so Retrofit resolves it against the path of the base URL the
     * client was built with. The header pair on every method sends the JSON-RPC media type and
     * asks for UTF-8.
     */
    @POST("v2/public")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<RegisterDeviceResult>> registerDevice(@Body RPCRequest req);

    @POST("v2/public")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<GetRegTokenNonceResult>> getRegTokenNonce(@Body RPCRequest req);

    /**
     * Unlike the other calls, the reply type here is RegisterAccountResp itself rather than an
     * RPCResponse with a generic result. Its body is parsed straight into that class.
     */
    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RegisterAccountResp> registerAccount(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<DeleteAccountResult>> deleteAccount(@Body RPCRequest req);

    /**
     * The result is wrapped twice, in ResultWithRawJson inside RPCResponse. The configured
     * converter must therefore be able to build that nested generic type.
     */
    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> getAccountStatus(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<UpdateDeviceResult>> updateDevice(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<PrepareSignatureResult>> prepareSignature(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<TransactionContainerResult>> createTransactionForRpRequest(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<TransactionContainerResult>> createTransactionForDeviceLink(@Body RPCRequest req);

    /**
     * The Java method name is never sent to the server. What runs there depends on the request
     * body alone, and the reply is parsed as GetPendingOperationResult.
     */
    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<GetPendingOperationResult>> getLastTransaction(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<GetRPRequestResult>> getRPRequest(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<TransactionContainerResult>> getTransaction(@Body RPCRequest req);

    /**
     * This call and the two cancel and confirm calls typed with EmptyResult carry no useful result
     * fields. Callers should check the RPCResponse itself for success or error.
     */
    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<EmptyResult>> cancelRPRequest(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<EmptyResult>> cancelTransaction(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> confirmRPRequestForDeviceLink(@Body RPCRequest req);

    @POST("v2/protected")
    @Headers({"Content-Type: application/json-rpc", "Accept-Charset: utf-8"})
    Call<RPCResponse<EmptyResult>> confirmRPRequest(@Body RPCRequest req);

}
