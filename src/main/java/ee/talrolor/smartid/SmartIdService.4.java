package ee.talrolor.smartid;

import android.text.TextUtils;
import ee.talrolor.smartid.dto.CreateTransactionForDynamicLinkException;
import ee.talrolor.smartid.dto.CreateTransactionForDynamicLinkExtractedParams;
import ee.talrolor.smartid.dto.EncryptKeyReference;
import ee.talrolor.smartid.dto.InvalidLogConfigurationException;
import ee.talrolor.smartid.dto.KeyReference;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.CancelRPRequestListener;
import ee.talrolor.smartid.inter.CancelTransactionListener;
import ee.talrolor.smartid.inter.CheckLocalPendingStateListener;
import ee.talrolor.smartid.inter.ConfirmRPRequestListener;
import ee.talrolor.smartid.inter.CreateTransactionForDynamicLinkListener;
import ee.talrolor.smartid.inter.CreateTransactionForRPRequestListener;
import ee.talrolor.smartid.inter.DeleteAccountListener;
import ee.talrolor.smartid.inter.EncryptKeyListener;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.SystemEventListener;
import ee.talrolor.smartid.manager.impl.tse.TseProviderFactory;
import ee.talrolor.smartid.manager.inter.AccountCreationManager;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.DeleteAccountManager;
import ee.talrolor.smartid.manager.inter.DevicePropertiesManager;
import ee.talrolor.smartid.manager.inter.GetAccountStatusManager;
import ee.talrolor.smartid.manager.inter.HardwareKeyStoreCapabilitiesTester;
import ee.talrolor.smartid.manager.inter.LocalPendingStateManager;
import ee.talrolor.smartid.manager.inter.LogManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager;
import ee.talrolor.smartid.manager.inter.ServicePropertiesManager;
import ee.talrolor.smartid.manager.inter.TSEListenerToServiceListenerMapper;
import ee.talrolor.smartid.manager.inter.TransactionAndRPRequestManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.ValueValidator;
import ee.talrolor.smartid.manager.inter.VersionManager;
import ee.talrolor.smartid.manager.inter.properties.PropertiesManager;
import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager;
import ee.talrolor.smartid.manager.inter.updatedevice.UpdateDeviceManager;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionRespMapper;
import ee.talrolor.smartid.mapper.pinvalidation.PinValidationInputMapper;
import ee.talrolor.smartid.network.ServiceAPI;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.network.inter.ConnectionSpecConfigurator;
import ee.talrolor.smartid.network.inter.GmsCoreProviderManager;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.inter.LogDestination;
import ee.talrolor.tse.v11.inter.AlarmAccess;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.EncryptKeyResp;

/**
 * Public entry point of the service. Every operation that reaches a manager or a TSE calls
 * checkInitialized first; addLogDestination and addSystemEventListener do not.
 */
public final class SmartIdService implements Constants {

    // Counters shared by the class's opaque branch checks
    private static int branchCounterA;
    private static int branchCounterB;

    private final DevicePropertiesManager devicePropertiesManager;
    private final PropertiesManager propertiesManager;
    private final ServicePropertiesManager servicePropertiesManager;
    private final LogManager logManager;
    private final VersionManager versionManager;
    private final ServiceAlarmCreatorManager alarmCreatorManager;
    private final SmartIdErrorContext errorContext;

    private final GetAccountStatusManager getAccountStatusManager;
    private final DeleteAccountManager deleteAccountManager;
    private final LocalPendingStateManager localPendingStateManager;
    private final UpdateDeviceManager updateDeviceManager;

    final LevenshteinDistanceManager levenshteinDistanceManager;

    private final AlarmAccess alarmAccess;
    private final ValueValidator valueValidator;
    final ServiceAccountKeyStatusMapper accountKeyStatusMapper;
    final PinValidationInputMapper pinValidationInputMapper;
    final ConfirmTransactionRespMapper confirmTransactionRespMapper;
    final MapperAccess mapperAccess;

    private final HardwareKeyStoreCapabilitiesTester hardwareKeyStoreCapabilitiesTester;
    private final CallbackManager callbackManager;

    private final GmsCoreProviderManager gmsCoreProviderManager;
    private final ConnectionSpecConfigurator connectionSpecConfigurator;
    private final TseVersionFinder tseVersionFinder;

    private final TseProviderFactory tseProviderFactory;
    private AccountCreationManager accountCreationManager;
    private TransactionAndRPRequestManager transactionAndRpRequestManager;

    private ServiceAPI serviceApi;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;
    private final TSEListenerToServiceListenerMapper tseListenerMapper;

    /**
     * Takes the service instance as args[0] and fails with a ClassCastException if that slot holds
     * anything else.
     */
    private static Object getStateCodeStub(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        return service.getStateCode();
    }

    /**
     * Same argument layout as getStateCodeStub: args[0] must be the SmartIdService whose field is
     * returned.
     */
    private static Object getServicePropertiesManagerStub(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        return service.servicePropertiesManager;
    }

    /**
     * Same argument layout as getStateCodeStub: args[0] must be the SmartIdService whose field is
     * returned.
     */
    private static Object getAlarmCreatorManagerStub(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        return service.alarmCreatorManager;
    }

    public final void addAccount(String accountName, String systemEventsCallbackUrl, String systemEventsIssuerPublicValue,
            String systemEventsToken, String accountUUID, KeyReference authKeyReference, KeyReference signKeyReference,
            AddAccountListener listener) {
        checkInitialized();
        accountCreationManager.addAccount(accountName, systemEventsCallbackUrl, systemEventsIssuerPublicValue,
                systemEventsToken, accountUUID, authKeyReference, signKeyReference, listener);
    }

    public final void addLogDestination(LogDestination destination) throws InvalidLogConfigurationException {
        logManager.addLogDestination(destination);
    }

    /**
     * A null or empty tag is ignored without any callback. A null listener removes whatever is
     * registered under the tag instead of storing null.
     */
    public final void addSystemEventListener(String tag, SystemEventListener listener) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (listener == null) {
            removeSystemEventListener(tag);
            return;
        }
        setListener(tag, listener);
    }

    public final void cancelRPRequest(String relyingPartyName, String relyingPartyUUID, String rpRequestID, CancelRPRequestListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.cancelRPRequest(relyingPartyName, relyingPartyUUID, rpRequestID, listener);
    }

    public final void cancelTransaction(String relyingPartyName, String relyingPartyUUID, String transactionID, CancelTransactionListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.cancelTransaction(relyingPartyName, relyingPartyUUID, transactionID, listener);
    }

    public final void checkLocalPendingStateForAccountRegistration(String systemEventsCallbackUrl, String systemEventsIssuerPublicValue, String systemEventsToken, CheckLocalPendingStateListener listener) {
        checkInitialized();
        localPendingStateManager.checkLocalPendingStateForAccountRegistration(systemEventsCallbackUrl, systemEventsIssuerPublicValue, systemEventsToken, listener);
    }

    public final void checkLocalPendingStateForKey(String systemEventsCallbackUrl, String systemEventsIssuerPublicValue, String systemEventsToken, CheckLocalPendingStateListener listener) {
        checkInitialized();
        localPendingStateManager.checkLocalPendingStateForKey(systemEventsCallbackUrl, systemEventsIssuerPublicValue, systemEventsToken, listener);
    }

    public final void checkLocalPendingStateForReKey(String systemEventsCallbackUrl, String systemEventsIssuerPublicValue, CheckLocalPendingStateListener listener) {
        checkInitialized();
        localPendingStateManager.checkLocalPendingStateForReKey(systemEventsCallbackUrl, systemEventsIssuerPublicValue, listener);
    }

    public final void confirmRPRequest(String relyingPartyName, String relyingPartyUUID, String rpRequestID, ConfirmRPRequestListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.confirmRPRequest(relyingPartyName, relyingPartyUUID, rpRequestID, listener);
    }

    public final void createTransactionForDynamicLink(String relyingPartyName, String payload, String systemEventsToken, CreateTransactionForDynamicLinkListener listener) {
        checkInitialized();
        // Stays null when the payload cannot be parsed, so the manager call below is skipped and
        // the listener only gets the error.
        CreateTransactionForDynamicLinkExtractedParams params = null;

        try {
            // Only IllegalArgumentException is turned into a listener error; any other exception
            // from parsing propagates to the caller.
            params = CreateTransactionForDynamicLinkExtractedParams.Companion.fromPayload(payload);
        } catch (IllegalArgumentException e) {
            // A null exception message becomes an empty string, so the error reported under code
            // 31100 always carries a non-null message.
            String message = e.getMessage() == null ? "" : e.getMessage();
            callbackManager.notifyErrorToUI(relyingPartyName, listener,
                    SmartIdError.from(errorContext, new CreateTransactionForDynamicLinkException(message, 31100L)));
        }
        if (params != null) {
            transactionAndRpRequestManager.createTransactionForDynamicLink(relyingPartyName, params.getSessionToken(), params.getDynamicLinkType(),
                    params.getAuthCode(), params.getElapsedSeconds(), systemEventsToken, params.getVersion(), params.getSessionType(),
                    listener);
        }
    }

    public final void createTransactionForRPRequest(String relyingPartyName, String relyingPartyUUID, String rpRequestID, CreateTransactionForRPRequestListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.createTransactionForRPRequest(relyingPartyName, relyingPartyUUID, rpRequestID, listener);
    }

    public final void deleteAccount(String accountName, String systemEventsCallbackUrl, String systemEventsIssuerPublicValue, String systemEventsToken, DeleteAccountListener listener) {
        checkInitialized();
        // This entry point always passes false for the boolean argument of the manager call.
        deleteAccountManager.deleteAccount(accountName, systemEventsCallbackUrl, systemEventsIssuerPublicValue, systemEventsToken, false, listener);
    }

    public final void encryptKey(String tag, EncryptKeyReference keyReference, EncryptKeyListener listener) {
        checkInitialized();
        // The listener is registered under the tag before the TSE lookup. Both the lookup-failure
        // path and the asynchronous TSE callbacks fetch it back by the same tag, so the tag must
        // stay stable for the whole call.
        setListener(tag, listener);
        Tse tse;
        try {
            // An unknown TSE tag is reported through callbackManager and returns early. In that
            // case the TSE is never asked to encrypt.
            tse = tseVersionFinder.getByTag(keyReference.getTseTag());
        } catch (NoSuchTseException e) {
            callbackManager.notifyErrorToUI(tag, getListener(tag, true, EncryptKeyListener.class), SmartIdError.from(errorContext, e));
            return;
        }
        // The first argument joins the caller's tag and the key reference value with no separator.
        // For example, tag "enc" and value "k1" give "enck1", and tag "en" with value "ck1" give
        // the same string.
        tse.encryptTseKey(tag + keyReference.getKeyReferenceValue(),
                keyReference.getKeyReferenceValue(), keyReference.getKeyPin(), propertiesManager.getPropAccountRegistrationSZId(),
                new ee.talrolor.tse.v11.inter.listener.EncryptKeyListener() {

            @Override
            public void onEncryptKeyFailed(String tseTag, TseError error) {
                // The result of this dispatch call is not used further in this callback.
                Log log = (Log) SmartIdService.dispatch(new Object[0], -1252909117, 1252909120,
                        (int) System.currentTimeMillis());
                EncryptKeyListener serviceListener = (EncryptKeyListener) getListener(tag, true,
                        EncryptKeyListener.class);
                // No listener may be registered under the tag by the time the callback fires. In
                // that case the failure is dropped silently.
                if (serviceListener != null) {
                    serviceListener.onEncryptKeyFailed(tag, tseErrorToServiceErrorMapper.map(error));
                }
            }

            @Override
            public void onEncryptKeySuccess(String tseTag, EncryptKeyResp resp) {
                Log log = (Log) SmartIdService.dispatch(new Object[0], -1252909117, 1252909120,
                        (int) System.currentTimeMillis());
                resp.getKeyReference();
                EncryptKeyListener serviceListener = (EncryptKeyListener) getListener(tag, true,
                        EncryptKeyListener.class);
                // As in the failure path, the result is dropped silently when no listener is
                // registered under the tag.
                if (serviceListener != null) {
                    // The returned key reference pairs the value produced by the TSE with the TSE
                    // tag from the original request, not the tseTag passed to this callback.
                    serviceListener.onEncryptKeySuccess(tag,
                            new ee.talrolor.smartid.dto.jsonrpc.resp.EncryptKeyResp(tag,
                            new KeyReference(resp.getKeyReference(), keyReference.getTseTag())));
                }
            }
        });
    }
}
