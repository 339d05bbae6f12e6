package ee.talrolor.tse.v11.internal.network;

import ee.talrolor.tse.v11.internal.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.NewFreshnessTokenResult;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.ReKeyResult;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.RefreshCloneDetectionResult;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.SubmitClientSecondPartResult;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.SubmitSignatureResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The TSE server: JSON-RPC 2.0 over HTTP(S), every method posted to the base URL. */
public interface TseApi {
    /** The header that says what started a request (external, internal-setup, internal-alarm, internal-blocking-retry). */
    String HEADER_X_SPLIT_KEY_TRIGGER = "X-Split-Key-Trigger";

    interface TSEAPIService {
        @POST(".")
        Call<RPCResponse<SubmitSignatureResult>> submitSignature(@Header(HEADER_X_SPLIT_KEY_TRIGGER) String trigger,
                @Body RPCRequest request);

        @POST(".")
        Call<RPCResponse<SubmitClientSecondPartResult>> submitClientSecondPart(
                @Header(HEADER_X_SPLIT_KEY_TRIGGER) String trigger, @Body RPCRequest request);

        @POST(".")
        Call<RPCResponse<RefreshCloneDetectionResult>> refreshCloneDetection(
                @Header(HEADER_X_SPLIT_KEY_TRIGGER) String trigger, @Body RPCRequest request);

        @POST(".")
        Call<RPCResponse<ReKeyResult>> reKey(@Header(HEADER_X_SPLIT_KEY_TRIGGER) String trigger, @Body RPCRequest request);

        @POST(".")
        Call<RPCResponse<NewFreshnessTokenResult>> getNewFreshnessToken(@Header(HEADER_X_SPLIT_KEY_TRIGGER) String trigger,
                @Body RPCRequest request);
    }
}
