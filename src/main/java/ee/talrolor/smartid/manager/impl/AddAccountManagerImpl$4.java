/*
 * Builds the parameters for an account registration request and hands them back to the owning
 * manager. The constructor captures the request values. run fills an AccountRegistrationDataParams
 * with the known server keys, both client public keys and a token chosen by registration type,
 * then adds key material for two key ids. If either set of keys is missing, the request's listener
 * gets error 1007 and nothing is sent; otherwise the filled params go to the manager's keyToken
 * overload.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.param.AccountRegistrationDataParams;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.manager.inter.PropertiesManager;
import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.tse.dto.NoSuchKeysException;

class AddAccountManagerImpl$4 implements Runnable {
    private AddAccountManagerImpl manager;
    private String clientAuthKey;
    private String clientSignKey;
    private String registrationType;
    private String identityToken;
    private String keyToken;
    private String tokenAlgorithm;
    private String serverId;
    private String dhKeyId;
    private String requestId;

    AddAccountManagerImpl$4(AddAccountManagerImpl addAccountManagerImpl, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        this.manager = addAccountManagerImpl;
        this.clientAuthKey = str;
        this.clientSignKey = str2;
        this.registrationType = str3;
        this.identityToken = str4;
        this.keyToken = str5;
        this.tokenAlgorithm = str6;
        this.serverId = str7;
        this.dhKeyId = str8;
        this.requestId = str9;
    }

    @Override
    public void run() {
        AccountRegistrationDataParams p = new AccountRegistrationDataParams();
        SmartIdTSE tse = AddAccountManagerImpl.access$3700(this.manager);
        PropertiesManager propertiesManager = AddAccountManagerImpl.access$3900(this.manager).getPropertiesManager();
        // The known server keys are looked up under the id that the properties manager returns for
        // account registration.
        p.setKnownServerKeys(tse.getKnownServerKeys(propertiesManager.getPropAccountRegistrationSZId()));
        p.setClientAuthDhPublicKey(this.clientAuthKey);
        p.setClientSignDhPublicKey(this.clientSignKey);
        p.setRegistrationType(this.registrationType);

        // The registration token depends on the registration type
        if (this.registrationType.equals("IDENTITYTOKEN")) {
            p.setRegistrationToken(this.identityToken);
        } else if (this.registrationType.equals("KEYTOKEN")) {
            p.setRegistrationToken(this.keyToken);
        } else {
            // Any type other than the two token types sends no token; registrationType must be
            // non-null here, because equals is called on it.
            p.setRegistrationToken(null);
        }

        String algorithm;
        // TextUtils.equals also accepts null. For example, "KEYTOKEN" sends keyToken plus
        // tokenAlgorithm, while "IDENTITYTOKEN" sends identityToken with a null algorithm.
        if (TextUtils.equals("KEYTOKEN", this.registrationType)) {
            algorithm = this.tokenAlgorithm;
        } else {
            algorithm = null;
        }
        p.setRegistrationTokenAlgorithm(algorithm);

        try {
            // Both calls hand p to a callback object, serverId first and dhKeyId second; if the
            // first throws NoSuchKeysException, the second never runs.
            AddAccountManagerImpl.access$3700(this.manager).addKeyMaterialValuesForServer(this.serverId, new AddAccountManagerImpl$4$1(p));
            AddAccountManagerImpl.access$3700(this.manager).addKeyMaterialValuesForServer(this.dhKeyId, new AddAccountManagerImpl$4$2(p));
        } catch (NoSuchKeysException e) {
            // Missing keys end the request with code 1007 and a message telling the user to
            // regenerate keys, sent to the listener registered for requestId.
            AddAccountManagerImpl.access$3900(this.manager).getCallbackManager()
                    .notifyErrorToUI(this.requestId,
                            AddAccountManagerImpl.keyToken(this.manager).getListener(this.requestId, true, AddAccountListener.class),
                            SmartIdError.from(AddAccountManagerImpl.access$3900(this.manager), 1007L,
                                    AddAccountManagerImpl.access$3900(this.manager).getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys),
                                    AddAccountManagerImpl.access$4600(), AddAccountManagerImpl.access$4700()));
            // Returning here stops the incomplete params from being sent.
            return;
        }
        // This is reached only when both key lookups succeeded; the request id, both key ids, the
        // params and the type go on to the manager.
        AddAccountManagerImpl.keyToken(this.manager, this.requestId, this.serverId, this.dhKeyId, p, this.registrationType);
    }
}
