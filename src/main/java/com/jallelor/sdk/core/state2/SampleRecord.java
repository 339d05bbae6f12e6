/*
 * Holds five immutable values and answers every getter, toString, hashCode and equals by packing
 * its arguments into an array and calling dispatch. dispatch computes a switch selector from a
 * pair of per-method constants plus values sampled from TargetData.sampleMaxMemory(). Each
 * selected helper reads the fields and also advances the static counters gen and cache, which all
 * instances share, so a call's outcome can depend on earlier calls. Several helpers throw when a
 * counter-derived value has the wrong parity, so the counters' values and the order of calls
 * matter.
 */
package com.jallelor.sdk.core.state2;

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate;
import com.jallelor.sdk.core.checkpoint.TargetData;

@DataClassGenerate
public final class SampleRecord {
	// Counters mixed into the opaque checks of every accessor.
	private static int gen = 1;
	private static int cache;
	private final int group;
	private final int index;
	private final int level;
	private final int code;
	/**
	 * Compared in equals with Float.compare, so NaN matches NaN and 0.0f differs from -0.0f.
	 */
	private final float ratio;

	public SampleRecord(int group, int index, int level, int code, float ratio) {
		this.group = group;
		this.index = index;
		this.level = level;
		this.code = code;
		this.ratio = ratio;
	}

	@Override
	public final String toString() {
		Object[] args = {this};
		int noise = TargetData.sampleMaxMemory();
		int noise1 = TargetData.sampleMaxMemory();
		int noise2 = TargetData.sampleMaxMemory();
		// The two literal constants are specific to each method; changing either one changes the
		// selector dispatch computes and so which case runs.
		return (String) dispatch(noise1, args, noise, TargetData.sampleMaxMemory(), -1313421848, 1313421848, noise2);
	}

	@Override
	public final int hashCode() {
		Object[] args = {this};
		int noise = TargetData.sampleMaxMemory();
		int noise1 = TargetData.sampleMaxMemory();
		int noise2 = TargetData.sampleMaxMemory();
		return ((Integer) dispatch(noise1, args, noise, TargetData.sampleMaxMemory(), 871021511, -871021505, noise2)).intValue();
	}

	@Override
	public final boolean equals(Object obj) {
		Object[] args = {this, obj};
		int noise = TargetData.sampleMaxMemory();
		int noise1 = TargetData.sampleMaxMemory();
		int noise2 = TargetData.sampleMaxMemory();
		return (Boolean) dispatch(noise1, args, noise, TargetData.sampleMaxMemory(), -1146450547, 1146450554, noise2);
	}

	public final int getCode() {
		Object[] args = {this};
		int noise = TargetData.sampleMaxMemory();
		int noise1 = TargetData.sampleMaxMemory();
		int noise2 = TargetData.sampleMaxMemory();
		return ((Integer) dispatch(noise1, args, noise, TargetData.sampleMaxMemory(), 854983178, -854983174, noise2)).intValue();
	}

	public final int getLevel() {
		Object[] args = {this};
		int noise = TargetData.sampleMaxMemory();
		int noise1 = TargetData.sampleMaxMemory();
		int noise2 = TargetData.sampleMaxMemory();
		return ((Integer) dispatch(noise1, args, noise, TargetData.sampleMaxMemory(), -1981780853, 1981780858, noise2)).intValue();
	}

	public final int getIndex() {
		Object[] args = {this};
		int noise = TargetData.sampleMaxMemory();
		int noise1 = TargetData.sampleMaxMemory();
		int noise2 = TargetData.sampleMaxMemory();
		return ((Integer) dispatch(noise1, args, noise, TargetData.sampleMaxMemory(), -1460243041, 1460243042, noise2)).intValue();
	}

	public final float getRatio() {
		Object[] args = {this};
		int noise = TargetData.sampleMaxMemory();
		int noise1 = TargetData.sampleMaxMemory();
		int noise2 = TargetData.sampleMaxMemory();
		return ((Float) dispatch(noise1, args, noise, TargetData.sampleMaxMemory(), 1451104228, -1451104226, noise2)).floatValue();
	}

	public final int getGroup() {
		Object[] args = {this};
		int noise = TargetData.sampleMaxMemory();
		int noise1 = TargetData.sampleMaxMemory();
		int noise2 = TargetData.sampleMaxMemory();
		return ((Integer) dispatch(noise1, args, noise, TargetData.sampleMaxMemory(), 985394277, -985394274, noise2)).intValue();
	}

	/**
	 * Computes i1 as gen + 33, since (i & k) + (i | k) equals i + k and -2 - ~x equals x - 1. With
	 * gen at 1 this gives 34, which is even, so the group is returned and cache ends at 1 + 17 =
	 * 18; an odd value throws a NullPointerException instead.
	 */
	private static Object readGroup(Object[] args) {
		SampleRecord record = (SampleRecord) args[0];
		int i = gen;
		int i1 = -2 - ~((i & 0x22) + (i | 0x22));
		cache = i1 % 128;
		int group = record.group;
		if (i1 % 2 != 0) {
			throw null;
		}
		cache = (((i | 0x11) << 1) - (i ^ 0x11)) % 128;
		return group;
	}

	/**
	 * Derives gen as cache + 57 through the identity ((i | k) << 1) - (i ^ k) = i + k; with cache
	 * 0 that is 57, odd, so the level is returned, while an even value throws a
	 * NullPointerException.
	 */
	private static Object readLevel(Object[] args) {
		SampleRecord record = (SampleRecord) args[0];
		int i = cache;
		int i1 = ((i | 0x3a) << 1) - (i ^ 0x3a) - 1;
		gen = i1 % 128;
		int level = record.level;
		if (i1 % 2 == 0) {
			throw null;
		}
		return level;
	}

	/**
	 * Sets cache to gen + 47 and then overwrites it with gen + 65, both modulo 128; with gen 1 the
	 * second value is 66, even, so the code is returned, and an odd value throws
	 * ArithmeticException.
	 */
	private static Object readCode(Object[] args) {
		SampleRecord record = (SampleRecord) args[0];
		int i = gen;
		int i1 = i & 0x2f;
		int i2 = i ^ 0x2f | i1;
		cache = ((i1 ^ i2) + ((i1 & i2) << 1)) % 128;
		int code = record.code;
		int i3 = i & 0x41;
		int i4 = ((i ^ 0x41 | i3) << 1) - ((i | 0x41) & ~i3);
		cache = i4 % 128;
		if (i4 % 2 != 0) {
			throw new ArithmeticException();
		}
		return code;
	}

	/**
	 * Advances gen to cache + 105 and cache to gen + 121; starting from cache 0 these are 105 and
	 * 226, which is even, so the ratio is returned and cache becomes 98.
	 */
	private static Object readRatio(Object[] args) {
		SampleRecord record = (SampleRecord) args[0];
		int i = (cache + 105) % 128;
		gen = i;
		float ratio = record.ratio;
		int i1 = (i ^ 0x79) + ((i & 0x79) << 1);
		cache = i1 % 128;
		if (i1 % 2 != 0) {
			throw new ArithmeticException();
		}
		return ratio;
	}

	/**
	 * Checks identity, then type, then group, index, level, code and ratio in that order. A
	 * mismatch in any integer field ends with FALSE, though the index and code branches first run
	 * a parity check that can throw ArithmeticException. i2 is gen + 77 modulo 128, so gen 1 gives
	 * 78.
	 */
	private static Object computeEquals(Object[] args) {
		Boolean falseResult = Boolean.FALSE;
		boolean fallback = false;
		SampleRecord record = (SampleRecord) args[0];
		Boolean trueResult = Boolean.TRUE;
		Object obj = args[1];
		int i = gen;
		int i1 = i & 0x4d;
		int i2 = (i1 + (i ^ 0x4d | i1)) % 128;
		cache = i2;
		if (record == obj) {
			cache = (((i | 0xe) << 1) - (i ^ 0xe) - 1) % 128;
			int i3 = (i ^ 0x31 | i & 0x31) << 1;
			int i4 = -(i & ~0x31 | ~i & 0x31);
			int i5 = (i3 & i4) + (i3 | i4);
			cache = i5 % 128;
			if (i5 % 2 != 0) {
				throw new ArithmeticException();
			}
			return trueResult;
		}
		// Also covers a null argument, since instanceof is false for null.
		if (!(obj instanceof SampleRecord)) {
			cache = ((i ^ 0x3f) + ((i & 0x3f) << 1)) % 128;
			int i3 = i & 1;
			int i4 = i3 + (i ^ 1 | i3);
			cache = i4 % 128;
			if (i4 % 2 != 0) {
				throw null;
			}
			return falseResult;
		}
		SampleRecord other = (SampleRecord) obj;
		int i3;
		int i4;
		if (record.group != other.group) {
			int i5 = i2 & 0x4f;
			gen = (i5 + (i2 ^ 0x4f | i5)) % 128;
			i3 = i2 ^ 0x15;
			i4 = (i2 & 0x15) << 1;
		} else {
			if (record.index != other.index) {
				cache = ((i ^ 0x7d) + ((i & 0x7d) << 1)) % 128;
				int i5 = ((i | 0x59) << 1) - (i & ~0x59 | ~i & 0x59);
				cache = i5 % 128;
				if (i5 % 2 != 0) {
					throw new ArithmeticException();
				}
				return falseResult;
			}
			if (record.level == other.level) {
				if (record.code != other.code) {
					int i5 = i2 & 0x73;
					int i6 = i2 | 0x73;
					int i7 = (((i5 | i6) << 1) - (i5 ^ i6)) % 128;
					gen = i7;
					int i8 = i7 & 0x27;
					int i9 = ((i7 | 0x27) & ~i8) - ~(i8 << 1) - 1;
					cache = i9 % 128;
					if (i9 % 2 != 0) {
						throw new ArithmeticException();
					}
					return falseResult;
				}
				if (Float.compare(record.ratio, other.ratio) != 0) {
					int i5 = cache;
					int i6 = i5 & 0x37;
					int i7 = i5 | 0x37;
					int i8 = (i6 & i7) + (i6 | i7);
					gen = i8 % 128;
					boolean result = i8 % 2 == 0 ? true : fallback;
					gen = (((i5 | 0x58) << 1) - (i5 ^ 0x58) - 1) % 128;
					return result;
				}
				// All five fields matched, so TRUE is returned after updating cache, with no
				// parity check on this path.
				int i5 = gen;
				int i6 = i5 & 0xd;
				int i7 = (i5 | 0xd) & ~i6;
				int i8 = i6 << 1;
				cache = (((i7 | i8) << 1) - (i7 ^ i8)) % 128;
				return trueResult;
			}
			int i5 = i2 & ~0x39 | ~i2 & 0x39;
			int i6 = (i2 & 0x39) << 1;
			gen = ((i5 & i6) + (i5 | i6)) % 128;
			i3 = i2 & 0x37;
			i4 = i2 ^ 0x37 | i3;
		}
		// Reached only from the group and level mismatch branches, which leave their two partial
		// terms in i3 and i4; their sum becomes gen before FALSE is returned.
		gen = (i3 + i4) % 128;
		return falseResult;
	}

	/**
	 * Builds the hash as a multiply-by-31 chain over group, index, level, code and ratio, written
	 * as bitwise expressions. Its intermediate terms also take in System.identityHashCode of the
	 * record and a value from TargetData.sampleMaxMemory().
	 */
	private static Object computeHashCode(Object[] args) {
		SampleRecord record = (SampleRecord) args[0];
		int i = cache;
		int i1 = i & 0x57;
		int i2 = i | 0x57;
		gen = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
		int hashCode = Integer.hashCode(record.group);
		int i3 = hashCode * 31;
		int hashCode1 = Integer.hashCode(record.index);
		int identityHashCode = System.identityHashCode(record);
		int i4 = hashCode1 * -159 - ~(hashCode * -4929) - 1;
		int i5 = ~hashCode1;
		int i6 = (i3 | i5) * 160;
		int i7 = i4 & i6;
		int i8 = i4 ^ i6 | i7;
		int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
		int i10 = ~identityHashCode;
		int i11 = ~i10;
		int i12 = i5 & i10 | i11 & hashCode1;
		int i13 = i10 & hashCode1;
		int i14 = (~(i12 ^ i13 | i12 & i13) | ~(hashCode1 ^ i3 | hashCode1 & i3)) * -160;
		int i15 = i9 ^ i14;
		int i16 = (i14 & i9) << 1;
		int i17 = ((i15 | i16) << 1) - (i16 ^ i15);
		int i18 = ~i3;
		int i19 = i11 & i18 | ~i18 & i10;
		int i20 = i18 & i10;
		int i21 = ~(i20 ^ i19 | i20 & i19);
		int i22 = hashCode1 & i21;
		int i23 = (i21 | hashCode1) & ~i22;
		int i24 = (i23 ^ i22 | i23 & i22) * 160;
		int i25 = ((~i24 & i17 | ~i17 & i24) - ~((i24 & i17) << 1) - 1) * 31;
		int hashCode2 = Integer.hashCode(record.level);
		// Since ((a | b) << 1) - (a ^ b) equals a + b, this adds the level hash to the running
		// term.
		int i26 = ((i25 | hashCode2) << 1) - (hashCode2 ^ i25);
		int i27 = i26 * 31;
		int hashCode3 = Integer.hashCode(record.code);
		int noise = TargetData.sampleMaxMemory();
		int i28 = hashCode3 * 592;
		int i29 = i26 * -18290;
		int i30 = i28 & i29;
		int i31 = ((i28 ^ i29 | i30) << 1) - ((i29 | i28) & ~i30);
		int i32 = ~hashCode3;
		int i33 = i32 ^ i27;
		int i34 = ~i27;
		int i35 = i32 & i27;
		int i36 = i33 ^ i35 | i33 & i35;
		int i37 = ~i36;
		int i38 = ((i36 | i37) & i37) * -1182;
		int i39 = i31 & i38;
		int i40 = (i38 | i31) & ~i39;
		int i41 = i39 << 1;
		int i42 = ~i32;
		int i43 = i32 & i34 | (~i34 & i32 | i42 & i34);
		int i44 = ~noise;
		int i45 = i43 ^ i44 | i43 & i44;
		int i46 = ~i45;
		int i47 = (i45 | i46) & i46;
		int i48 = hashCode3 ^ i27;
		int i49 = i27 & hashCode3;
		int i50 = i49 ^ i48 | i49 & i48;
		int i51 = ~i50;
		int i52 = (i50 | i51) & i51;
		int i53 = i47 & i52;
		int i54 = (i52 | i47) & ~i53;
		int i55 = i42 & noise | i44 & i32;
		int i56 = i32 & noise;
		int i57 = i56 ^ i55 | i56 & i55;
		int i58 = ((i40 & i41) + (i40 | i41) + (i54 ^ i53 | i54 & i53) * -591 - ~((i57 & i34 | i57 ^ i34) * 591) - 1)
				* 31;
		// Float.hashCode is taken from the float's bit pattern, so 0.0f and -0.0f hash
		// differently.
		int hashCode4 = Float.hashCode(record.ratio);
		int i59 = gen;
		int i60 = i59 & 0x11;
		int i61 = i59 ^ 0x11 | i60;
		int i62 = (i60 ^ i61) + ((i61 & i60) << 1);
		cache = i62 % 128;
		if (i62 % 2 != 0) {
			throw null;
		}
		// Since (a & b) + (a | b) equals a + b, this adds the ratio hash to the running term. It
		// is reached only when gen + 17 is even; otherwise a NullPointerException is thrown.
		return (i58 & hashCode4) + (hashCode4 | i58);
	}

	// Routes each accessor to its implementation through an encoded selector.
	public static Object dispatch(int i, Object[] args, int i1, int i2, int i3, int i4, int i5) {
		// Folds all seven integer arguments into i14 and then into the switch selector using
		// wrapping int multiplication. Cases 1 to 7 read index, ratio, group, code and level, then
		// compute hashCode and equals, and every other value goes to toString.
		int i6 = ~i1;
		int i7 = ~(i6 | i4);
		int i8 = ~i3;
		int i9 = ~i4;
		int i10 = ~(i9 | i6) | i8;
		int i11 = ~(i1 | i4) | ~(i6 | (i8 | i9));
		int i12 = i3 + i4 + i + -1136091917 * i5 + 376669458 * i2;
		int i13 = i12 * i12;
		int i14 = -924404593 * i3 - 1636593565 + -924403757 * i4 + i7 * 418 + i10 * -418 + i11 * 418 + -924404175 * i
				+ -2083730301 * i5 + 182666354 * i2 + -51970048 * i13;
		switch (i3 * -905468225 + 1718550528 + i4 * -1748215485 + i7 * -421373630 + i10 * 421373630 + i11 * -421373630
				+ i * -1326841856 + i5 * -2044854272 + i2 * 41156608 + i13 * 1721171968 + i14 * i14 * -653721600) {
			// Reads index inline rather than through a helper, moving cache to gen + 75 and gen to
			// that value + 23, both modulo 128, with no parity check.
			case 1:
				{
					SampleRecord record = (SampleRecord) args[0];
					int i15 = gen;
					int i16 = i15 & 0x4b;
					int i17 = (i16 + (i15 ^ 0x4b | i16)) % 128;
					cache = i17;
					int index = record.index;
					int i18 = i17 & 0x17;
					int i19 = i17 ^ 0x17 | i18;
					gen = ((i18 & i19) + (i18 | i19)) % 128;
					return index;
				}
			case 2:
				return readRatio(args);
			case 3:
				return readGroup(args);
			case 4:
				return readCode(args);
			case 5:
				return readLevel(args);
			case 6:
				return computeHashCode(args);
			case 7:
				return computeEquals(args);
			// Any selector outside 1 to 7 lands here; a getter whose selector reached this case
			// would fail its cast on the returned String.
			default:
				return computeToString(args);
		}
	}

	/**
	 * Requires cache + 73 to be odd, or a NullPointerException is thrown before any text is built.
	 * cache is unchanged before the second check on cache + 21, which has the same parity, so
	 * passing the first check also passes the second; cache 0 gives 73 and 21.
	 */
	private static Object computeToString(Object[] args) {
		SampleRecord record = (SampleRecord) args[0];
		int i = cache;
		int i1 = (i & 0x49) + (i | 0x49);
		gen = i1 % 128;
		if (i1 % 2 == 0) {
			throw null;
		}
		String text = record.defaultToString();
		int i2 = cache;
		int i3 = -2 - ~((i2 & 0x16) + (i2 | 0x16));
		gen = i3 % 128;
		if (i3 % 2 == 0) {
			throw new ArithmeticException();
		}
		return text;
	}

	/**
	 * Returns Object.toString, the class name followed by @ and the hex identity hash, since the
	 * class declares no superclass.
	 */
	private String defaultToString() {
		return super.toString();
	}
}
