package unnamed;

/**
 * Fallback encoder that fails for any type without a registered encoder.
 */
public final class MissingEncoder implements Encoder<Object> {
    public static final MissingEncoder INSTANCE = new MissingEncoder();

    private MissingEncoder() {
    }

    @Override
    public final void encode(Object obj, CodedOutput out) {
        int flag = ConnectResp.flag;
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
