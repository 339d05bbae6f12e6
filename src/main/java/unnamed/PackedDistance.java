/*
 * Static helpers read and order raw packed longs, while the instance members compare, hash and
 * print by the held packed value.
 */
package unnamed;

/**
 * Packs a distance (float bits in the upper 32 bits) and an in-layer flag (lower 32 bits) into a
 * single long.
 */
final class PackedDistance
{
	/**
	 * In-layer values sort first; otherwise ordering follows the sign of the distance difference,
	 * so distances 1.5 and 2.0 give signum(-0.5), which is -1.
	 */
	public final static int compare(final long thisValue, final long other)
	{
		final boolean isThisAfter = PackedDistance.isInLayer(thisValue);
		final boolean isOtherAfter = PackedDistance.isInLayer(other);
		if (isThisAfter != isOtherAfter)
		{
			return isThisAfter ? -1 : 1;
		}
		else
		{
			return (int)Math.signum(distance(thisValue) - distance(other));
		}
	}

	/**
	 * An arithmetic shift by 32 moves the upper half down; the int cast keeps those 32 bits, which
	 * are reinterpreted as a float.
	 */
	public final static float distance(final long $this$distance)
	{
		return Float.intBitsToFloat((int)($this$distance >> 0x20));
	}

	@Override
	public final boolean equals(final Object other)
	{
		return PackedDistance.equalsPacked(this.getPackedValue(), other);
	}


	@Override
	public final int hashCode()
	{
		return PackedDistance.hashPacked(this.getPackedValue());
	}


	@Override
	public final String toString()
	{
		return PackedDistance.toStringPacked(this.getPackedValue());
	}


	/**
	 * Equal only to another PackedDistance holding the identical long.
	 */
	private static boolean equalsPacked(long $this, Object other)
	{
		if ((other instanceof PackedDistance) == false)
		{
			return false;
		}
		long packedValue = ((PackedDistance)other).getPackedValue();
		return $this == packedValue;
	}

	private static int hashPacked(long $this)
	{
		return Long.hashCode($this);
	}

	private static String toStringPacked(long $this)
	{
		return "DistanceAndInLayer(packedValue=" + $this + ')';
	}

	private long getPackedValue() {   return packedValue;  }private long packedValue;

	/**
	 * The int cast keeps the lower 32 bits; any nonzero value counts as in layer.
	 */
	public final static boolean isInLayer(final long $this$isInLayer)
	{
		return (int)$this$isInLayer != 0;
	}

	/**
	 * Identity conversion; the long is already in packed form.
	 */
	public static long fromPackedValue(long packedValue)
	{
		return packedValue;
	}
}
