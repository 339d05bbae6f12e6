/*
 * Checks and fulfils requests for new AES-CTR keys. validateKeyFormat checks a requested format's
 * key size and IV size. createKey fills a VersionedParams with fresh random key bytes of the
 * requested size and the format's parameters. parseKeyFormat reads such a format back from bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

final class AesCtrKeyFactory extends KeyTypeHandler.KeyFactoryBase {
    private AesCtrKeyHandler outer;

    AesCtrKeyFactory(AesCtrKeyHandler handler, Class formatClass) {
        super(formatClass);
        this.outer = handler;
    }

    @Override
    public final void validateKeyFormat(ProtoMessage message) throws GeneralSecurityException {
        CtrKeyFormat keyFormat = (CtrKeyFormat)message;
        KeyChecks.checkKeySize(keyFormat.keySize_);
        CtrParamsProto params = keyFormat.params_;
        // An absent params message falls back to the default instance, so the default's IV size is
        // the one checked.
        if(params == null) {
            params = CtrParamsProto.defaultInstance();
        }
        // IV size must lie between 12 and 16 bytes, ends included: 12 and 16 pass, while 11 and 17
        // throw.
        if(params.ivSize_ < 12 || params.ivSize_ > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }

    @Override
    public final ProtoMessage createKey(ProtoMessage message) throws GeneralSecurityException {
        CtrKeyFormat keyFormat = (CtrKeyFormat)message;
        VersionedParams.Builder builder = VersionedParams.newBuilder();
        CtrParamsProto params = keyFormat.params_;
        // Key bytes come from RandomBytes at exactly keySize_ bytes, params default when absent,
        // and the version is cleared before building.
        return (VersionedParams)builder.setParams(params == null ? CtrParamsProto.defaultInstance() : params).setKeyValue(ByteBlock.copyFrom(RandomBytes.generate(keyFormat.keySize_))).clearVersion().build();
    }

    @Override
    public final ProtoMessage parseKeyFormat(ByteBlock byteString) throws ProtoParseException {
        return CtrKeyFormat.parseFrom(byteString, ParseRegistry.empty());
    }
}
