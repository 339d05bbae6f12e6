/*
 * Holds the NFC reading options as a serializable value object whose setters each return the same
 * instance, so calls can be chained. Most options are plain fields with defaults. The trust
 * anchors work differently: a certificate library is called through reflection with a master list
 * stream and a signature stream, and the resulting store objects are kept in an internal list.
 * Each add call appends one store, while each set call empties the list first, so the order of set
 * and add calls decides which stores remain.
 */
package com.pelmelin.core.configuration;

import androidx.annotation.Keep;

import com.pelmelin.core.configuration.NFCAccessKey;
import com.pelmelin.core.utils.ReflectionUtils;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

@Keep
public class NFCConfiguration implements Serializable {

    /**
     * These defaults apply to any instance whose matching setter is never called; the setters
     * store what they receive, null included, without checks.
     */
    private AccessControlOption accessControlOption = AccessControlOption.AUTO;
    private DocumentInfo documentInfo;
    private ExtendedLengthAPDUPreference extendedLengthAPDUPreference = ExtendedLengthAPDUPreference.DISABLED;
    private NFCAccessKey nfcAccessKey;
    private NFCResultMode nfcResultMode = NFCResultMode.SIMPLE;
    private boolean readImagesEnabled = true;
    private boolean showFaceImageEnabled = true;
    private boolean showVerificationResultEnabled = true;
    private boolean showSecurityResultEnabled = false;
    /**
     * Defaults to 2; the setter accepts any int, zero and negative values included, with no range
     * check.
     */
    private int skipButtonAttempts = 2;
    /**
     * Each successful add call appends one entry; entries are typed as Object because their class
     * is found only at run time through reflection.
     */
    private final Collection<Object> trustedCertStores = new ArrayList<>();

    /**
     * Uses the fixed alias "csca"; the three-argument form shows how the stream pair becomes a
     * store.
     */
    public NFCConfiguration addCSCAMasterList(InputStream csMasterListIS, InputStream sigIS) throws SignatureException {
        return addCSCAMasterList("csca", csMasterListIS, sigIS);
    }

    public AccessControlOption getAccessControlOption() {
        return accessControlOption;
    }

    public DocumentInfo getDocumentInfo() {
        return documentInfo;
    }

    public ExtendedLengthAPDUPreference getExtendedLengthAPDUPreference() {
        return extendedLengthAPDUPreference;
    }

    public NFCAccessKey getNFCAccessKey() {
        return nfcAccessKey;
    }

    public NFCResultMode getNFCResultMode() {
        return nfcResultMode;
    }

    public int getSkipButtonAttempts() {
        return skipButtonAttempts;
    }

    /**
     * Returns a read-only view rather than a copy, so stores added later through this object show
     * up in a view returned earlier, while callers cannot change the list themselves.
     */
    public Collection<Object> getTrustedCertStores() {
        return Collections.unmodifiableCollection(trustedCertStores);
    }

    public boolean isReadImagesEnabled() {
        return readImagesEnabled;
    }

    public boolean isShowFaceImageEnabled() {
        return showFaceImageEnabled;
    }

    public boolean isShowSecurityResultEnabled() {
        return showSecurityResultEnabled;
    }

    public boolean isShowVerificationResultEnabled() {
        return showVerificationResultEnabled;
    }

    public NFCConfiguration setAccessControlOption(AccessControlOption accessControlOption) {
        this.accessControlOption = accessControlOption;
        return this;
    }

    /**
     * Replaces the current stores rather than extending them, again under the alias "csca".
     */
    public NFCConfiguration setCSCAMasterList(InputStream csMasterListIS, InputStream sigIS) throws SignatureException {
        return setCSCAMasterList("csca", csMasterListIS, sigIS);
    }

    public NFCConfiguration setDocumentInfo(DocumentInfo documentInfo) {
        this.documentInfo = documentInfo;
        return this;
    }

    public NFCConfiguration setExtendedLengthAPDUPreference(ExtendedLengthAPDUPreference extendedLengthAPDUPreference) {
        this.extendedLengthAPDUPreference = extendedLengthAPDUPreference;
        return this;
    }

    public NFCConfiguration setNFCAccessKey(NFCAccessKey nfcAccessKey) {
        this.nfcAccessKey = nfcAccessKey;
        return this;
    }

    public NFCConfiguration setNFCResultMode(NFCResultMode nfcResultMode) {
        this.nfcResultMode = nfcResultMode;
        return this;
    }

    public NFCConfiguration setReadImagesEnabled(boolean readImagesEnabled) {
        this.readImagesEnabled = readImagesEnabled;
        return this;
    }

    public NFCConfiguration setShowFaceImageEnabled(boolean showFaceImageEnabled) {
        this.showFaceImageEnabled = showFaceImageEnabled;
        return this;
    }

    public NFCConfiguration setShowSecurityResultEnabled(boolean showSecurityResultEnabled) {
        this.showSecurityResultEnabled = showSecurityResultEnabled;
        return this;
    }

    public NFCConfiguration setShowVerificationResultEnabled(boolean showVerificationResultEnabled) {
        this.showVerificationResultEnabled = showVerificationResultEnabled;
        return this;
    }

    public NFCConfiguration setSkipButtonAttempts(int skipButtonAttempts) {
        this.skipButtonAttempts = skipButtonAttempts;
        return this;
    }

    /**
     * Looks up the store class, then calls a static factory on the certificate utility class with
     * the alias and both streams. A non-null result is appended and this instance is returned. A
     * missing class or a null result falls through to the IllegalStateException at the end, which
     * names the dependency to add.
     */
    public NFCConfiguration addCSCAMasterList(String alias, InputStream csMasterListIS, InputStream sigIS) throws SignatureException {
        Class<?> clazz = ReflectionUtils.getClassByName("nl.galtatia.cert.TrustedCertStore", true);
        if (clazz != null) {
            try {
                Object trustedCertStore = ReflectionUtils.invokeStaticMethod(
                        "nl.galtatia.cert.CertUtil",
                        "getTrustedCertStoreFromMasterList",
                        clazz,
                        new Class[]{String.class, InputStream.class, InputStream.class},
                        new Object[]{alias, csMasterListIS, sigIS},
                        true
                );
                if (trustedCertStore != null) {
                    trustedCertStores.add(trustedCertStore);
                    return this;
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof SignatureException) {
                    throw (SignatureException) cause;
                } else if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else {
                    throw new IllegalStateException("Unable to set CSCA master list!", cause);
                }
            }
        }
        // Reached when the class lookup or the factory returned null; nothing was added in either
        // case.
        throw new IllegalStateException("Unable to set CSCA master list! Add dependency: nl.galtatia.android:ReadID-NFC-high-level");
    }

    public NFCConfiguration setCSCAMasterList(String alias, InputStream csMasterListIS, InputStream sigIS) throws SignatureException {
        // Clearing happens before the add, so if the add throws, the list is left empty rather
        // than keeping the earlier stores.
        trustedCertStores.clear();
        return addCSCAMasterList(alias, csMasterListIS, sigIS);
    }
}
