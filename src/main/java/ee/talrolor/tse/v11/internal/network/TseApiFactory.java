package ee.talrolor.tse.v11.internal.network;

import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.manager.inter.DeviceCredentialManager;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client of the TSE server at the properties' base URL: version headers, HTTP Basic
 * with the device credentials once they are stored, the TLS settings, and a pause before a
 * blocking retry that follows a server-side failure too closely (minInteractiveRequestRetryDelay).
 */
public class TseApiFactory {
    static final String HEADER_TSE_VERSION = "X-Tse-Version";
    static final String HEADER_LIBRARY_VERSION = "X-Library-Version";
    static final String HEADER_APP_VERSION = "X-App-Version";
    static final String HEADER_PLATFORM = "X-Platform";

    private final ResourceAccess resourceAccess;
    private final String version;

    public TseApiFactory(ResourceAccess resourceAccess, String version) {
        this.resourceAccess = resourceAccess;
        this.version = version;
    }

    public TseApi.TSEAPIService create() {
        String baseUrl = resourceAccess.getPropertiesManager().getPropMDAPIBaseUrl();
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    waitBeforeBlockingRetry(request.header(TseApi.HEADER_X_SPLIT_KEY_TRIGGER));
                    Request.Builder builder = request.newBuilder()
                            .header(HEADER_TSE_VERSION, version)
                            .header(HEADER_LIBRARY_VERSION, String.valueOf(resourceAccess.getLibraryVersion()))
                            .header(HEADER_APP_VERSION, String.valueOf(resourceAccess.getAppVersion()))
                            .header(HEADER_PLATFORM, String.valueOf(resourceAccess.getPlatform()));
                    DeviceCredentialManager credentials = resourceAccess.getDeviceCredentialManager();
                    if (credentials.isDeviceCredentialsDataStored()) {
                        builder.header("Authorization", Credentials.basic(credentials.getLogin(), credentials.getPassword()));
                    }
                    return chain.proceed(builder.build());
                });
        resourceAccess.getConnectionSpecConfigurator().configure(client, baseUrl);
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(resourceAccess.getTseApiGsonBuilderFactory().create().create()))
                .build()
                .create(TseApi.TSEAPIService.class);
    }

    private void waitBeforeBlockingRetry(String trigger) {
        if (!"internal-blocking-retry".equals(trigger)) {
            return;
        }
        long wait = resourceAccess.getLastHammerTimeEventTimestamp()
                + resourceAccess.getPropertiesManager().getPropMinInteractiveRequestRetryDelayMillis()
                - resourceAccess.getClockAccess().currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
