package unnamed;

import java.security.Provider;

public final class ProviderHolder extends EnvelopeOuterClassEnvelopeBase {
    public Provider primaryProvider = null;
    public Provider secondaryProvider = null;
    public Provider fallbackProvider = null;

    public ProviderHolder() {
        this((byte) 0);
    }

    private ProviderHolder(byte marker) {
        super((byte) 0);
    }
}
