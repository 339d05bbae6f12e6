/*
 * Adapts callbacks from the TSE layer into the service-level listener interfaces. Each map method
 * returns an anonymous TSE listener. When one of its callbacks fires, it looks up the service
 * listener registered in listenerAccess under the callback's key id or tag, converts the TSE
 * payload or error with mappers from serviceAccess, and forwards it. When the lookup returns null,
 * the event is dropped. Values captured when map is called, such as the account UUID and the key
 * tag, are used later when success results are converted.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.KeyReference;
import ee.talrolor.smartid.dto.updatedevice.UpdateDeviceTriggerReason;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ValidatePinListener;
import ee.talrolor.smartid.manager.inter.TSEListenerToServiceListenerMapper;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateKeysResp;
import ee.talrolor.tse.v11.inter.dto.resp.InterfaceValidatePinResp;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;
import ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener;
import ee.talrolor.tse.v11.inter.listener.GenerateKeysListener;
import ee.talrolor.tse.v11.inter.listener.InterfaceValidatePinListener;
import ee.talrolor.tse.v11.inter.listener.ReKeyListener;

import java.util.ArrayList;

/**
 * Holds no state besides the two injected access objects, which the adapters created by map read
 * only when their callbacks run.
 */
public class TSEListenerToServiceListenerMapperImpl implements TSEListenerToServiceListenerMapper {

	private final Log log = Log.getInstance(this);

	/**
	 * Supplies the error and response mappers, the update-device manager and the account storage
	 * manager that the callbacks use.
	 */
	private final ServiceAccess serviceAccess;

	/**
	 * Registry queried by key id or tag on every callback to find the service listener that
	 * receives the converted event.
	 */
	private final ListenerAccess listenerAccess;

	public TSEListenerToServiceListenerMapperImpl(ServiceAccess serviceAccess, ListenerAccess listenerAccess) {
		this.serviceAccess = serviceAccess;
		this.listenerAccess = listenerAccess;
	}

	/**
	 * The returned adapter keeps accountUUID and attaches it when a successful confirmation is
	 * converted, while a failure carries only the mapped error.
	 */
	@Override
	public ConfirmTransactionListener map(final ee.talrolor.smartid.inter.ConfirmTransactionListener confirmTransactionListener, final String accountUUID) {
		return new ConfirmTransactionListener() {
			@Override
			public void onConfirmTransactionFailed(String keyId, TseError error) {
				// Every outcome callback in this class looks up its listener with true; a null
				// result means nobody receives the event.
				ee.talrolor.smartid.inter.ConfirmTransactionListener listener = listenerAccess.getListener(
						keyId,
						true,
						ee.talrolor.smartid.inter.ConfirmTransactionListener.class);
				if (listener != null) {
					listener.onConfirmTransactionFailed(keyId,
                        serviceAccess.getMapperAccess()
                            .getTseErrorToServiceErrorMapper().map(error)
                    );
				}
			}

			@Override
			public void onConfirmTransactionSuccess(String keyId, ConfirmTransactionResp result) {
				ee.talrolor.smartid.inter.ConfirmTransactionListener listener = listenerAccess.getListener(
						keyId,
						true,
						ee.talrolor.smartid.inter.ConfirmTransactionListener.class);
				if (listener != null) {
					listener.onConfirmTransactionSuccess(keyId, serviceAccess.getMapperAccess()
							.getConfirmTransactionRespMapper().toService(result, accountUUID));
				}
			}
		};
	}

	@Override
	public GenerateKeysListener map(final ee.talrolor.smartid.inter.GenerateKeysListener generateKeysListener, final String tag) {
		return new GenerateKeysListener() {
			@Override
			public void onGenerateKeysFailed(String keyId, TseError error) {
                ee.talrolor.smartid.inter.GenerateKeysListener listener = listenerAccess.getListener(
                    keyId,
                    true,
                    ee.talrolor.smartid.inter.GenerateKeysListener.class);

				if (listener != null) {
					listener.onGenerateKeysFailed(keyId,
                        serviceAccess.getMapperAccess()
                            .getTseErrorToServiceErrorMapper().map(error)
                    );
				}
			}

			// Notifies no service listener; instead it asks the update-device manager to update
			// the device if needed, under the post-generate tag with PRNG test results received as
			// the reason.
			@Override
			public void onGenerateKeysPRNGTestUpdate(String keyId, TestResult[] testResults) {
				serviceAccess.getUpdateDeviceManager().updateDeviceIfNeeded("ee.talrolor.smartid.TAG_UPDATE_DEVICE_POST_GENERATE",
						UpdateDeviceTriggerReason.PRNGTestResultsReceived.INSTANCE);
			}

			@Override
			public void onGenerateKeysProgress(String keyId, int sequenceNo, int percentage) {
				// Progress is the only lookup that passes false, and sequenceNo and percentage are
				// forwarded unchanged.
				ee.talrolor.smartid.inter.GenerateKeysListener listener = listenerAccess.getListener(
						keyId,
						false,
						ee.talrolor.smartid.inter.GenerateKeysListener.class);
				if (listener != null) {
					listener.onGenerateKeysProgress(keyId, sequenceNo, percentage);
				}
			}

			@Override
			public void onGenerateKeysSuccess(String keyId, GenerateKeysResp result) {
				ee.talrolor.smartid.inter.GenerateKeysListener listener = listenerAccess.getListener(
						keyId,
						true,
						ee.talrolor.smartid.inter.GenerateKeysListener.class);
				if (listener != null) {
					// Each key reference string is paired with the tag captured by map, not with
					// result.getTag(). For refs "a" and "b" and tag "t", the list becomes (a,t)
					// and (b,t), while the response object itself carries result.getTag().
					ArrayList<KeyReference> keyRefResp = new ArrayList<>();
					for (String ref : result.getKeyRefs()) {
						keyRefResp.add(new KeyReference(ref, tag));
					}

					listener.onGenerateKeysSuccess(keyId,
                        new ee.talrolor.smartid.dto.jsonrpc.resp.GenerateKeysResp(
                            result.getTag(),
                            keyRefResp,
                            result.getTimeTakenMS()
                        )
                    );
				}
			}
		};
	}

	/**
	 * Pin validation results and errors are converted by their own mappers and forwarded to the
	 * ValidatePinListener found under the callback's key id.
	 */
	@Override
	public InterfaceValidatePinListener map(final ValidatePinListener validatePinListener) {
		return new InterfaceValidatePinListener() {
			@Override
			public void onValidatePinFailed(String keyId, TseError error) {
				ValidatePinListener listener = listenerAccess.getListener(
						keyId,
						true,
						ValidatePinListener.class);
				if (listener != null) {
					listener.onValidatePinFailed(keyId, serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(error));
				}
			}

			@Override
			public void onValidatePinSuccess(String keyId, InterfaceValidatePinResp result) {
				ValidatePinListener listener = listenerAccess.getListener(
						keyId,
						true,
						ValidatePinListener.class);
				if (listener != null) {
					listener.onValidatePinSuccess(keyId, serviceAccess.getMapperAccess().getValidatePinRespMapper().toService(result));
				}
			}
		};
	}

	/**
	 * Rekey callbacks identify their listener by tag rather than by key id.
	 */
	@Override
	public ReKeyListener map(final ee.talrolor.smartid.inter.ReKeyListener reKeyListener) {
		return new ReKeyListener() {
			@Override
			public void onReKeyFailed(String tag, TseError error) {
				ee.talrolor.smartid.inter.ReKeyListener listener = listenerAccess.getListener(
						tag,
						true,
						ee.talrolor.smartid.inter.ReKeyListener.class);
				if (listener != null) {
					listener.onReKeyFailed(tag, serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(error));
				}
			}

			@Override
			public void onReKeySuccess(String tag, ReKeyResp result) {
				ee.talrolor.smartid.inter.ReKeyListener listener = listenerAccess.getListener(
						tag,
						true,
						ee.talrolor.smartid.inter.ReKeyListener.class);
                if (listener != null) {
                    // The account is found through the key id inside the response rather than
                    // through the tag. If storage has no such account, the callback returns early
                    // and the listener hears neither success nor failure.
                    AccountState accountState = serviceAccess.getAccountStorageManager().loadAccountFromStorageByKeyId(result.getKeyId());

                    if (accountState == null) {
                        return;
                    }

                    // The service response pairs the callback's tag with the UUID of the stored
                    // account.
                    listener.onReKeySuccess(tag, new ee.talrolor.smartid.dto.jsonrpc.resp.ReKeyResp(tag, accountState.getAccountUUID()));
                }
			}
		};
	}
}
