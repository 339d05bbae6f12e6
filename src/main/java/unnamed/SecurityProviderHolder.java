/*
 * Holds three java.security.Provider slots (primary, secondary and fallback), each null until
 * assigned. Both constructors pass a zero marker to the base class.
 */
package unnamed;

import java.security.Provider;

public final class SecurityProviderHolder extends EnvelopeOuterClassEnvelopeBase {
    public Provider primaryProvider = null;
    public Provider secondaryProvider = null;
    public Provider fallbackProvider = null;

    public SecurityProviderHolder() {
        this((byte) 0);
    }

    private SecurityProviderHolder(byte marker) {
        super((byte) 0);
    }
}
