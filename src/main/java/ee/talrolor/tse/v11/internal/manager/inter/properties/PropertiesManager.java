package ee.talrolor.tse.v11.internal.manager.inter.properties;

import android.content.Context;

import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanGroup;
import ee.talrolor.tse.v11.internal.dto.KTKPublicKey;
import ee.talrolor.tse.v11.internal.dto.SslCertificatePinTriple;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The TSE's settings, parsed from its properties file. */
public interface PropertiesManager extends TlsPropertiesManager {
    void parseProperties(PropertiesSource source) throws IOException;

    void validateMDBackendBaseUrlParams(Context applicationContext, String mdBackendBaseUrl,
            boolean allowHttpForMDBackendBaseUrl) throws IOException;

    void validateMDSslCertificatePinParams(Context applicationContext, String mdBackendBaseUrl,
            ArrayList<SslCertificatePinTriple> sslCertificatePins) throws IOException;

    boolean getPropAllowHttpForMDAPIBaseUrl();

    List<String> getPropHardwareKeyStoreBasedStorageEncryptionBlocklist();

    boolean getPropHardwareKeyStoreBasedStorageEncryptionEnabled();

    String getPropHardwareKeyStoreBasedStorageEncryptionPreferredType();

    String getPropMDAPIBaseUrl();

    long getPropMaxAutomaticRetryBackoffMillis();

    long getPropMaxAutomaticRetryBackoffSeconds();

    long getPropMinInteractiveRequestRetryDelayMillis();

    long getPropMinInteractiveRequestRetryDelaySeconds();

    int getPropPRNGTestLoopCount();

    boolean getPropPRNGTestSuppressFailure();

    long getPropRefreshCloneDetectionIntervalMillis();

    long getPropRefreshCloneDetectionIntervalSeconds();

    ArrayList<KTKPublicKey> getPropSZKTKSpec();

    List<String> getPropSignatureSchemeAllowlist();

    ArrayList<SslCertificatePinTriple> getPropSslCertificatePins();

    DiffieHellmanGroup getPropTekDiffieHellmanGroup();

    int getPropTseKeyLengthBits();
}
