package ee.talrolor.tse.v11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.Looper;

import com.google.gson.Gson;

import ee.talrolor.smartid.dto.upgrade.service.v10.V10ClientShare;
import ee.talrolor.smartid.dto.upgrade.service.v10.V10Key;
import ee.talrolor.smartid.dto.upgrade.service.v10.V10KeyState;
import ee.talrolor.smartid.dto.upgrade.service.v10.V10KeyStateMeta;
import ee.talrolor.smartid.dto.upgrade.tse.v11.V110Key;
import ee.talrolor.smartid.dto.upgrade.tse.v11.V110KeyState;
import ee.talrolor.smartid.manager.impl.keyupgrade.AccountKeyType;
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest;
import ee.talrolor.smartid.manager.impl.keyupgrade.migration.KeyMigration;
import ee.talrolor.smartid.manager.impl.keyupgrade.migration.KeyMigrationFrom100300To110000;
import ee.talrolor.smartid.manager.impl.keyupgrade.migration.KeyMigrationFrom110000To110100;
import ee.talrolor.smartid.manager.impl.keyupgrade.migration.KeyMigrationFrom110100To110200;
import ee.talrolor.smartid.manager.impl.keyupgrade.migration.KeyMigrationFrom110200To110300;
import ee.talrolor.smartid.manager.impl.keyupgrade.migration.KeyMigrationFrom110300To110400;
import ee.talrolor.smartid.manager.impl.keyupgrade.migration.KeyMigrationFrom110400To110500;
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10;
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11;
import ee.talrolor.tse.server.TseServerReplacement;
import ee.talrolor.tse.v11.inter.AlarmAccess;
import ee.talrolor.tse.v11.inter.ExternalResourceAccess;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.InterfaceKeyCreationParams;
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationError;
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationInput;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.EncryptKeyResp;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateDiffieHellmanKeyPairResp;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateKeysResp;
import ee.talrolor.tse.v11.inter.dto.resp.InterfaceValidatePinResp;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;
import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp;
import ee.talrolor.tse.v11.inter.listener.EncryptKeyListener;
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener;
import ee.talrolor.tse.v11.inter.listener.GenerateKeysListener;
import ee.talrolor.tse.v11.inter.listener.InterfaceAlarmFinishedListener;
import ee.talrolor.tse.v11.inter.listener.InterfaceValidatePinListener;
import ee.talrolor.tse.v11.inter.log.LogAccess;
import ee.talrolor.tse.v11.internal.dto.ClientShare;
import ee.talrolor.tse.v11.internal.dto.ClientShareHmacAlgorithm;
import ee.talrolor.tse.v11.internal.dto.EncryptKeyWrapper;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The engine's local jobs through its public Tse API, after initializeTse has read a properties
 * file from the app's assets: generate keys (with the PRNG self-test), check PINs, encrypt a key
 * with its PIN, make the Diffie-Hellman pair for a key.
 */
@RunWith(RobolectricTestRunner.class)
public class TseImplTest {
    private static final String PROPERTIES = "tse-test.properties";
    private static TseServerReplacement server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TseServerReplacement("sz1", "ktk1");
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static boolean engineOfThisClass;

    private Tse initializedTse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String properties = "mdBackendBaseUrl=" + server.getBaseUrl() + "\n"
                + "allowHTTPForMDBackendUrl=true\n"
                + "maxAutomaticRetryBackoffForMDBackendSeconds=60\n"
                + "minInteractiveRequestRetryDelaySeconds=5\n"
                + "refreshCloneDetectionIntervalSeconds=86400\n"
                + "szKTKSpec=" + server.getKtkSpec() + "\n"
                + "prngTestLoopCount=1\n"
                + "prngTestSuppressFailure=false\n"
                + "tseKeyLengthBits=2048\n"
                + "hardwareKeyStoreBasedStorageEncryptionEnabled=false\n"
                + "tekDiffieHellmanGroup=14\n"
                + "signatureSchemeAllowlist=RSASSA-PSS;RSASSA-PKCS1-v1_5\n"
                + "tlsVersionAllow=TLS_1_2\n"
                + "tls1_2CipherSuiteAllowList=TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256\n";
        File apk = File.createTempFile("tse-assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/" + PROPERTIES));
            zip.write(properties.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(app.getAssets(), apk.getAbsolutePath());

        if (!engineOfThisClass) {
            // The engine and its managers are one per process: another test class may have made them on its own
            // context, listeners and server, so this class starts them afresh.
            for (Class<?> type : Arrays.asList(TseImpl.class, KeyManager.class, KeyStateManager.class, KeyStorage.class)) {
                java.lang.reflect.Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            engineOfThisClass = true;
        }
        Tse tse = new TseFactory().newInstance(app, new TestExternalAccess(), new TestAlarmAccess(), System::currentTimeMillis,
                new TestLog());
        tse.initializeTse(PROPERTIES);
        return tse;
    }

    @Test
    public void keysAreGeneratedPinProtectedAndGetTheirDiffieHellmanPair() throws Exception {
        Tse tse = initializedTse();
        newPinProtectedKey(tse, "40279");
    }

    /**
     * A key set up with the server (its answer checked, key and key state stored, the client's
     * second part handed over) signs a hash with its PIN; a wrong PIN gets the server's refusal.
     */
    @Test
    public void keySetUpWithTheServerSignsWithItsPin() throws Exception {
        Tse tse = initializedTse();
        String reference = newPinProtectedKey(tse, "40279");
        String accountUUID = "account-1";
        String keyId = "key-" + reference.substring(0, 8);

        setUpWithServer(tse, reference, keyId, accountUUID);
        ee.talrolor.tse.v11.inter.dto.KeyInitializationData data = lastKeyData;

        byte[] hash = MessageDigest.getInstance("SHA-256").digest("pay 10 EUR".getBytes(StandardCharsets.UTF_8));
        String digest = Base64.getEncoder().encodeToString(hash);
        Object signed = confirm(tse, keyId, accountUUID, digest, "40279");
        String signature = ((ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp) signed).getCertificate();
        BigInteger n = new BigInteger(1, Base64.getDecoder().decode(data.getCompositeModulus()));
        byte[] representative = new BigInteger(1, Base64.getDecoder().decode(signature)).modPow(BigInteger.valueOf(65537), n).toByteArray();
        byte[] digestInfoTail = java.util.Arrays.copyOfRange(representative, representative.length - 32, representative.length);
        assertTrue(java.util.Arrays.equals(hash, digestInfoTail));

        Object refused = confirm(tse, keyId, accountUUID, digest, "40278");
        assertEquals(-31008L, ((TseError) refused).getCode());

        assertEquals("process-1", ((ReKeyResp) reKey(tse, keyId, accountUUID, "process-1")).getReKeyProcessUUID());
        assertTrue(confirm(tse, keyId, accountUUID, digest, "40279") instanceof ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp);

        // A signature that can't reach the server stays pending and is sent again on retry.
        server.stop();
        Object unreachable = confirm(tse, keyId, accountUUID, digest, "40279");
        assertEquals(1000L, ((TseError) unreachable).getCode());
        assertEquals("confirmTransaction", pendingStateType(tse, keyId));
        server.start();
        AtomicReference<Object> retried = new AtomicReference<>();
        tse.retryLocalPendingState("retry", keyId, new ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener() {
            public void onConfirmTransactionSuccess(String tag, ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp resp) {
                retried.set(resp);
            }

            public void onConfirmTransactionFailed(String tag, TseError error) {
                retried.set(error);
            }
        });
        assertTrue(await(retried) instanceof ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp);

        // The composite modulus is only taken from a certificate while the key has none.
        assertFalse(tse.setMissingKeyCompositeModulusValue(keyId, "not read"));

        assertEquals("none", pendingStateType(tse, keyId));

        tse.deleteKeyAndRelatedObjects(keyId);
        try {
            tse.getKeyPinLength(keyId);
            org.junit.Assert.fail("the key was deleted");
        } catch (ee.talrolor.tse.v11.inter.dto.NoSuchKeysException expected) {
            // the key and its states are gone
        }
    }

    private static ee.talrolor.tse.v11.inter.dto.KeyInitializationData lastKeyData;

    /**
     * Sets a PIN-protected key up with the server as the account registration does: the server's
     * key-creation answer checked, key and key states stored, the client's second part handed over.
     * Returns the key's UUID.
     */
    private static String setUpWithServer(Tse tse, String reference, String keyId, String accountUUID) throws Exception {
        ee.talrolor.tse.v11.inter.dto.KeyInitializationData data = new Gson().fromJson(
                server.createKey("SIGNATURE", tse.getKeyMaterialValuesForServer(reference), lastDhPublicKey),
                ee.talrolor.tse.v11.inter.dto.KeyInitializationData.class);

        AtomicReference<Object> validated = new AtomicReference<>();
        tse.validateKeyCreationResponse("validate", reference, data,
                new ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener() {
                    public void onValidateKeyCreationResponseSuccess(String tag, ee.talrolor.tse.v11.inter.dto.resp.ValidateKeyCreationResp resp) {
                        validated.set(resp);
                    }

                    public void onValidateKeyCreationResponseFailed(String tag, TseError error) {
                        validated.set(error);
                    }
                });
        assertTrue(((ee.talrolor.tse.v11.inter.dto.resp.ValidateKeyCreationResp) await(validated)).isValid());

        AtomicReference<Object> initialized = new AtomicReference<>();
        tse.initializeKeyAndKeyStates("init", accountUUID, reference, keyId, "SIGNATURE", data,
                new ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener() {
                    public void onInitializeKeyAndKeyStatesSuccess(String tag, ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp resp) {
                        initialized.set(resp);
                    }

                    public void onInitializeKeyAndKeyStatesFailed(String tag, TseError error) {
                        initialized.set(error);
                    }
                });
        String keyUUID = ((ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp) await(initialized)).getKeyUUID();
        assertNotNull(keyUUID);
        assertEquals(5, tse.getKeyPinLength(keyId));

        AtomicReference<Object> submitted = new AtomicReference<>();
        tse.submitClientSecondPart("second", keyId, reference, "SIGNATURE", accountUUID,
                new ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener() {
                    public void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp resp) {
                        submitted.set(resp);
                    }

                    public void onSubmitClientSecondPartFailed(String tag, TseError error) {
                        submitted.set(error);
                    }
                });
        assertNotNull(((SubmitClientSecondPartResp) await(submitted)).getCsrTransactionUUID());
        lastKeyData = data;
        return keyUUID;
    }

    /** A key-creation answer whose DH half was changed on the way is refused. */
    @Test
    public void keyCreationAnswerForOtherDiffieHellmanHalvesIsNotValid() throws Exception {
        Tse tse = initializedTse();
        String reference = newPinProtectedKey(tse, "40279");
        com.google.gson.JsonObject answer = server.createKey("AUTHENTICATION", tse.getKeyMaterialValuesForServer(reference), lastDhPublicKey);
        String serverHalf = answer.get("serverDhPublicKey").getAsString();
        char changed = serverHalf.charAt(10) == 'A' ? 'B' : 'A';
        answer.addProperty("serverDhPublicKey", serverHalf.substring(0, 10) + changed + serverHalf.substring(11));
        ee.talrolor.tse.v11.inter.dto.KeyInitializationData data = new Gson().fromJson(answer,
                ee.talrolor.tse.v11.inter.dto.KeyInitializationData.class);

        AtomicReference<Object> validated = new AtomicReference<>();
        tse.validateKeyCreationResponse("validate-other", reference, data,
                new ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener() {
                    public void onValidateKeyCreationResponseSuccess(String tag, ee.talrolor.tse.v11.inter.dto.resp.ValidateKeyCreationResp resp) {
                        validated.set(resp);
                    }

                    public void onValidateKeyCreationResponseFailed(String tag, TseError error) {
                        validated.set(error);
                    }
                });
        // Another server DH half gives another TEK, so the DH message no longer opens (1018).
        Object result = await(validated);
        assertTrue(String.valueOf(result), result instanceof TseError && ((TseError) result).getCode() == 1018L);
    }

    /**
     * A key that TSE 10.3 made is migrated to this engine's storage: its share stays encrypted the
     * v10 way (PBKDF2 on SHA-1, no HMAC named) and it has no composite modulus. Re-key waits for the
     * composite modulus, which the key takes from its own certificate only; then it signs with its
     * PIN and re-keys.
     */
    @Test
    public void keyMigratedFromTse10SignsAndTakesItsCompositeModulusFromItsCertificate() throws Exception {
        Tse tse = initializedTse();
        String reference = newPinProtectedKey(tse, "40279");
        String accountUUID = "account-2";
        String keyId = String.format(KeyMigrationFrom100300To110000.KEY_V11_KEY_TEMPLATE, "SIGNATURE", accountUUID, "device-1");
        String keyUUID = setUpWithServer(tse, reference, keyId, accountUUID);

        // The records that TSE 10.3 keeps for this key (the same key, its share encrypted the v10 way),
        // in the storages of the engine's context (a process-wide engine keeps the first one it got).
        java.lang.reflect.Field contextField = TseImpl.class.getDeclaredField("context");
        contextField.setAccessible(true);
        android.content.Context context = (android.content.Context) contextField.get(tse);
        TseStorageOpV10 tse10 = new TseStorageOpV10(context);
        TseStorageOpV11 tse11 = new TseStorageOpV11(context);
        String keyStateId = String.format(KeyMigrationFrom100300To110000.KEY_V11_KEY_STATE_TEMPLATE, keyId);
        String metaId = String.format(KeyMigrationFrom100300To110000.KEY_V11_KEY_STATE_META_TEMPLATE, keyStateId);
        String tokenId = String.format(KeyMigrationFrom100300To110000.KEY_V11_FRESHNESS_TOKEN_KEY_STATE_TEMPLATE, keyStateId);
        V110Key key = tse11.retrieveData(keyId, V110Key.class);
        V110KeyState state = tse11.retrieveData(keyStateId, V110KeyState.class);
        BigInteger d1Prime = new ee.talrolor.tse.v11.cryptolib.CryptoLibImpl().setAndroidDefaultsExceptStorage(null).decryptKey(
                new ClientShare(key.getD1Prime().getKeyShare(), key.getD1Prime().getKeySize(), ClientShareHmacAlgorithm.HMAC_SHA256),
                "40279");
        ee.talrolor.smartid.cryptolib.dto.ClientShare v10Share = ee.talrolor.smartid.cryptolib.CryptoLib.newInstance()
                .setAndroidDefaults(context).encryptKey(d1Prime, "40279", key.getD1Prime().getKeySize());
        tse10.storeData(keyId, new V10Key(new V10ClientShare(v10Share.getKeyShare(), v10Share.getKeySize()), key.getN1(),
                key.getCompositeModulusBits(), key.getKeyPinLength(), key.getKeyUUID(), key.getDhDerivedKey(), key.getSzId(), 0));
        tse10.storeData(keyStateId, new V10KeyState(null, null, state.getOneTimePassword(), keyStateId, keyId, state.getType(), 0,
                state.getNonce(), accountUUID, null, null, null, null, "SIGNATURE", null, null, 0));
        tse10.storeData(metaId, new V10KeyStateMeta(metaId, System.currentTimeMillis(), 0, 0L, null, 0, 0));
        tse10.storeData(tokenId, tse11.retrieveData(tokenId, String.class));
        for (String id : Arrays.asList(keyId, keyStateId, metaId, tokenId)) {
            tse11.removeData(id);
        }

        // The key's migrations, from TSE 10.3 to this engine's version, as KeyUpgradeMigrationManagerImpl chains them.
        KeyUpgradeRequest.Upgrade upgrade = new KeyUpgradeRequest.Upgrade(100300L, tse.getVersionCode(), "tse-11",
                AccountKeyType.SIGNATURE, accountUUID);
        for (KeyMigration migration : Arrays.asList(new KeyMigrationFrom100300To110000(tse10, tse11, "device-1"),
                new KeyMigrationFrom110000To110100(), new KeyMigrationFrom110100To110200(),
                new KeyMigrationFrom110200To110300(tse11, "device-1"), new KeyMigrationFrom110300To110400(),
                new KeyMigrationFrom110400To110500())) {
            migration.run(upgrade);
        }
        assertNull(tse10.retrieveData(keyId, V10Key.class));
        assertEquals(5, tse.getKeyPinLength(keyId));

        assertEquals(1047L, ((TseError) reKey(tse, keyId, accountUUID, "process-2")).getCode());

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair other = generator.generateKeyPair();
        String otherCertificate = Base64.getEncoder().encodeToString(new JcaX509v3CertificateBuilder(new X500Name("CN=other"),
                BigInteger.ONE, new Date(), new Date(System.currentTimeMillis() + 86400000L), new X500Name("CN=other"),
                other.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(other.getPrivate())).getEncoded());
        try {
            tse.setMissingKeyCompositeModulusValue(keyId, otherCertificate);
            org.junit.Assert.fail("another key's modulus was taken");
        } catch (ee.talrolor.tse.v11.inter.dto.CompositeModulusValidationFailedException expected) {
            // n1 doesn't divide it
        }
        assertTrue(tse.setMissingKeyCompositeModulusValue(keyId, server.certificate(keyUUID)));

        String digest = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(new byte[] {1}));
        Object signed = confirm(tse, keyId, accountUUID, digest, "40279");
        assertTrue(String.valueOf(signed), signed instanceof ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp);
        assertTrue(reKey(tse, keyId, accountUUID, "process-3") instanceof ReKeyResp);
    }

    private static Object reKey(Tse tse, String keyId, String accountUUID, String processUUID) throws InterruptedException {
        AtomicReference<Object> reKeyed = new AtomicReference<>();
        tse.reKey("rekey-" + processUUID, keyId, "SIGNATURE", accountUUID, processUUID, new ee.talrolor.tse.v11.inter.listener.ReKeyListener() {
            public void onReKeySuccess(String tag, ReKeyResp resp) {
                reKeyed.set(resp);
            }

            public void onReKeyFailed(String tag, TseError error) {
                reKeyed.set(error);
            }
        });
        return await(reKeyed);
    }

    private static String pendingStateType(Tse tse, String keyId) throws InterruptedException {
        AtomicReference<Object> pending = new AtomicReference<>();
        tse.checkLocalPendingState("pending-" + System.nanoTime(), keyId,
                new ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener() {
                    public void onCheckLocalPendingStateSuccess(String tag, ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp resp) {
                        pending.set(resp);
                    }

                    public void onCheckLocalPendingStateFailed(String tag, TseError error) {
                        pending.set(error);
                    }
                });
        return ((ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp) await(pending)).getLocalPendingStateType();
    }

    private static Object confirm(Tse tse, String keyId, String accountUUID, String digest, String pin) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        tse.confirmTransaction("sign-" + pin, new ee.talrolor.tse.v11.inter.dto.InterfaceConfirmTransactionInput(keyId, "SIGNATURE",
                        accountUUID, java.util.UUID.randomUUID().toString(), "RSASSA-PKCS1-v1_5", digest, "SHA256", pin),
                new ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener() {
                    public void onConfirmTransactionSuccess(String tag, ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp resp) {
                        result.set(resp);
                    }

                    public void onConfirmTransactionFailed(String tag, TseError error) {
                        result.set(error);
                    }
                });
        return await(result);
    }

    private static String lastDhPublicKey;

    /** Generates a key, encrypts it with the PIN (after a weak PIN is refused) and makes its DH pair. */
    private static String newPinProtectedKey(Tse tse, String pin) throws Exception {

        List<TestResult[]> prngUpdates = new ArrayList<>();
        GenerateKeysResp keys = generateKeys(tse, "gen", 1, prngUpdates);
        assertEquals(1, keys.getKeyRefs().size());
        assertEquals(1, prngUpdates.size());
        String reference = keys.getKeyRefs().get(0);

        AtomicReference<Object> weak = new AtomicReference<>();
        tse.encryptTseKey("enc-weak", reference, "1111", "sz1", encryptListener(weak));
        assertEquals(1022L, ((TseError) await(weak)).getCode());

        AtomicReference<Object> encrypted = new AtomicReference<>();
        tse.encryptTseKey("enc", reference, pin, "sz1", encryptListener(encrypted));
        assertEquals(reference, ((EncryptKeyResp) await(encrypted)).getKeyReference());
        assertNotNull(tse.getKeyMaterialValuesForServer(reference));

        AtomicReference<Object> dh = new AtomicReference<>();
        tse.generateDiffieHellmanKeyPairForTseKey("dh", reference, new GenerateDiffieHellmanKeyPairListener() {
            public void onGenerateDiffieHellmanKeyPairSuccess(String tag, GenerateDiffieHellmanKeyPairResp resp) {
                dh.set(resp);
            }

            public void onGenerateDiffieHellmanKeyPairFailed(String tag, TseError error) {
                dh.set(error);
            }
        });
        GenerateDiffieHellmanKeyPairResp dhResp = (GenerateDiffieHellmanKeyPairResp) await(dh);
        assertEquals(14L, dhResp.getDiffieHellmanGroupId());
        assertFalse(dhResp.getDiffieHellmanPublicKeyEncoded().isEmpty());
        lastDhPublicKey = dhResp.getDiffieHellmanPublicKeyEncoded();
        return reference;
    }

    /** Two keys encrypted one right after the other each get their own answer. */
    @Test
    public void twoKeysEncryptedOneAfterTheOtherBothAnswer() throws Exception {
        Tse tse = initializedTse();
        List<String> references = generateKeys(tse, "gen2", 2, new ArrayList<>()).getKeyRefs();

        AtomicReference<Object> first = new AtomicReference<>();
        AtomicReference<Object> second = new AtomicReference<>();
        tse.encryptTseKey("enc-a", references.get(0), "40279", "sz1", encryptListener(first));
        tse.encryptTseKey("enc-b", references.get(1), "40279", "sz1", encryptListener(second));
        assertEquals(references.get(0), ((EncryptKeyResp) await(first)).getKeyReference());
        assertEquals(references.get(1), ((EncryptKeyResp) await(second)).getKeyReference());

        // The stored wrapper prints neither encoded share.
        java.lang.reflect.Field instance = KeyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        EncryptKeyWrapper wrapper = ((KeyManager) instance.get(null)).loadEncryptedKey(EncryptKeyWrapper.getId(references.get(0)));
        assertFalse(wrapper.toString().contains(wrapper.getD1PrimePrimeEncoded()));
        assertFalse(wrapper.toString().contains(wrapper.getClientKeyEncoding()));
    }

    /** One digit repeated, three digits or fewer, a run up or down: refused; anything else passes. */
    @Test
    public void pinsThatAreEasyToGuessAreRefused() throws Exception {
        Tse tse = initializedTse();
        List<InterfacePinValidationInput> pins = Arrays.asList(
                new InterfacePinValidationInput("same", "77777"),
                new InterfacePinValidationInput("short", "913"),
                new InterfacePinValidationInput("up", "34567"),
                new InterfacePinValidationInput("down", "8765"),
                new InterfacePinValidationInput("good", "40279"));

        AtomicReference<Object> result = new AtomicReference<>();
        tse.validatePins("pins", pins, new InterfaceValidatePinListener() {
            public void onValidatePinSuccess(String tag, InterfaceValidatePinResp resp) {
                result.set(resp);
            }

            public void onValidatePinFailed(String tag, TseError error) {
                result.set(error);
            }
        });
        InterfaceValidatePinResp resp = (InterfaceValidatePinResp) await(result);
        List<String> refused = new ArrayList<>();
        for (InterfacePinValidationError error : resp.getErrors()) {
            refused.add(error.getReference());
        }
        assertEquals(Arrays.asList("same", "short", "up", "down"), refused);
        assertFalse(resp.isValid());
    }

    private static GenerateKeysResp generateKeys(Tse tse, String tag, int count, List<TestResult[]> prngUpdates)
            throws InterruptedException {
        AtomicReference<Object> generated = new AtomicReference<>();
        tse.createTseKeyPair(tag, count, InterfaceKeyCreationParams.NistFips186Dash5.INSTANCE, new GenerateKeysListener() {
            public void onGenerateKeysSuccess(String tag, GenerateKeysResp resp) {
                generated.set(resp);
            }

            public void onGenerateKeysFailed(String tag, TseError error) {
                generated.set(error);
            }

            public void onGenerateKeysProgress(String tag, int current, int total) {
            }

            public void onGenerateKeysPRNGTestUpdate(String tag, TestResult[] testResults) {
                prngUpdates.add(testResults);
            }
        });
        return (GenerateKeysResp) await(generated);
    }

    private static EncryptKeyListener encryptListener(AtomicReference<Object> result) {
        return new EncryptKeyListener() {
            public void onEncryptKeySuccess(String tag, EncryptKeyResp resp) {
                result.set(resp);
            }

            public void onEncryptKeyFailed(String tag, TseError error) {
                result.set(error);
            }
        };
    }

    /** Runs the main looper until the engine's answer has come (its work runs on other threads). */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 600 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("no answer from the TSE", result.get());
        return result.get();
    }

    static final class TestExternalAccess implements ExternalResourceAccess {
        public String getDeviceFingerPrint() {
            return "device-1";
        }

        public String getAppVersion() {
            return "1.0";
        }

        public String getLibraryVersion() {
            return "1.0";
        }

        public String getPlatform() {
            return "android";
        }

        public int getAppStorageVersion() {
            return 1;
        }

        public ArrayList<String> getKeyIds(long tseVersionCode) {
            return new ArrayList<>();
        }

        public String[] getKeyTypes() {
            return new String[] {"AUTHENTICATION", "SIGNATURE"};
        }

        public void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp resp) {
        }

        public void onSubmitClientSecondPartFailed(String tag, TseError error) {
        }

        public void onReKeySuccess(String tag, ReKeyResp resp) {
        }

        public void onReKeyFailed(String tag, TseError error) {
        }
    }

    static final class TestAlarmAccess implements AlarmAccess {
        public void addAlarmHandler(AlarmHandler handler) {
        }

        public void removeAlarmHandler(AlarmHandler handler) {
        }

        public void scheduleAlarmFor(String action, long delayMillis, String id) {
        }

        public void clearAlarmFor(String action, String id) {
        }
    }

    static final class TestLog implements LogAccess {
        public void d(String message) {
        }

        public void d(String message, Throwable throwable) {
        }

        public void d(String tag, String message, Throwable throwable) {
        }

        public void i(String message) {
        }

        public void i(String message, Throwable throwable) {
        }

        public void i(String tag, String message, Throwable throwable) {
        }

        public void w(String message) {
        }

        public void w(String message, Throwable throwable) {
        }

        public void w(String tag, String message, Throwable throwable) {
        }

        public void e(String message) {
        }

        public void e(String message, Throwable throwable) {
        }

        public void e(String tag, String message, Throwable throwable) {
            System.out.println("E/" + tag + ": " + message + (throwable != null ? " " + throwable : ""));
        }

        public void wtf(String message) {
        }

        public void wtf(String message, Throwable throwable) {
        }

        public void wtf(String tag, String message, Throwable throwable) {
        }
    }
}
