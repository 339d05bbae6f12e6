package ee.talrolor.tse.v11.internal.network.impl;

import ee.talrolor.tse.v11.internal.dto.SslCertificatePinTriple;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.manager.inter.properties.PropertiesManager;
import ee.talrolor.tse.v11.internal.network.inter.ConnectionSpecConfigurator;
import ee.talrolor.tse.v11.internal.util.Util;

import java.util.Collections;
import java.util.List;

import okhttp3.CertificatePinner;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

/**
 * HTTPS connections allow only the configured TLS version and its cipher suites and pin the
 * server's public keys (sslCertificatePins); plain HTTP (only where the properties allow it) has
 * neither.
 */
public class ConnectionSpecConfiguratorImpl implements ConnectionSpecConfigurator {
    private final ResourceAccess resourceAccess;

    public ConnectionSpecConfiguratorImpl(ResourceAccess resourceAccess) {
        this.resourceAccess = resourceAccess;
    }

    @Override
    public void configure(OkHttpClient.Builder builder, String baseUrl) {
        if (!Util.isHTTPSUrl(baseUrl)) {
            builder.connectionSpecs(Collections.singletonList(ConnectionSpec.CLEARTEXT));
            return;
        }
        PropertiesManager properties = resourceAccess.getPropertiesManager();
        boolean tls13 = "TLS_1_3".equals(properties.getPropTlsVersionAllow());
        List<String> suites = tls13 ? properties.getPropTlsVersion1d3CipherSuiteAllowList()
                : properties.getPropTlsVersion1d2CipherSuiteAllowList();
        CipherSuite[] cipherSuites = new CipherSuite[suites.size()];
        for (int i = 0; i < cipherSuites.length; i++) {
            cipherSuites[i] = CipherSuite.forJavaName(suites.get(i));
        }
        builder.connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.RESTRICTED_TLS)
                .tlsVersions(tls13 ? TlsVersion.TLS_1_3 : TlsVersion.TLS_1_2)
                .cipherSuites(cipherSuites)
                .build()));
        String host = HttpUrl.get(baseUrl).host();
        CertificatePinner.Builder pinner = new CertificatePinner.Builder();
        for (SslCertificatePinTriple pin : properties.getPropSslCertificatePins()) {
            pinner.add(host, "sha256/" + pin.getSpkiSha256());
        }
        builder.certificatePinner(pinner.build());
    }
}
