package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;

public class EncryptKeysResp extends BaseResp {

    private static final long serialVersionUID = 2754330424168168384L;
    /**
     * Static state shared by all instances: each getter and toString reads and rewrites it, so
     * outcomes depend on earlier calls. Sums of non-negative values taken modulo 128 keep both
     * fields in 0..127.
     */
    private static int counter = 1;
    private static int branchCounter;
    // additional response:
    private final String authKeyReference;
    private final String signKeyReference;

    public EncryptKeysResp(String id, String authKeyReference, String signKeyReference) {
        super(id);
        this.authKeyReference = authKeyReference;
        this.signKeyReference = signKeyReference;
    }

    public String getAuthKeyReference() {
        // Example: with branchCounter at its initial 0, n is 83 and counter becomes 83; 83 is odd, so
        // the reference is returned.
        int n = branchCounter + 83;
        counter = n % 128;
        String string = this.authKeyReference;
        if (n % 2 == 0) {
            // call on a null receiver, throws NullPointerException
            ((EncryptKeysResp) null).superHashCode();
        }
        return string;
    }

    public String getSignKeyReference() {
        int n = counter + 63;
        branchCounter = n % 128;
        String string = this.signKeyReference;
        // Example: with counter at its initial 1, n2 is 8, which is even, so the reference is
        // returned and branchCounter becomes 8.
        int n2 = counter + 7;
        branchCounter = n2 % 128;
        if (n2 % 2 != 0) {
            // call on a null receiver, throws NullPointerException
            ((EncryptKeysResp) null).superHashCode();
        }
        return string;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EncryptKeyResp{authKeyReference='");
        int n = counter + 33;
        branchCounter = n % 128;
        char closing;
        stringBuilder.append(this.authKeyReference);
        if (n % 2 == 0) {
            closing = '\'';
        } else {
            closing = 'm';
        }
        int n2 = counter + 121;
        branchCounter = n2 % 128;
        stringBuilder.append(closing);
        stringBuilder.append(", signKeyReference='");
        int n3 = branchCounter + 77;
        counter = n3 % 128;
        if (n3 % 2 != 0) {
            stringBuilder.append(this.signKeyReference);
            stringBuilder.append('\'');
        } else {
            stringBuilder.append(this.signKeyReference);
            stringBuilder.append('B');
        }
        int n4 = branchCounter + 17;
        counter = n4 % 128;
        stringBuilder.append("} ");
        // The superclass text is fetched here but appended only after the closing brace and space.
        String string = super.toString();
        if (n4 % 2 == 0) {
            // throws ArithmeticException
            int n5 = 41 / 0;
        }
        String result = stringBuilder.append(string).toString();
        int n6 = counter + 31;
        branchCounter = n6 % 128;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
