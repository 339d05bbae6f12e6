package ee.talrolor.tse.v11.internal.dto;

/** A generated key as it waits in memory for its PIN: both shares and the modulus, Base64. */
public final class KeyMaterial {
    private final String d1Prime;
    private final String d1PrimePrime;
    private final String n1;
    private final int keySizeBytes;

    public KeyMaterial(String d1Prime, String d1PrimePrime, String n1, int keySizeBytes) {
        this.d1Prime = d1Prime;
        this.d1PrimePrime = d1PrimePrime;
        this.n1 = n1;
        this.keySizeBytes = keySizeBytes;
    }

    public String getD1Prime() {
        return d1Prime;
    }

    public String getD1PrimePrime() {
        return d1PrimePrime;
    }

    public String getN1() {
        return n1;
    }

    public int getKeySizeBytes() {
        return keySizeBytes;
    }
}
