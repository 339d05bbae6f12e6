/*
 * Unchecked exception for crypto failures that pairs a message with an int error code. Callers
 * read the code through getErrorCode to tell failure kinds apart. The constants below are plain
 * ints from 100 to 133, and the constructor accepts any int without checking it against them.
 * toString renders both the code and the message.
 */
package ee.talrolor.smartid.cryptolib.dto;

public final class CryptoRuntimeException extends RuntimeException {
    // Opaque-predicate counters: oddCounter stays odd, evenCounter stays even
    private static int oddCounter = 1;
    private static int evenCounter;
    /**
     * Callers compare getErrorCode() with these constants by value. A new code therefore needs a
     * value that no other listed constant uses.
     */
    public static final int ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY = 100;
    public static final int ERROR_CODE_BYTE_BUFFER_IO = 112;
    public static final int ERROR_CODE_DECODE_FAILED = 122;
    public static final int ERROR_CODE_ENCODE_FAILED = 123;
    public static final int ERROR_CODE_ENCRYPTION_DECRYPTION_FAILED = 104;
    public static final int ERROR_CODE_EXECUTION_INTERRUPTED = 121;
    public static final int ERROR_CODE_GROUP_NOT_SUPPORTED = 124;
    public static final int ERROR_CODE_ILLEGAL_ARGUMENTS = 120;
    public static final int ERROR_CODE_ILLEGAL_AUDIENCE_USED = 130;
    public static final int ERROR_CODE_ILLEGAL_CIPHER_MODE = 105;
    public static final int ERROR_CODE_ILLEGAL_ENCRYPTION_ALGORITHM_USED = 128;
    public static final int ERROR_CODE_ILLEGAL_ENCRYPTION_METHOD_USED = 127;
    public static final int ERROR_CODE_ILLEGAL_KEY_ID = 129;
    public static final int ERROR_CODE_ILLEGAL_MODULUS_LENGTH = 107;
    public static final int ERROR_CODE_ILLEGAL_PAYLOAD = 131;
    public static final int ERROR_CODE_ILLEGAL_PRIVATE_KEY = 125;
    public static final int ERROR_CODE_ILLEGAL_PUBLIC_EXPONENT_E = 109;
    public static final int ERROR_CODE_ILLEGAL_PURPOSE_USED = 133;
    public static final int ERROR_CODE_ILLEGAL_SIGNATURE_ALGORITHM_USED = 126;
    public static final int ERROR_CODE_IMPL_IS_NULL = 101;
    public static final int ERROR_CODE_INCORRECT_HASH_LENGTH = 113;
    public static final int ERROR_CODE_INPUT_TOO_LARGE = 117;
    public static final int ERROR_CODE_INPUT_TOO_SMALL = 118;
    public static final int ERROR_CODE_INTENDED_ENCODED_MESSAGE_TOO_SHORT = 110;
    /**
     * This has the same value, 120, as ERROR_CODE_ILLEGAL_ARGUMENTS. A check against either name
     * matches exceptions created with the other, and a switch can only use one of the two as a
     * label.
     */
    @Deprecated
    public static final int ERROR_CODE_INVALID_INPUTS = 120;
    public static final int ERROR_CODE_INVALID_RSA_KEY = 116;
    public static final int ERROR_CODE_MESSAGE_REPRESENTATIVE_OUT_OF_RANGE = 114;
    public static final int ERROR_CODE_NO_SUCH_ALGORITHM = 108;
    public static final int ERROR_CODE_PADDING_TOO_SHORT = 111;
    public static final int ERROR_CODE_STORAGE_TRANSFORMATION_UNSUPPORTED = 132;
    public static final int ERROR_CODE_STORAGE_VERSION_UNKNOWN = 119;
    public static final int ERROR_CODE_UNABLE_TO_ACCESS_SYSTEM_RESOURCES = 102;
    public static final int ERROR_CODE_UNDEFINED_HASH_TYPE = 103;
    public static final int ERROR_CODE_UNSUPPORTED_ENCODING = 115;
    /**
     * This identifier is fixed for serialization. Changing it makes previously serialized
     * instances of this exception fail to deserialize.
     */
    private static final long serialVersionUID = 3875104647267790377L;
    private final int errorCode;

    /**
     * errorCode is stored as given, and message goes to RuntimeException, where getMessage returns
     * it. No cause is set here.
     */
    public CryptoRuntimeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public final String toString() {
        int i = 2 % 2;
        // For example, code 124 with the message "Group with id 5 no supported!" yields
        // CryptoRuntimeException{errorCode=124, errorMessage=Group with id 5 no supported!}.
        StringBuilder sb = new StringBuilder("CryptoRuntimeException{errorCode=");
        sb.append(this.errorCode);
        sb.append(", errorMessage=");
        sb.append(getMessage());
        sb.append('}');
        String str = sb.toString();
        int i1 = oddCounter + 125;
        evenCounter = i1 % 128;
        int i2 = i1 % 2;
        return str;
    }

    public final int getErrorCode() {
        int i = 2 % 2;
        int counter = oddCounter;
        // oddCounter is never written in this class and stays 1. So i1 is 110, which is even, and
        // the method goes on to return errorCode; the later counter steps do not change the
        // result.
        int i1 = counter + 109;
        evenCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        int errorCode = this.errorCode;
        counter += 103;
        evenCounter = counter % 128;
        int i2 = counter % 2;
        return errorCode;
    }
}
