/*
 * Converts EAX parameters and keys to and from their serialized forms. The static initializer
 * builds four converters once. Both readers are keyed by the EAX type URL, and both writers by the
 * class they accept and the serialization class they produce. register() hands all four to the
 * shared SerializationRegistry. Key reading runs through parseKey, which checks the stored key,
 * derives its parameters and output prefix, and builds an EaxKey.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

final class EaxSerializationRegistration {
    private static final KeyReader<KeySerialization> keyParser;
    private static final KeyWriter<EaxKey, KeySerialization> keySerializer;
    private static final ParamsReader<ParamsSerialization> parametersParser;
    private static final ParamsWriter<EaxParameters, ParamsSerialization> parametersSerializer;

    static {
        // The same type URL bytes key both the parameters reader and the key reader.
        ImmutableBytes keyTypeUrl = AsciiBytes.encode("type.googleapis.com/google.crypto.tink.AesEaxKey");
        Class keyClass = EaxParameters.class;
        Class serializationClass = ParamsSerialization.class;
        EaxParamsWriteHandler paramsWriteHandler = new EaxParamsWriteHandler();
        parametersSerializer = new FunctionParamsWriter(keyClass, serializationClass, paramsWriteHandler);
        serializationClass = ParamsSerialization.class;
        EaxParamsReadHandler paramsReadHandler = new EaxParamsReadHandler();
        parametersParser = new FunctionParamsReader(keyTypeUrl, serializationClass, paramsReadHandler);
        keyClass = EaxKey.class;
        Class serializationClass2 = KeySerialization.class;
        EaxKeyWriteHandler keyWriteHandler = new EaxKeyWriteHandler();
        keySerializer = new FunctionKeyWriter(keyClass, serializationClass2, keyWriteHandler);
        serializationClass2 = KeySerialization.class;
        // Key reading is routed to parseKey, while the other three directions use dedicated
        // handler classes.
        KeyReader.Handler keyReadHandler = (KeyReader.Handler<KeySerialization>) (serialization, access) -> parseKey(serialization, access);
        keyParser = new FunctionKeyReader(keyTypeUrl, serializationClass2, keyReadHandler);
    }

    /**
     * A wrong type URL raises IllegalArgumentException, while bad content raises
     * GeneralSecurityException or a subtype, so the two kinds of failure stay distinguishable.
     */
    private static EaxKey parseKey(KeySerialization serialization, SecretAccess access) throws GeneralSecurityException {
        if(!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
        }
        try {
            EaxKeyProto keyProto = EaxKeyProto.parseFrom(serialization.value, ParseRegistry.empty());
            // Only version 0 is accepted; a key of version 1, for example, is rejected before any
            // size is read.
            if(keyProto.version_ != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            EaxParameters.Builder parametersBuilder = EaxParameters.builder();
            int keySize = keyProto.keyValue_.size();
            // Key length must be an AES size of 16, 24 or 32 bytes; 20 bytes, for example, throws
            // InvalidAlgorithmParameterException, a GeneralSecurityException subtype.
            if(keySize != 16 && keySize != 24 && keySize != 32) {
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(keySize)));
            }
            parametersBuilder.keySize = keySize;
            EaxParamsProto params = keyProto.params_;
            // Absent params use the default instance's IV size, which must then also be 12 or 16.
            int ivSize = (params == null ? EaxParamsProto.defaultInstance() : params).ivSize_;
            if(ivSize != 12 && ivSize != 16) {
                throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
            }
            parametersBuilder.ivSize = ivSize;
            // The tag size is fixed at 16 bytes because the serialized key carries none.
            parametersBuilder.tagSize = 16;
            PrefixType outputPrefixType = serialization.outputPrefixType;
            EaxParameters.Variant variant;
            // LEGACY and CRUNCHY both map to the CRUNCHY variant, so both get the zero marker byte
            // in the prefix below.
            switch(outputPrefixType) {
                case TINK: {
                    variant = EaxParameters.Variant.TINK;
                    break;
                }
                case CRUNCHY:
                case LEGACY: {
                    variant = EaxParameters.Variant.CRUNCHY;
                    break;
                }
                case RAW: {
                    variant = EaxParameters.Variant.RAW;
                    break;
                }
                // An UNRECOGNIZED prefix type has no number to report and throws
                // IllegalArgumentException; any other unmapped type throws
                // GeneralSecurityException naming its number.
                default: {
                    StringBuilder stringBuilder = new StringBuilder("Unable to parse OutputPrefixType: ");
                    if(outputPrefixType != PrefixType.UNRECOGNIZED) {
                        throw new GeneralSecurityException(stringBuilder.append(outputPrefixType.value).toString());
                    }
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
            }
            parametersBuilder.variant = variant;
            // These are the builder's completeness checks: all four fields must be set before
            // EaxParameters is constructed.
            if(parametersBuilder.keySize == null) {
                throw new GeneralSecurityException("Key size is not set");
            }
            if(parametersBuilder.ivSize == null) {
                throw new GeneralSecurityException("IV size is not set");
            }
            if(parametersBuilder.variant == null) {
                throw new GeneralSecurityException("Variant is not set");
            }
            if(parametersBuilder.tagSize == null) {
                throw new GeneralSecurityException("Tag size is not set");
            }
            int keySizeValue = parametersBuilder.keySize.intValue();
            int ivSizeValue = parametersBuilder.ivSize.intValue();
            int tagSizeValue = parametersBuilder.tagSize.intValue();
            EaxParameters.Variant variantValue = parametersBuilder.variant;
            EaxParameters parameters = new EaxParameters(keySizeValue, ivSizeValue, tagSizeValue, variantValue, (byte) 0);
            EaxKey.Builder keyBuilder = EaxKey.builder();
            keyBuilder.parameters = parameters;
            byte[] keyBytes = keyProto.keyValue_.toByteArray();
            // A non-null secret access is required to read key material; without it a
            // NullPointerException is thrown before any key object exists.
            if(SecretAccess.unwrap(access) == null) {
                throw new NullPointerException("SecretKeyAccess required");
            }
            if(keyBytes == null) {
                throw new NullPointerException("data must be non-null");
            }
            int length = keyBytes.length;
            if(keyBytes == null) {
                throw new NullPointerException("data must be non-null");
            }
            ImmutableBytes keyData = new ImmutableBytes(keyBytes, length);
            keyBuilder.keyBytes = new SecretKeyBytes(keyData);
            keyBuilder.idRequirement = serialization.idRequirement;
            EaxParameters builtParameters = keyBuilder.parameters;
            if(builtParameters == null || keyBuilder.keyBytes == null) {
                throw new GeneralSecurityException("Cannot build without parameters and/or key material");
            }
            // Key material length must equal the parameters' key size, and both are taken from the
            // same key bytes.
            if(builtParameters.keySizeBytes != keyBuilder.keyBytes.bytes.data.length) {
                throw new GeneralSecurityException("Key size mismatch");
            }
            // RAW keys must have no ID, while TINK and CRUNCHY keys must have one; a TINK
            // serialization without an ID fails here, for example.
            if(keyBuilder.parameters.variant != EaxParameters.Variant.RAW && keyBuilder.idRequirement == null) {
                throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
            }
            if(keyBuilder.parameters.variant == EaxParameters.Variant.RAW && keyBuilder.idRequirement != null) {
                throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            }
            // The output prefix is empty for RAW and otherwise five bytes: a marker byte, then the
            // ID big-endian. ID 1 gives 01 00 00 00 01 for TINK and 00 00 00 00 01 for CRUNCHY.
            ImmutableBytes outputPrefix;
            if(keyBuilder.parameters.variant == EaxParameters.Variant.RAW) {
                byte[] prefixBytes = new byte[0];
                outputPrefix = new ImmutableBytes(prefixBytes, 0);
            }
            else if(keyBuilder.parameters.variant == EaxParameters.Variant.CRUNCHY) {
                byte[] prefixBytes = ByteBuffer.allocate(5).put(((byte)0)).putInt(keyBuilder.idRequirement.intValue()).array();
                if(prefixBytes == null) {
                    throw new NullPointerException("data must be non-null");
                }
                int prefixLength = prefixBytes.length;
                if(prefixBytes == null) {
                    throw new NullPointerException("data must be non-null");
                }
                outputPrefix = new ImmutableBytes(prefixBytes, prefixLength);
            }
            else {
                // Any variant other than the three handled here throws IllegalStateException
                // instead of getting a prefix.
                if(keyBuilder.parameters.variant != EaxParameters.Variant.TINK) {
                    throw new IllegalStateException(new StringBuilder("Unknown AesEaxParameters.Variant: ").append(keyBuilder.parameters.variant).toString());
                }
                byte[] prefixBytes = ByteBuffer.allocate(5).put(((byte)1)).putInt(keyBuilder.idRequirement.intValue()).array();
                if(prefixBytes == null) {
                    throw new NullPointerException("data must be non-null");
                }
                int prefixLength = prefixBytes.length;
                if(prefixBytes == null) {
                    throw new NullPointerException("data must be non-null");
                }
                outputPrefix = new ImmutableBytes(prefixBytes, prefixLength);
            }
            EaxParameters keyParameters = keyBuilder.parameters;
            SecretKeyBytes secretKeyBytes = keyBuilder.keyBytes;
            Integer idRequirement = keyBuilder.idRequirement;
            return new EaxKey(keyParameters, secretKeyBytes, outputPrefix, idRequirement, (byte) 0);
        }
        catch(ProtoParseException parseException) {
            throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
    }

    /**
     * Each call hands the same four static converter instances to the process-wide registry.
     */
    public static void register() throws GeneralSecurityException {
        SerializationRegistry registry = SerializationRegistry.getInstance();
        registry.addParamsWriter(parametersSerializer);
        registry.addParamsReader(parametersParser);
        registry.addKeyWriter(keySerializer);
        registry.addKeyReader(keyParser);
    }
}
