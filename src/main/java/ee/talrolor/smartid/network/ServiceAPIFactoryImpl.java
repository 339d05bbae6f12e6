package ee.talrolor.smartid.network;

import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.DeviceCredentialManager;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on OkHttp: the version headers, HTTP Basic with the device credentials once the device
 * is registered (the protected methods need them), the TLS settings of the properties, and the
 * service's Gson.
 */
public class ServiceAPIFactoryImpl implements ServiceAPIFactory {
    private final ServiceAccess serviceAccess;

    public ServiceAPIFactoryImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    @Override
    public ServiceAPI create() {
        String baseUrl = serviceAccess.getPropertiesManager().getPropMDAPIBaseUrl();
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new VersionInterceptor(serviceAccess))
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    DeviceCredentialManager credentials = serviceAccess.getDeviceCredentialManager();
                    if (credentials.isDeviceRegistrationDone()) {
                        request = request.newBuilder()
                                .header("Authorization", Credentials.basic(credentials.getAppInstanceUUID(), credentials.getAppPassword()))
                                .build();
                    }
                    return chain.proceed(request);
                })
                .addNetworkInterceptor(new TlsHandshakeLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT));
        serviceAccess.getConnectionSpecConfigurator().configure(client);
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(serviceAccess.getServiceAPIGsonBuilderFactory().createBuilder().create()))
                .build()
                .create(ServiceAPI.class);
    }
}
