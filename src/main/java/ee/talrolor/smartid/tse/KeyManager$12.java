/*
 * Adds a Diffie-Hellman key pair to an already stored encrypted key and returns the pair's public
 * part. It loads the EncryptKeyWrapper for keyName and generates a pair in group 14 through the
 * KeyGenerationOp returned by KeyManager.dispatch. It then attaches the pair to the wrapper, saves
 * it through access$8000, and reports the public key encoded by encodeDecimalToBase64. Each
 * failing step posts an error to the GenerateDiffieHellmanKeyPairListener via notifyUI and
 * returns, so none of the later steps run.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanGroup;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanKeyPair;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.tse.dto.EncryptKeyWrapper;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateDiffieHellmanKeyPairResp;
import ee.talrolor.smartid.tse.inter.GenerateDiffieHellmanKeyPairListener;

class KeyManager$12 implements Runnable {
	final KeyManager manager;
	private String keyName;
	final String requestId;

	KeyManager$12(KeyManager manager, String keyName, String requestId) {
		this.manager = manager;
		this.keyName = keyName;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		EncryptKeyWrapper encKey = manager.loadEncryptedKey(EncryptKeyWrapper.getId(keyName));
		// A missing stored key is reported with code 1011 and the
		// err_no_such_keys_found_regenerate_keys_2 string, and no key pair is generated.
		if (encKey == null) {
			KeyManager.access$5200(manager).notifyUI(new Runnable() {

				@Override
				public void run() {
					KeyManager.access$5200(manager).notifyError(
							requestId,
							KeyManager.access$5200(manager).getListener(requestId, true,
									GenerateDiffieHellmanKeyPairListener.class),
							TSEError.from(
									KeyManager.access$7700(manager),
									1011L,
									KeyManager
											.access$4200(manager)
											.getApplicationContext()
											.getString(
													R.string.err_no_such_keys_found_regenerate_keys_2)));
				}
			});
			return;
		}
		DiffieHellmanKeyPair dhKeyPair;
		try {
			// Only CryptoRuntimeException is caught here; any other exception from dispatch or
			// generation propagates out of run without a listener callback.
			dhKeyPair = ((KeyGenerationOp) KeyManager
					.dispatch(
							new Object[] { manager },
							-1125880959,
							1125880961,
							(int) System.currentTimeMillis()))
					.generateDiffieHellmanKeyPair(DiffieHellmanGroup.createGroup(14L));
		} catch (final CryptoRuntimeException exc) {
			KeyManager.access$5200(manager).notifyUI(new Runnable() {

				@Override
				public void run() {
					KeyManager.access$5200(manager).notifyError(
							requestId,
							KeyManager.access$5200(manager).getListener(requestId, true,
									GenerateDiffieHellmanKeyPairListener.class),
							TSEError.from(KeyManager.access$4200(manager).getApplicationContext(),
									KeyManager.access$7700(manager), exc));
				}
			});
			return;
		}
		// The pair is set on the in-memory wrapper before saving, so if the save below fails, this
		// object still holds the new pair even though the error is reported.
		encKey.setDHKeyPair(dhKeyPair);

		try {
			KeyManager.access$8000(manager, encKey);
		} catch (final StorageException exc) {
			KeyManager.access$5200(manager).notifyUI(new Runnable() {

				@Override
				public void run() {
					KeyManager.access$5200(manager).notifyError(
							requestId,
							KeyManager.access$5200(manager).getListener(requestId, true,
									GenerateDiffieHellmanKeyPairListener.class),
							TSEError.from(KeyManager.access$4200(manager).getApplicationContext(),
									KeyManager.access$7700(manager), exc));
				}
			});
			return;
		}
		// Encoding happens only after a successful save, so the listener receives a public key
		// only once its pair has been stored.
		final String encodedPublicKey = KeyManager.access$8300(manager).encodeDecimalToBase64(
				dhKeyPair.getPublicKey());

		KeyManager.access$5200(manager).notifyUI(new Runnable() {

			@Override
			public void run() {
				GenerateDiffieHellmanKeyPairListener listener = KeyManager
						.access$5200(manager)
						.getListener(requestId, true, GenerateDiffieHellmanKeyPairListener.class);
				if (listener != null) {
					listener.onGenerateDiffieHellmanKeyPairSuccess(requestId,
							new GenerateDiffieHellmanKeyPairResp(requestId, encodedPublicKey));
				}
			}
		});
	}
}
