/*
 * Joins byte arrays end to end, in argument order, into one new array.
 */
package unnamed;

public final class ByteArrays {

	public static byte[] concatenate(byte[]... chunks) {
		// The lengths are summed as a long so that a total above Integer.MAX_VALUE fails the check
		// with IllegalArgumentException; lengths 2 and 3 give 5, with the second chunk copied at
		// offset 2.
		long length = 0;
		for (byte[] chunk : chunks) {
			length += chunk.length;
		}
		int byteLength = (int) length;
		com.google.common.base.Preconditions.checkArgument(length == byteLength,
				"the total number of elements (%s) in the arrays must fit in an int", length);
		byte[] result = new byte[(int) length];
		int byteCount = 0;

		for (byte[] chunk : chunks) {

			System.arraycopy(chunk, 0, result, byteCount, chunk.length);
			byteCount += chunk.length;
		}
		return result;
	}

}
