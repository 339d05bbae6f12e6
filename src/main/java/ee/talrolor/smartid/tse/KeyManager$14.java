/*
 * Finishes setting up one key and its key state from a server response, reporting the outcome to
 * the InitializeKeyAndKeyStatesListener registered under keyName. It first checks that keyId and
 * the response data are present and that both encodings are JWE, then loads the stored key wrapper
 * and the preferred KTK public key. Next it derives a secret from the wrapper's DH key pair and
 * the server DH public key, decrypts the server DH message to get the DH key id, and verifies the
 * response against the KTK. Only then does it store the key, decrypt the one-time password and
 * store the key state. The steps run in this order because each uses the previous step's output,
 * and any failure posts an error through notifyUI and stops the run.
 */
package ee.talrolor.smartid.tse;

import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.tse.dto.EncryptKeyWrapper;
import ee.talrolor.smartid.tse.dto.KTKPublicKey;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.KeyData;
import ee.talrolor.smartid.tse.dto.jsonrpc.payload.OneTimePasswordSZPayload;
import ee.talrolor.smartid.tse.inter.InitializeKeyAndKeyStatesListener;

import com.nimbusds.jose.JWEObject;

/**
 * One-shot task that holds the arguments of a single initialization request; run reads them and
 * never changes them.
 */
class KeyManager$14
  implements Runnable
{
  private static int guardSeed = 1;
  private static int guardState;
  /**
   * Owning manager; every helper, storage call and listener lookup below goes through it.
   */
  final KeyManager manager;
  /**
   * Id the key is stored under; it is also used to find the key state id and to decrypt the
   * one-time password.
   */
  private String keyId;
  final KeyData keyData;
  /**
   * Listener key: every success or error callback is looked up with this name, not with keyId.
   */
  final String keyName;
  /**
   * Turned into the stored wrapper's id with EncryptKeyWrapper.getId before loading.
   */
  private String wrapperKeyId;
  /**
   * Passed unchanged, together with keyStateRole, to initializeKeyState.
   */
  private String keyStateType;
  private String keyStateRole;

  KeyManager$14(KeyManager manager, String keyId, KeyData keyData, String keyName, String wrapperKeyId, String keyStateType, String keyStateRole)
  {
    this.manager = manager;
    this.keyId = keyId;
    this.keyData = keyData;
    this.keyName = keyName;
    this.wrapperKeyId = wrapperKeyId;
    this.keyStateType = keyStateType;
    this.keyStateRole = keyStateRole;
  }

  @Override
  public void run()
  {
    int i = 2 % 2;
    // A null or empty keyId skips the whole block and ends in the closing error post at the bottom
    // of run.
    if (!TextUtils.isEmpty(keyId))
    {
      int j = guardSeed + 91;
      guardState = j % 128;
      int k = j % 2;
      // A null keyData or empty response data takes the same route to the closing error post, so
      // none of the later steps run.
      if ((keyData != null) && (!TextUtils.isEmpty(keyData.getResponseData())))
      {
        // TextUtils.equals is null-tolerant, so a missing DH message encoding also fails this
        // check and is reported as unsupported, with the received value placed in the message.
        if (!TextUtils.equals(keyData.getServerDhMessageEncoding(), "JWE"))
        {
          // Errors are handed to notifyUI as Runnables, and the return that follows ends run, so
          // only one error is reported per request.
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardHigh = 1;
            private static int guardLow;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardLow + 99;
              guardHigh = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$7700(manager), 1037L, KeyManager.access$4200(manager).getApplicationContext().getString(R.string.err_unsupported_response_encoding_x, keyData.getServerDhMessageEncoding())));
              int m = guardHigh + 119;
              guardLow = m % 128;
              if (m % 2 != 0) {
                throw null;
              }
            }
          });
          return;
        }
        // The response data encoding is checked separately because it is later passed to
        // decryptAndDeserialize to read the one-time password.
        if (!TextUtils.equals(keyData.getResponseDataEncoding(), "JWE"))
        {
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardHigh = 1;
            private static int guardLow;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardLow + 91;
              guardHigh = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$7700(manager), 1037L, KeyManager.access$4200(manager).getApplicationContext().getString(R.string.err_unsupported_response_encoding_x, keyData.getResponseDataEncoding())));
              int m = guardLow + 85;
              guardHigh = m % 128;
              if (m % 2 == 0) {
                throw null;
              }
            }
          });
          return;
        }
        // A null result means no wrapper is stored for this id; the run ends with error 1011
        // before any cryptographic work.
        EncryptKeyWrapper wrapper = manager.loadEncryptedKey(EncryptKeyWrapper.getId(wrapperKeyId));
        if (wrapper == null)
        {
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardLow;
            private static int guardHigh = 1;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardHigh + 47;
              guardLow = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$7700(manager), 1011L, KeyManager.access$4200(manager).getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys_2)));
              int m = guardLow + 99;
              guardHigh = m % 128;
              if (m % 2 == 0) {
                throw null;
              }
            }
          });
          int m = guardState + 111;
          guardSeed = m % 128;
          if (m % 2 == 0)
          {
            int n = 95 / 0;
          }
          return;
        }
        // The KTK is chosen by the SZ id of the key inside the wrapper, so the wrapper has to be
        // loaded first.
        KTKPublicKey ktkPublicKey = KeyManager.access$4200(manager).getPreferredSZKTKPublicKey(wrapper.getKey().getSZId());
        if (ktkPublicKey == null)
        {
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardLow;
            private static int guardHigh = 1;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardLow + 25;
              guardHigh = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$7700(manager), 1043L, KeyManager.access$4200(manager).getApplicationContext().getString(R.string.err_no_such_ktk_found)));
              int m = guardHigh + 43;
              guardLow = m % 128;
              if (m % 2 != 0) {
                throw null;
              }
            }
          });
          return;
        }
        byte[] derivedKey;
        try
        {
          // The server DH public key arrives base64 encoded and is decoded by the access$8300
          // helper. It is then combined with the wrapper's DH key pair by Concat KDF with SHA-256.
          // The same derivedKey decrypts the DH message below and is later stored in base64 form.
          derivedKey = ((KeyGenerationOp)KeyManager.dispatch(new Object[] { manager }, -1125880959, 1125880961, (int)System.currentTimeMillis())).calculateConcatKDFWithSHA256(wrapper.getDhKeyPair(), KeyManager.access$8300(manager).decodeDecimalFromBase64(keyData.getServerDhPublicKey()));
        }
        catch (CryptoRuntimeException e)
        {
          // The caught exception is passed to TSEError.from together with the context, so the
          // report keeps the cause of the decode or derivation failure.
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardLow;
            private static int guardHigh = 1;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardHigh + 41;
              guardLow = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$4200(manager).getApplicationContext(), KeyManager.access$7700(manager), e));
              int m = guardLow + 69;
              guardHigh = m % 128;
              if (m % 2 == 0)
              {
                int n = 14 / 0;
              }
            }
          });
          return;
        }
        JWEObject decryptionResult;
        String dhKeyId;
        try
        {
          // The server DH message is decrypted with the derived key, with "CLIENT" passed as the
          // last argument. The decrypted payload, read as a string, becomes the DH key id.
          decryptionResult = ((CryptoOp)KeyManager.dispatch(new Object[] { manager }, 842525039, -842525035, (int)System.currentTimeMillis())).decryptFromTEKEncryptedJWE(keyData.getServerDhMessage(), derivedKey, null, null, "CLIENT");
          dhKeyId = decryptionResult.getPayload().toString();
        }
        catch (CryptoRuntimeException e)
        {
          // Unlike the derivation failure, this report discards the exception and uses the fixed
          // 1018 decrypt-failure message.
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardHigh = 1;
            private static int guardLow;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardHigh + 39;
              guardLow = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$7700(manager), 1018L, KeyManager.access$4200(manager).getApplicationContext().getString(R.string.err_failed_to_decrypt_server_response)));
              int m = guardHigh + 125;
              guardLow = m % 128;
              int n = m % 2;
            }
          });
          return;
        }
        // An empty DH key id is rejected before verification, since it is both checked and stored
        // below.
        if (TextUtils.isEmpty(dhKeyId))
        {
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardHigh = 1;
            private static int guardLow;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardHigh + 51;
              guardLow = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$7700(manager), 1018L, KeyManager.access$4200(manager).getApplicationContext().getString(R.string.err_dh_key_id_missing)));
              int m = guardLow + 97;
              guardHigh = m % 128;
              int n = m % 2;
            }
          });
          return;
        }
        // Verify the server response signature with the preferred KTK
        boolean verified;
        try
        {
          // access$7800 takes the KTK, the DH key id, the client DH public key, the decrypted JWE
          // and the raw keyData, and returns whether the response is accepted.
          verified = KeyManager.access$7800(manager, ktkPublicKey, dhKeyId, wrapper.getDhKeyPair().getPublicKey(), decryptionResult, keyData);
        }
        catch (CryptoRuntimeException e)
        {
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardLow;
            private static int guardHigh = 1;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardLow + 49;
              guardHigh = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$7700(manager), 1018L, KeyManager.access$4200(manager).getApplicationContext().getString(R.string.err_failed_to_decrypt_server_response)));
              int m = guardLow + 27;
              guardHigh = m % 128;
              int n = m % 2;
            }
          });
          return;
        }
        // A false result and an exception during checking both use code 1018, but they differ in
        // message: signature-verification failure here, decrypt failure above.
        if (!verified)
        {
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardHigh = 1;
            private static int guardLow;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardLow + 59;
              guardHigh = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$7700(manager), 1018L, KeyManager.access$4200(manager).getApplicationContext().getString(R.string.err_failed_to_verify_the_server_response_signature)));
              int m = guardLow + 27;
              guardHigh = m % 128;
              if (m % 2 == 0)
              {
                ((Object) null).hashCode();
                throw null;
              }
            }
          });
          return;
        }
        // The derived key is attached to the key only after verification succeeds, so an
        // unverified response never reaches storage.
        wrapper.getKey().setDHDerivedKey(dhKeyId, KeyManager.access$8300(manager).encodeBytesToBase64(derivedKey));
        // The whole keyData is attached to the key as server data before the key is stored.
        wrapper.getKey().setServerData(keyData);
        try
        {
          // This is the first write. If it fails, no key state is created and the wrapper still
          // holds its DH key pair.
          manager.initializeKey(keyId, wrapper.getKey());
        }
        catch (StorageException e)
        {
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardHigh = 1;
            private static int guardLow;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardHigh + 3;
              guardLow = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$4200(manager).getApplicationContext(), KeyManager.access$7700(manager), e));
              int m = guardLow + 47;
              guardHigh = m % 128;
              int n = m % 2;
            }
          });
          return;
        }
        String oneTimePassword;
        try
        {
          // The one-time password is decrypted from the response data using the encoding checked
          // earlier, with a CryptoOp obtained from dispatch plus the access$8200 and access$8300
          // helpers.
          oneTimePassword = OneTimePasswordSZPayload.decryptAndDeserialize(KeyManager.access$4200(manager).getApplicationContext(), keyId, keyData.getResponseData(), keyData.getResponseDataEncoding(), (CryptoOp)KeyManager.dispatch(new Object[] { manager }, 842525039, -842525035, (int)System.currentTimeMillis()), KeyManager.access$8200(manager), KeyManager.access$8300(manager)).getOneTimePassword();
        }
        catch (CryptoRuntimeException e)
        {
          // A failure here happens after the key has already been stored, so that stored key stays
          // in place while the error is reported.
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardLow;
            private static int guardHigh = 1;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardLow + 53;
              guardHigh = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$4200(manager).getApplicationContext(), KeyManager.access$7700(manager), e));
              int m = guardHigh + 51;
              guardLow = m % 128;
              if (m % 2 != 0)
              {
                int n = 65 / 0;
              }
            }
          });
          return;
        }
        try
        {
          // The key state id is looked up from keyId, and the state is stored with the request's
          // type, role and the decrypted one-time password.
          manager.initializeKeyState(KeyManager.access$4200(manager).getKeyStateIdByKeyId(keyId), keyId, keyStateType, keyStateRole, oneTimePassword);
        }
        catch (StorageException e)
        {
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardLow;
            private static int guardHigh = 1;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardLow + 41;
              guardHigh = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$4200(manager).getApplicationContext(), KeyManager.access$7700(manager), e));
              int m = guardHigh + 15;
              guardLow = m % 128;
              if (m % 2 != 0) {
                throw null;
              }
            }
          });
          return;
        }
        // The DH key pair is no longer needed once the key state is initialized
        wrapper.setDHKeyPair(null);
        try
        {
          // Saves the wrapper with its DH key pair cleared. If this fails, the key and key state
          // written above remain stored while an error is reported.
          KeyManager.access$8000(manager, wrapper);
        }
        catch (StorageException e)
        {
          KeyManager.access$5200(manager).notifyUI(new Runnable()
          {
            private static int guardHigh = 1;
            private static int guardLow;

            @Override
            public void run()
            {
              int i = 2 % 2;
              int j = guardHigh + 53;
              guardLow = j % 128;
              int k = j % 2;
              KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$4200(manager).getApplicationContext(), KeyManager.access$7700(manager), e));
              int m = guardLow + 123;
              guardHigh = m % 128;
              int n = m % 2;
            }
          });
          return;
        }
        // Success is reported only after every write above has finished.
        KeyManager.access$5200(manager).notifyUI(new Runnable()
        {
          private static int guardHigh = 1;
          private static int guardLow;

          @Override
          public void run()
          {
            int i = 2 % 2;
            InitializeKeyAndKeyStatesListener listener = KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class);
            // With no listener registered for keyName, the success is dropped without any other
            // effect.
            if (listener != null)
            {
              int j = guardHigh + 125;
              guardLow = j % 128;
              int k = j % 2;
              listener.onInitializeKeyAndKeyStatesSuccess(keyName);
            }
            int m = guardLow + 59;
            guardHigh = m % 128;
            int n = m % 2;
          }
        });
        return;
      }
    }
    // Reached only when keyId is empty or keyData or its response data is missing. It reports
    // error 1028 with the failed-to-write-to-storage message.
    KeyManager.access$5200(manager).notifyUI(new Runnable()
    {
      private static int guardLow;
      private static int guardHigh = 1;

      @Override
      public void run()
      {
        int i = 2 % 2;
        int j = guardHigh + 51;
        guardLow = j % 128;
        int k = j % 2;
        KeyManager.access$5200(manager).notifyError(keyName, KeyManager.access$5200(manager).getListener(keyName, true, InitializeKeyAndKeyStatesListener.class), TSEError.from(KeyManager.access$7700(manager), 1028L, KeyManager.access$4200(manager).getApplicationContext().getString(R.string.err_failed_to_write_to_storage)));
        int m = guardHigh + 95;
        guardLow = m % 128;
        if (m % 2 != 0) {
          throw null;
        }
      }
    });
  }
}
