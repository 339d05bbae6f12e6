/*
 * Holds a name, a CertStore and a read-only view of a trust-anchor set behind the TrustedCertStore
 * interface. The constructor stores all three, and the getters return them directly. equals and
 * hashCode use all three fields, each null-safe.
 */
package nl.galtatia.cert;

import java.security.cert.CertStore;
import java.security.cert.TrustAnchor;
import java.util.Collections;
import java.util.Set;

public class DefaultTrustedCertStore implements TrustedCertStore {
    private CertStore certStore;
    private String name;
    private Set trustAnchors;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DefaultTrustedCertStore other = (DefaultTrustedCertStore) obj;
        if (this.certStore == null) {
            if (other.certStore != null) {
                return false;
            }
        } else if (!this.certStore.equals(other.certStore)) {
            return false;
        }
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        if (this.trustAnchors == null) {
            if (other.trustAnchors != null) {
                return false;
            }
        } else if (!this.trustAnchors.equals(other.trustAnchors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme over all three fields; with every field null the result is
        // (31 * 31) * 31 = 29791.
        return (((((this.certStore == null ? 0 : this.certStore.hashCode()) + 31) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.trustAnchors != null ? this.trustAnchors.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Calls certStore.getType() and trustAnchors.size(), so both must be non-null, unlike in
        // equals and hashCode.
        return "DefaultTrustedCertStore [name: " + this.name + ", certStore: " + this.certStore.getType() + ", trustAnchors: " + this.trustAnchors.size() + "]";
    }

    public DefaultTrustedCertStore(String name, CertStore certStore, Set<TrustAnchor> trustAnchors) {
        this.name = name;
        this.certStore = certStore;
        // Wraps the set in a read-only view, so later changes to the caller's set still show
        // through. A null set makes Collections.unmodifiableSet throw NullPointerException.
        this.trustAnchors = Collections.unmodifiableSet(trustAnchors);
    }

    @Override
    public Set<TrustAnchor> getTrustAnchors() {
        return this.trustAnchors;
    }

    @Override
    public CertStore getCertStore() {
        return this.certStore;
    }
}
