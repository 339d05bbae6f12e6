package ee.talrolor.smartid.tse.network;

import android.content.Context;
import android.util.Pair;

import com.google.gson.GsonBuilder;

import ee.talrolor.smartid.tse.dto.RawJson;
import ee.talrolor.smartid.tse.dto.ResultWithRawJson;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.NewFreshnessTokenResult;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.RefreshCloneDetectionResult;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.SubmitClientSecondPartResult;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.SubmitSignatureResult;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The TSE server of the v10 engine: JSON-RPC 2.0 over HTTP(S) at the properties' base URL, with the
 * version and authentication headers, the pause after a server-side failure (HammerTimeInterceptor)
 * and the certificate pins of the properties.
 */
public final class TSEAPI {
    /** The header that says what started a request (external, internal-setup, internal-alarm ...). */
    public static final String HEADER_X_SPLIT_KEY_TRIGGER = "X-Split-Key-Trigger";

    private final Retrofit retrofit;
    private final TSEAPIService service;

    private TSEAPI(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.service = retrofit.create(TSEAPIService.class);
    }

    public static TSEAPI createNewInstance(Context context, String baseUrl, boolean allowHttp,
            ArrayList<Pair<String, String>> pins, ResourceAccess resourceAccess, WallClock wallClock) throws IOException {
        OkHttpClient client = createRequestClient(context, baseUrl, allowHttp, pins).newBuilder()
                .addInterceptor(new VersionInterceptor(resourceAccess))
                .addInterceptor(new AuthenticationInterceptor(resourceAccess))
                .addInterceptor(new HammerTimeInterceptor(resourceAccess, wallClock))
                .build();
        return new TSEAPI(new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createGSONBuilderForAPIResponses().create()))
                .build());
    }

    /**
     * An HTTP client for the base URL: plain HTTP only where allowHttp is set, the given
     * (host, pin) pairs pinned.
     */
    public static OkHttpClient createRequestClient(Context context, String baseUrl, boolean allowHttp,
            ArrayList<Pair<String, String>> pins) throws IOException {
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url == null) {
            throw new IOException("Invalid base URL: " + baseUrl);
        }
        if (!url.isHttps() && !allowHttp) {
            throw new IOException("HTTP is not allowed for " + baseUrl);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (pins != null && !pins.isEmpty()) {
            CertificatePinner.Builder pinner = new CertificatePinner.Builder();
            for (Pair<String, String> pin : pins) {
                pinner.add(pin.first, pin.second);
            }
            builder.certificatePinner(pinner.build());
        }
        return builder.build();
    }

    /** Gson of the server's answers: RawJson and ResultWithRawJson keep the raw JSON they were read from. */
    public static GsonBuilder createGSONBuilderForAPIResponses() {
        return new GsonBuilder()
                .registerTypeAdapter(RawJson.class, new RawJSONDeserializer())
                .registerTypeHierarchyAdapter(ResultWithRawJson.class, new ResultWithRawJSONDeserializer());
    }

    public TSEAPIService getService() {
        return service;
    }

    public <T> T createAPI(Class<T> apiClass) {
        return retrofit.create(apiClass);
    }

    public interface TSEAPIService {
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
        Call<RPCResponse<NewFreshnessTokenResult>> getNewFreshnessToken(@Header(HEADER_X_SPLIT_KEY_TRIGGER) String trigger,
                @Body RPCRequest request);
    }
}
