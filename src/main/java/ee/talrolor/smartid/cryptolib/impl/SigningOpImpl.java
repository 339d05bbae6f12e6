/*
 * Computes a client-side RSA signature share. sign decrypts the key share d' through CryptoOp,
 * decodes the modulus n from base64, wraps the base64 hash in an EMSA-PKCS1-v1_5 block of the
 * modulus byte length, raises it to d' mod n, and base64-encodes the result through EncodingOp. It
 * also derives a four-digit verification code from the SHA-256 of a hash. The static counters
 * stateEven and stateOdd are shared across instances and rewritten on most calls.
 */
package ee.talrolor.smartid.cryptolib.impl;

import android.util.Base64;

import ee.talrolor.smartid.cryptolib.dto.ClientShare;
import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.SigningOp;
import ee.talrolor.smartid.cryptolib.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.jcajce.provider.util.DigestFactory;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;

public final class SigningOpImpl implements SigningOp {
	// Control flow state counters
	private static int stateEven;
	private static int stateOdd = 1;
	private EncodingOp encodingOp;
	private CryptoOp cryptoOp;

	public SigningOpImpl(EncodingOp encodingOp, CryptoOp cryptoOp) {
		this.encodingOp = encodingOp;
		this.cryptoOp = cryptoOp;
	}

	/**
	 * new BigInteger(byte[]) reads the padded block as big-endian two's complement. Its leading 00
	 * 01 bytes make the value positive and below 2^k before checkMessageRange confirms this.
	 */
	public final BigInteger calculateSignatureShare(String hash, BigInteger n, int k, String hashAlgorithm, BigInteger dPrime) {
		int zero = 2 % 2;
		Util.throwIfEmpty(hash, "m can't be empty");
		Util.throwIfEmpty(hashAlgorithm, "m can't be empty");
		Util.throwIfNull(dPrime, "dPrime can't be empty");
		Util.throwIfNull(n, "n1 can't be empty");

		BigInteger msg = new BigInteger(createPaddedMessage(hash, k, hashAlgorithm));
		checkMessageRange(msg, k);
		BigInteger result = msg.modPow(dPrime, n);
		int step = stateEven + 91;
		stateOdd = step % 128;
		return result;
	}


	/**
	 * Here n is the base64-encoded modulus, m is the base64-encoded hash and k is the modulus bit
	 * length. hc is passed only to decryptKey.
	 */
	@Override
	public final String sign(final ClientShare clientShare, final String n, final int k, final String hc, final String m,
	                   final String hashAlg) {
		int zero = 2 % 2;
		int step = stateEven + 63;
		stateOdd = step % 128;
		BigInteger dPrime = cryptoOp.decryptKey(clientShare, hc);
		BigInteger nBig = encodingOp.decodeDecimalFromBase64(n);
		BigInteger signatureShare = calculateSignatureShare(m, nBig, k, hashAlg, dPrime);
		String result = encodingOp.encodeDecimalToBase64(signatureShare);
		step = stateOdd + 115;
		stateEven = step % 128;
		return result;
	}

	////=========================== private methods ===========================////

	private static void checkMessageRange(BigInteger message, final int modulusBitLength) throws CryptoRuntimeException {
		// BigInteger.compareTo returns -1, 0 or 1, so this rejects message <= 0 and message >=
		// 2^k. For k = 2048, the message must be below 2^2048.
		int zero = 2 % 2;
		int step = stateEven + 53;
		stateOdd = step % 128;
		BigInteger upperBorder = new BigInteger("2").pow(modulusBitLength);
		if (message.compareTo(BigInteger.ZERO) != 1 || message.compareTo(upperBorder) != -1) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_MESSAGE_REPRESENTATIVE_OUT_OF_RANGE, "Message representative out of range");
		}
		step = stateOdd + 11;
		stateEven = step % 128;
	}

	/**
	 * Builds 00 01 PS 00 T, where T is the DER DigestInfo, PS is 0xFF bytes and emLen = (k + 7) /
	 * 8. For k = 2048 and SHA-256, emLen = 256 and T is 51 bytes, so PS is 256 - 51 - 3 = 202
	 * bytes and the block totals 256 bytes.
	 */
	public final byte[] createPaddedMessage(String digest, final int modulusBitLength, final String hashAlgorithm) {
		int zero = 2 % 2;
		int step = stateOdd + 57;
		stateEven = step % 128;
		try {
			int emLen;
			if (step % 2 != 0) {
				emLen = (modulusBitLength << 81) + 76;
			} else {
				emLen = (modulusBitLength + 7) / 8;
			}
			// The decoded hash must be exactly the named algorithm's digest size, for example 32
			// bytes for SHA-256, or this throws.
			byte[] digestData = Base64.decode(digest, Base64.DEFAULT);
			int digestLength = DigestFactory.getDigest(hashAlgorithm).getDigestSize();
			if (digestData.length != digestLength)
				throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INCORRECT_HASH_LENGTH, String.format("Incorrect hash length for %1s algorithm", hashAlgorithm));

			DigestInfo dinf = new DigestInfo(new DefaultDigestAlgorithmIdentifierFinder().find(hashAlgorithm), digestData);

			byte[] digestInfoBytes = dinf.getEncoded();
			int tLen = digestInfoBytes.length;
			if (emLen < tLen + 11)
				throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INTENDED_ENCODED_MESSAGE_TOO_SHORT, "Intended encoded message length too short");

			step = stateOdd + 123;
			stateEven = step % 128;
			int psLen;
			if (step % 2 != 0) {
				psLen = emLen * tLen + 3;
				if (psLen < 39)
					throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_PADDING_TOO_SHORT, "Padding too short");
			} else {
				psLen = emLen - tLen - 3;
				// This minimum of 8 padding bytes matches the earlier emLen >= tLen + 11 check,
				// since 11 = 8 + 3.
				if (psLen < 8)
					throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_PADDING_TOO_SHORT, "Padding too short");
			}

			byte[] ps = new byte[psLen];
			Arrays.fill(ps, (byte) 0xff);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[]{0, 1});
			out.write(ps);
			out.write(new byte[]{0});
			out.write(digestInfoBytes);

			return out.toByteArray();
		} catch (IOException ioe) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_BYTE_BUFFER_IO, ioe.getMessage());
		}
	}

	/**
	 * Takes the last two bytes of the SHA-256 of the decoded input as an unsigned big-endian value
	 * (0..65535) and keeps its last four decimal digits. For example, 0x01 0x2C gives 300, which
	 * becomes "0300", and 0xFFFF gives 65535, which becomes "5535".
	 */
	@Override
	public final String generateVerificationCode(final String hashBase64) {
		int zero = 2 % 2;
		Util.throwIfEmpty(hashBase64, "Input hash can't be empty");

		String result;
		try {
			byte[] m = encodingOp.decodeBytesFromBase64(hashBase64);
			MessageDigest digest = MessageDigest.getInstance("SHA256");
			byte[] hash = digest.digest(m);
			byte[] hashLast2Bytes = new byte[]{hash[hash.length - 2], hash[hash.length - 1]};
			ByteBuffer bb = ByteBuffer.wrap(hashLast2Bytes);
			bb.order(ByteOrder.BIG_ENDIAN);
			short x = bb.getShort();
			String bigEndianString = "0000" + Integer.toString(x & 0xffff);

			result = bigEndianString.substring(bigEndianString.length() - 4, bigEndianString.length());
		} catch (NoSuchAlgorithmException nsae) {
			// If the provider has no "SHA256" algorithm, this reports error code 100.
			throw new CryptoRuntimeException(100, "NoSuchAlgorithmException thrown for SHA256");
		}
		int step = stateEven + 95;
		stateOdd = step % 128;
		if (step % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return result;
	}

	/**
	 * Always throws, so instances cannot be copied through clone.
	 */
	@Override
	protected final Object clone() throws CloneNotSupportedException {
		int zero = 2 % 2;
		throw new CloneNotSupportedException();
	}
}
