package ee.talrolor.tse.v11.internal.network.inter;

import okhttp3.OkHttpClient;

/** Sets the TLS versions, cipher suites and certificate pins of the TSE's connections. */
public interface ConnectionSpecConfigurator {
    void configure(OkHttpClient.Builder builder, String baseUrl);
}
