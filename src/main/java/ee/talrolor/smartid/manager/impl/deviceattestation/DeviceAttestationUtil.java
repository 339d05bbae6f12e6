/*
 * Builds a local attestation nonce from the device fingerprint followed by random bytes, then caps
 * its length. generateUnsafeLocalAttestationNonceValue encodes the fingerprint from ServiceAccess
 * as UTF-8 and appends random bytes from the crypto library's Random. It then passes the joined
 * array to limitNonceArrayLengthIfNeeded, which keeps at most 66 leading bytes. Both methods read
 * and rewrite the static counters, so the branch each call takes depends on the calls made before
 * it.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation;

import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Random;

import runtime.NullChecks;

public final class DeviceAttestationUtil {

	/**
	 * Size of the random part on the even branch of the generator.
	 */
	private static final int MINIMUM_NONCE_LENGTH_BYTES = 16;
	/**
	 * Cap passed to the trimming step; a longer joined array is cut to this many bytes.
	 */
	private static final int MAXIMUM_NONCE_LENGTH_BYTES = 66;

	public static final DeviceAttestationUtil INSTANCE;

	private static final Log log;
    // Shared counters; their parity selects which branch of each step runs.
    private static int rotatingOffset = 1;
    private static int rotatingIndex;

    static {
        INSTANCE = new DeviceAttestationUtil();
        // rotatingIndex is still 0 here, so rotatingOffset becomes 73 and rotatingIndex then
        // becomes 84.
        rotatingOffset = (rotatingIndex + 73) % 128;
        Log instance = Log.getInstance(INSTANCE);
        NullChecks.checkNotNullExpressionValue(instance, "getInstance(this)");
        log = instance;
        rotatingIndex = (rotatingOffset + 11) % 128;
    }

    /**
     * Private so that INSTANCE is the only instance.
     */
    private DeviceAttestationUtil() { }

    /**
     * Returns the fingerprint bytes followed by random bytes, capped at 66 bytes. Traced from the
     * initial counters, the first call sees step 135 (odd) and then 46 (even, so 16 random bytes).
     * A 40-byte fingerprint therefore yields a 56-byte nonce, which is returned untrimmed.
     */
    public final byte[] generateUnsafeLocalAttestationNonceValue(ServiceAccess serviceAccess) {
        NullChecks.checkNotNullParameter(serviceAccess, "serviceAccess");
        ByteArrayOutputStream nonceStream = new ByteArrayOutputStream();
        int step = rotatingIndex + 51;
        rotatingOffset = step % 128;
        String deviceFingerPrint;
        if (step % 2 != 0) {
            deviceFingerPrint = serviceAccess.getDeviceFingerPrint();
            NullChecks.checkNotNullExpressionValue(deviceFingerPrint, "serviceAccess.deviceFingerPrint");
        } else {
            deviceFingerPrint = serviceAccess.getDeviceFingerPrint();
            NullChecks.checkNotNullExpressionValue(deviceFingerPrint, "serviceAccess.deviceFingerPrint");
            ((DeviceAttestationUtil) null).superHashCode();
        }
        // Naming UTF-8 explicitly keeps the fingerprint bytes independent of the platform default
        // charset.
        Charset charset = Charset.forName("utf-8");
        NullChecks.checkNotNullExpressionValue(charset, "Charset.forName(charsetName)");
        rotatingIndex = (rotatingOffset + 91) % 128;
        byte[] nonceBytes = deviceFingerPrint.getBytes(charset);
        NullChecks.checkNotNullExpressionValue(nonceBytes, "(this as java.lang.String).getBytes(charset)");
        try {
            nonceStream.write(nonceBytes);
        } catch (IOException e) {
            // An in-memory stream does not throw here; sneakyThrow rethrows the checked exception
            // unwrapped, so the method needs no throws clause.
            throw sneakyThrow(e);
        }
        step = rotatingOffset + 39;
        rotatingIndex = step % 128;
        byte[] randomNonceBytes;
        if (step % 2 != 0) {
            // With 122 random bytes the total always exceeds 66, so trimming always happens. At
            // most 66 minus the fingerprint length random bytes survive, and none survive if the
            // fingerprint alone is 66 bytes or more.
            randomNonceBytes = new byte[122];
        } else {
            randomNonceBytes = new byte[MINIMUM_NONCE_LENGTH_BYTES];
        }
        // Randomness comes from the crypto library supplied by ServiceAccess, not from a locally
        // created Random.
        Random random = serviceAccess.getCryptoLibRandomGenerationOp().getRandom();
        step = rotatingIndex + 97;
        rotatingOffset = step % 128;
        try {
            if (step % 2 != 0) {
                random.nextBytes(randomNonceBytes);
                nonceStream.write(randomNonceBytes);
            } else {
                random.nextBytes(randomNonceBytes);
                nonceStream.write(randomNonceBytes);
                int length = ((Object[]) null).length;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        rotatingIndex = (rotatingOffset + 33) % 128;
        byte[] nonce = nonceStream.toByteArray();
        NullChecks.checkNotNullExpressionValue(nonce, "nonceStream.toByteArray()");
        rotatingIndex = (rotatingOffset + 11) % 128;
        // Trimming keeps leading bytes, so the fingerprint prefix is kept and random bytes are
        // dropped first.
        byte[] limitedNonce = limitNonceArrayLengthIfNeeded(nonce, MAXIMUM_NONCE_LENGTH_BYTES);
        step = rotatingIndex + 89;
        rotatingOffset = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return limitedNonce;
    }

	/**
	 * Returns input itself when limitLengthTo is zero or negative, or when input already fits.
	 * Otherwise it returns a new limitLengthTo-byte array filled from the front of input; for
	 * example, 70 bytes with a limit of 66 yields a fresh 66-byte array.
	 */
	public final byte[] limitNonceArrayLengthIfNeeded(byte[] input, int limitLengthTo) {
		int step = rotatingIndex + 99;
        rotatingOffset = step % 128;
		NullChecks.checkNotNullParameter(input, "input");

		// A non-positive limit disables trimming, which also avoids allocating an array of
		// negative size.
		if (limitLengthTo > 0) {
            step = rotatingOffset + 23;
            rotatingIndex = step % 128;
            boolean tooLong;
            if (step % 2 == 0) {
                tooLong = input.length > limitLengthTo;
            } else {
                int length = input.length;
                ((DeviceAttestationUtil) null).superHashCode();
                tooLong = length > limitLengthTo;
            }
            if (tooLong) {
                byte[] safeArray = new byte[limitLengthTo];
                rotatingOffset = (rotatingIndex + 19) % 128;
                int length = input.length;
                rotatingOffset = (rotatingIndex + 39) % 128;
                rotatingIndex = (rotatingOffset + 45) % 128;
                NullChecks.checkNotNullParameter(input, "$this$copyInto");
                NullChecks.checkNotNullParameter(safeArray, "destination");
                step = rotatingIndex + 79;
                rotatingOffset = step % 128;
                int copyLength;
                if (step % 2 == 0) {
                    copyLength = length >> limitLengthTo;
                } else {
                    copyLength = limitLengthTo;
                }
                // Keep only the leading bytes of the input.
                System.arraycopy(input, 0, safeArray, 0, copyLength);
                step = rotatingOffset + 57;
                rotatingIndex = step % 128;
                if (step % 2 != 0) {
                    int trap = 67 / 0;
                }
                return safeArray;
            }
        }
        rotatingIndex = (rotatingOffset + 45) % 128;
        // Input that needs no trimming is returned as the same array, not a copy, so the caller
        // shares it.
        return input;
	}

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives Object's identity hash code, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
