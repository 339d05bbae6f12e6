/*
 * Handles AES-CTR keys stored as VersionedParams. The primitive creator turns a stored key into an
 * AesCtrCipher. validateKey checks a loaded key's version, key length and IV size. The remaining
 * methods report the key's type URL and its symmetric material type, hand out a factory for new
 * keys, and parse stored keys from bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesCtrKeyHandler extends KeyTypeHandler {

    AesCtrKeyHandler() {
        // The creator registers CipherPrimitive as its product and builds each cipher from the raw
        // key bytes and the IV size; absent params use the default IV size.
        super(VersionedParams.class, new PrimitiveCreator(CipherPrimitive.class) {
            @Override
            public final Object create(ProtoMessage message) throws GeneralSecurityException {
                VersionedParams keyValue = (VersionedParams)message;
                byte[] keyValueBytes = keyValue.keyValue_.toByteArray();
                CtrParamsProto params = keyValue.params_;
                int ivSize = (params == null ? CtrParamsProto.defaultInstance() : params).ivSize_;
                return new AesCtrCipher(keyValueBytes, ivSize);
            }
        });
    }

    @Override
    public final String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.AesCtrKey";
    }

    @Override
    public final KeyMaterial.Type getKeyMaterialType() {
        return KeyMaterial.Type.SYMMETRIC;
    }

    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        VersionedParams keyValue = (VersionedParams)message;
        KeyChecks.checkVersion(keyValue.version_);
        KeyChecks.checkKeySize(keyValue.keyValue_.size());
        CtrParamsProto params = keyValue.params_;
        if(params == null) {
            params = CtrParamsProto.defaultInstance();
        }
        // This is the same 12 to 16 byte IV range that AesCtrKeyFactory.validateKeyFormat applies,
        // so keys it creates pass here too.
        if(params.ivSize_ < 12 || params.ivSize_ > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }

    @Override
    public final KeyTypeHandler.KeyFactoryBase<CtrKeyFormat, VersionedParams> getKeyFactory() {
        // A new factory is made on each call, bound to this handler and to CtrKeyFormat as its
        // format class.
        AesCtrKeyFactory aesCtrKeyFactory = new AesCtrKeyFactory(this, CtrKeyFormat.class);
        return aesCtrKeyFactory;
    }

    @Override
    public final ProtoMessage parseKey(ByteBlock byteString) throws ProtoParseException {
        return VersionedParams.parseFrom(byteString, ParseRegistry.empty());
    }
}
