/*
 * Converts between big integers, byte arrays, Base64 text, message digests and the parts of a JWS
 * string, holding no state of its own. Integer encoding drops the sign byte in
 * encodePositiveBigIntegerAsBytes, and encodeI2OSP range-checks before left-padding through
 * padToSize. The three digestAndEncodeToBase64 overloads each hash their input with a
 * MessageDigest and return the digest through encodeBytesToBase64. Argument checks go through
 * Util, and failures surface as CryptoRuntimeException with an error code.
 */
package ee.talrolor.smartid.cryptolib.impl;

import ee.talrolor.smartid.cryptolib.CryptoLib;
import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import org.bouncycastle.util.encoders.Base64;

import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;

/**
 * Methods for encoding/decoding and other miscellaneous data transformation operations.
 * 
 */
public final class EncodingOpImpl implements EncodingOp {

    @Override
    public final String encodeDecimalToBase64(BigInteger input) {
        Util.throwIfNull(input, "Input can't be null!");
        return new String(Base64.encode(encodePositiveBigIntegerAsBytes(input)), CryptoLib.DEFAULT_ENCODING);
    }

    @Override
    public final byte[] encodePositiveBigIntegerAsBytes(BigInteger bigInteger) {
        Util.throwIfNull(bigInteger, "Candidate can't be null!");
        // toByteArray gives two's complement, so a positive value whose top bit is set gets an
        // extra leading zero byte: 255 becomes {0x00, 0xFF} and is trimmed to {0xFF}.
        byte[] data = bigInteger.toByteArray();

        // The length check keeps zero as the single byte {0x00} instead of trimming it to an empty
        // array.
        if (data != null && data.length > 1 && data[0] == 0) {
            data = Arrays.copyOfRange(data, 1, data.length);
        }

        return data;
    }

    @Override
    public final BigInteger decodeDecimalFromBase64(String input) {
        Util.throwIfEmpty(input, "Input can't be null!");
        // Signum 1 reads the bytes as an unsigned magnitude, so {0xFF} decodes to 255 rather than
        // -1, matching the trimming done when encoding.
        return new BigInteger(1, Base64.decode(input));
    }

    @Override
    public final byte[] decodeBytesFromBase64(String input) {
        Util.throwIfEmpty(input, "Input can't be null!");
        return Base64.decode(input);
    }

    @Override
    public final byte[] padToSize(byte[] input, int expectedSize) {

        Util.throwIfNull(input, "The Input array can't be null!");

        if (expectedSize < 0) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INPUT_TOO_SMALL,
                    "The expectedSize value " + expectedSize + " can't be negative!");
        }

        // An input of exactly the expected size is returned as the same array, not a copy.
        if (input.length >= expectedSize) {

            if (input.length > expectedSize) {
                // Longer input is rejected rather than truncated, so no significant bytes are ever
                // dropped.
                throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INPUT_TOO_LARGE, "Input size " + input.length + " is larger than expected size " + expectedSize);
            }

            // no need to pad
            return input;
        }

        // needs to be padded
        int diff = expectedSize-input.length;
        // The padding goes in front, so the numeric value is kept: {0x01, 0x02} with expectedSize
        // 4 becomes {0x00, 0x00, 0x01, 0x02}.
        byte[] buffer = new byte[diff];

        for(int i=0; i<diff; i++) {
            buffer[i] = 0;
        }

        byte[] paddedInput = new byte[buffer.length + input.length];
        System.arraycopy(buffer, 0, paddedInput, 0, buffer.length);
        System.arraycopy(input, 0, paddedInput, buffer.length, input.length);

        return paddedInput;
    }

    @Override
    public final String encodeBytesToBase64(byte[] input) {
        Util.throwIfNull(input, "The value can't be null!");
        return new String(Base64.encode(input), CryptoLib.DEFAULT_ENCODING);
    }

    @Override
    public final byte[] encodeI2OSP(BigInteger x, int xLen) {
        Util.throwIfNull(x, "The integer x can't be null!");

        if (x.compareTo(BigInteger.ZERO) == -1) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INPUT_TOO_SMALL,
                    "The integer x needs to be non-negative - " + x);
        }

        if (xLen < 0) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INPUT_TOO_SMALL,
                    "The length xLen of the resulting octet string can't be negative - " + xLen);
        }

        // Requiring x below 256^xLen means its trimmed magnitude fits in xLen bytes, so padToSize
        // only has to add zeros: with xLen 1, x = 255 gives {0xFF} while x = 256 is rejected here.
        if (x.compareTo(new BigInteger("256").pow(xLen)) >= 0) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INPUT_TOO_LARGE,
                    "Integer too large - " + x.bitLength()/8 + " bytes > " + xLen + " bytes");
        }

        // The sign byte must be trimmed before padding, otherwise 255 with xLen 1 would be two
        // bytes long and padToSize would report it as too large.
        return this.padToSize(this.encodePositiveBigIntegerAsBytes(x), xLen);
    }

    @Override
    public final String digestAndEncodeToBase64(Object o, String algorithmName) {

        if (o == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, "Object o can't be null!");
        }
        Util.throwIfEmpty(algorithmName, "Parameter algorithmName can't be empty or null!");

        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The object is hashed in its Java serialization form, which includes class metadata,
            // so a class that isn't Serializable fails here and is reported as ENCODE_FAILED.
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            objectOutputStream.writeObject(o);
            return this.digestAndEncodeToBase64(byteArrayOutputStream.toByteArray(), algorithmName);
        } catch (CryptoRuntimeException cre) {
            throw cre;
        } catch (Exception e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCODE_FAILED, e.getMessage());
        } finally{
            // Both streams are closed in finally, whether hashing succeeded or failed.
            Util.closeClosable(byteArrayOutputStream);
            Util.closeClosable(objectOutputStream);
        }

    }

    @Override
    public final String digestAndEncodeToBase64(byte[] data, String algorithmName) {
        Util.throwIfNull(data, "Parameter data can't be null!");
        Util.throwIfEmpty(algorithmName, "Parameter algorithmName can't be null or empty!");

        MessageDigest digest;

        try {
            // An unknown algorithm name throws here and is wrapped as ENCODE_FAILED with the
            // provider's message.
            digest = MessageDigest.getInstance(algorithmName);
            digest.update(data);
        } catch (Exception e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCODE_FAILED, e.getMessage());
        }

        return encodeBytesToBase64(digest.digest());
    }

    @Override
    public final String digestAndEncodeToBase64(InputStream inputStream, String algorithmName) {
        Util.throwIfNull(inputStream, "Parameter inputStream can't be null!");
        Util.throwIfEmpty(algorithmName, "Parameter algorithmName can't be null or empty!");

        DigestInputStream digestInputStream = null;
        MessageDigest digest;

        try {
            digest = MessageDigest.getInstance(algorithmName);
            digestInputStream = new DigestInputStream(inputStream, digest);

            // The buffer only drives the reads; its contents are discarded, because
            // DigestInputStream updates the digest with each chunk it reads.
            byte[] buffer = new byte[2048];
            // reading the whole stream feeds it into the digest
            while (digestInputStream.read(buffer) != -1){
            }
        } catch (Exception e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ENCODE_FAILED, e.getMessage());
        } finally{
            Util.closeClosable(digestInputStream);
            // The caller's stream is closed as well, so it can't be read again after this call.
            Util.closeClosable(inputStream);
        }

        // digest() is called only after the stream reached end of input, so the hash covers every
        // byte that was read.
        return encodeBytesToBase64(digest.digest());
    }

    @Override
    public final String parseAndExtractPayloadFromJWS(String jws) {
        Util.throwIfEmpty(jws, "The parameter jws can't be empty!");
        final String payload;

        try {
            // JWSObject.parse only splits and decodes the compact form; no signature is checked
            // here.
            final Payload jwt = JWSObject.parse(jws).getPayload();

            if (jwt != null) {
                payload = jwt.toString();
            } else {
                throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_DECODE_FAILED, "Payload is missing!");
            }
        } catch (Exception e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_DECODE_FAILED, e.getMessage());
        }

        return payload;
    }

    @Override
    public final String parseAndExtractHeaderFromJWS(String jws) {
        Util.throwIfEmpty(jws, "The parameter jws can't be empty!");

        final String header;

        try {
            // The header is returned as its JSON text via toString.
            final JWSHeader jsonWebHeader = JWSObject.parse(jws).getHeader();

            if (jsonWebHeader != null) {
                header = jsonWebHeader.toString();
            } else {
                throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_DECODE_FAILED, "Payload is missing!");
            }
        } catch (Exception e) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_DECODE_FAILED, e.getMessage());
        }

        return header;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        // Cloning always fails with CloneNotSupportedException.
        throw new CloneNotSupportedException();
    }
}
