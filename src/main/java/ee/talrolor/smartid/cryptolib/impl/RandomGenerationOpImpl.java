/*
 * Runs the FIPS 140-1 statistical checks (monobit, poker, runs and long runs) on 20000-bit samples
 * drawn from a SHA1PRNG SecureRandom, and tallies a pass or fail per check over the requested
 * number of samples. It also hands out that generator and 8-byte random nonces. Each sample flows
 * from generateBits into countOnes and pokerStatistic, and into buildRunMap, whose run map is read
 * by both the runs check (runsPassed, runDispatch, checkRunCounts) and hasNoLongRuns. Most methods
 * read and rewrite the two static counters stateEven and stateOdd, and branch on their parity, so
 * behaviour depends on the order of calls across every instance and thread.
 */
package ee.talrolor.smartid.cryptolib.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.Run;
import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.cryptolib.util.Util;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class RandomGenerationOpImpl implements RandomGenerationOp {
	public RandomGenerationOpImpl() {
	}

	// Control flow state counters
	private static int stateEven = 0;
	/**
	 * Both counters are static and so shared by all instances and threads; every write reduces
	 * them modulo 128, keeping them in 0..127.
	 */
	private static int stateOdd = 1;

	/**
	 * Draws a fresh sample on each of loopCount iterations and counts each check exactly once per
	 * sample, so every TestResult's successes plus failures equal loopCount. A loopCount below 1
	 * throws before any sampling.
	 */
	@Override
	public final TestResult[] testCSPRNGQuality(final int loopCount) {

		int zero = 2 % 2;
		if (loopCount <= 0) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INPUT_TOO_SMALL, "Parameter loopCount can't be smaller than 1!");
		}
		// FIPS 140-1 test results
		final TestResult tr1 = new TestResult("FIPS 140-1 Monobit test");
		final TestResult tr2 = new TestResult("FIPS 140-1 Poker test");
		final TestResult tr3 = new TestResult("FIPS 140-1 Runs test");
		final TestResult tr4 = new TestResult("FIPS 140-1 Long Runs test");

		final SecureRandom random = getRandom();
		// Accumulate results over `loopCount` iterations
		boolean[] bits;
		HashMap<String, Run> runs;

		for (int i = 0; i < loopCount; ++i) {
			// Thread.interrupted() also clears the interrupt flag. The counts gathered so far are
			// discarded when this throws.
			if (Thread.interrupted()) {
				throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_EXECUTION_INTERRUPTED, "Execution was interrupted");
			}
			// FIPS 140-1 test evaluation:

			// Random bits for the tests
			bits = generateBits(random);

			// FIPS 140-1 test 1: Monobit test
			int ctOnes = countOnes(bits);
			boolean monobitPassed = false;
			// Both bounds are exclusive, so 10000 ones passes while exactly 9654 or 10346 ones
			// fails.
			if (9654 < ctOnes) {
				int state = stateEven;
				stateOdd = (state + 45) % 128;
				if (ctOnes < 10346) {
					stateOdd = (state + 49) % 128;
					tr1.incrementSuccessCount();
					monobitPassed = true;
				}
			}
			if (!monobitPassed) {
				tr1.incrementFailCount();
				stateOdd = (stateEven + 29) % 128;
			}

			// FIPS 140-1 test 2: Poker test
			double pokerParam = pokerStatistic(bits);
			// The poker statistic must lie strictly between 1.03 and 57.4; a perfectly even spread
			// gives 0 and fails.
			if (1.03 < pokerParam && pokerParam < 57.4) {
				tr2.incrementSuccessCount();
			} else {
				tr2.incrementFailCount();
			}

			// FIPS 140-1 test 3: Runs test
			runs = buildRunMap(bits);
			// The same run map built here is reused by the long runs check below, so it is built
			// only once per sample.
			if (runsPassed(runs)) {
				tr3.incrementSuccessCount();
				stateOdd = (stateEven + 73) % 128;
			} else {
				stateEven = (stateOdd + 33) % 128;
				tr3.incrementFailCount();
			}

			// FIPS 140-1 test 4: Long Runs test
			if (hasNoLongRuns(runs)) {
				tr4.incrementSuccessCount();
			} else {
				tr4.incrementFailCount();
			}
		}

		// The order matches the FIPS test numbering: monobit, poker, runs, long runs.
		return new TestResult[]{tr1, tr2, tr3, tr4};
	}

	/**
	 * Creates a SHA1PRNG random number generator.
	 *
	 * @return the random number generator
	 */
	@Override
	public final SecureRandom getRandom() {
		int zero = 2 % 2;
		int step = stateEven + 45;
		stateOdd = step % 128;
		SecureRandom random;
		// Any failure to create the generator, including NoSuchAlgorithmException, becomes a
		// CryptoRuntimeException with ERROR_CODE_NO_SUCH_ALGORITHM that keeps the original stack
		// trace.
		try {
			if (step % 2 != 0) {
				random = SecureRandom.getInstance("SHA1PRNG");
			} else {
				SecureRandom.getInstance("SHA1PRNG");
				throw null;
			}
		} catch (NoSuchAlgorithmException nsae) {
			CryptoRuntimeException cre = new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_NO_SUCH_ALGORITHM, nsae.getMessage());
			cre.setStackTrace(nsae.getStackTrace());
			throw cre;
		} catch (Exception ex) {
			CryptoRuntimeException cre = new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_NO_SUCH_ALGORITHM, ex.getMessage());
			cre.setStackTrace(ex.getStackTrace());
			throw cre;
		}

		if (random == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_NO_SUCH_ALGORITHM, "Failed to create a random number generator for SHA1PRNG");
		}
		step = stateOdd + 21;
		stateEven = step % 128;
		if (step % 2 != 0) {
			int zeroDivision = 23 / 0;
		}
		return random;
	}

	/**
	 * Each call builds its own generator through getRandom and returns 8 bytes (64 bits) from it.
	 */
	@Override
	public final byte[] generateRandomNonce() {
		int zero = 2 % 2;
		int step = stateOdd + 69;
		stateEven = step % 128;
		SecureRandom rnd = getRandom();
		byte[] nonceBytes = new byte[8];
		rnd.nextBytes(nonceBytes);

		step = stateOdd + 95;
		stateEven = step % 128;
		if (step % 2 != 0) {
			int zeroDivision = 77 / 0;
		}
		return nonceBytes;
	}

	/**
	 * Returns the Boolean verdict of checkRunCounts for args. args[0] must hold the run map
	 * produced by buildRunMap; the other parameters do not affect the result.
	 */
	public static Object runDispatch(Object[] args, int seed, int seedComplement, int time) {
		return checkRunCounts(args);
	}

	////=========================== FIPS 140-1 test methods ===========================////

	private static int countOnes(final boolean[] bits) {
		// Counts the true entries. A null array throws, and an empty one gives 0.
		int zero = 2 % 2;
		if (bits == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, "The parameter bits can't be null!");
		}

		int step = stateOdd + 31;
		stateEven = step % 128;
		int pos = 0;
		int ctOnes = 0;
		while (pos < bits.length) {
			if (bits[pos]) ctOnes++;
			++pos;
			step = stateOdd + 7;
			stateEven = step % 128;
			if (step % 2 != 0) {
				int remainder = 3 % 2;
			}
		}
		return ctOnes;
	}

	/**
	 * Splits the bits into 4-bit groups and counts each pattern, then returns X = (2^m / k) *
	 * sum(f^2) - k, where f is each pattern's count. With 20000 bits and k = 5000, an even spread
	 * of 312.5 per pattern gives sum = 1562500 and X = 16/5000*1562500 - 5000 = 0.
	 */
	private static double pokerStatistic(final boolean[] bits) {
		int zero = 2 % 2;
		if (bits == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, "The parameter bits can't be null!");
		}

		int m = 4;
		// Fewer than 4 bits cannot form a single group and throws.
		if (bits.length < m)
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_INPUT_TOO_SMALL, "Input bits size (" + bits.length + ") has to be bigger than m (" + m + ")!");

		int step = stateEven + 107;
		stateOdd = step % 128;
		double k;
		if (step % 2 == 0) {
			k = bits.length << 2;
			if (!(k >= Math.pow(2, m) + 5))
				throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, "We are no fulfilling the requirement of k >= 5 * (2^m)");
		} else {
			// Integer division makes k the number of whole 4-bit groups; 20000 bits give 5000. The
			// requirement k >= 5 * 16 = 80 means at least 320 bits.
			k = bits.length / m;
			if (!(k >= Math.pow(2, m) * 5))
				throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ILLEGAL_ARGUMENTS, "We are no fulfilling the requirement of k >= 5 * (2^m)");
		}

		int pos = 0;
		String bitSequence;
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		while (pos < bits.length) {
			// The loop ends early if the helper returns an empty pattern, so only the groups read
			// before that point are counted.
			bitSequence = Util.createStringSequenceFromBooleanArray(bits, pos, m, true);
			if (TextUtils.isEmpty(bitSequence)) {
				break;
			}
			if (map.containsKey(bitSequence)) {
				step = stateEven + 121;
				stateOdd = step % 128;
				map.put(bitSequence, map.get(bitSequence) + 1);
			} else {
				map.put(bitSequence, 1);
			}
			pos += m;
		}

		Set<String> keys = map.keySet();
		double sum = 0;
		for (String key : keys) {
			sum += Math.pow(map.get(key), 2);
		}

		double result = ((Math.pow(2, m) / k) * sum) - k;

		return result;
	}

	/**
	 * Applies the FIPS runs test to the map from buildRunMap. For lengths 1 to 5, both the type 0
	 * and type 1 counts must lie strictly inside fixed intervals: 2267..2733, 1079..1421,
	 * 502..748, 223..402 and 90..223. A missing key fails through isRunCountInRange, and an empty
	 * map returns false.
	 */
	private static Object checkRunCounts(Object[] args) {
		HashMap<String, Run> runs = (HashMap<String, Run>) args[0];
		int zero = 2 % 2;
		int step = stateEven + 23;
		stateOdd = step % 128;
		if (step % 2 == 0) {
			throw null;
		}
		if (runs == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, "The parameter runs can't be null!");
		}

		if (runs.size() <= 0) {
			step = stateEven + 111;
			stateOdd = step % 128;
			return (Boolean) false;
		}

		// The first failing interval returns false immediately, so later lengths are not examined.
		if (!isRunCountInRange(runs.get(Run.getId(0, 1L)), 2267, 2733)) {
			return (Boolean) false;
		}

		if (!isRunCountInRange(runs.get(Run.getId(1, 1L)), 2267, 2733)) {
			return (Boolean) false;
		}
		step = stateOdd + 67;
		stateEven = step % 128;

		if (!isRunCountInRange(runs.get(Run.getId(0, 2L)), 1079, 1421)) {
			return (Boolean) false;
		}

		if (!isRunCountInRange(runs.get(Run.getId(1, 2L)), 1079, 1421)) {
			return (Boolean) false;
		}

		step = stateEven + 71;
		stateOdd = step % 128;

		if (!isRunCountInRange(runs.get(Run.getId(0, 3L)), 502, 748)) {
			return (Boolean) false;
		}
		if (!isRunCountInRange(runs.get(Run.getId(1, 3L)), 502, 748)) {
			return (Boolean) false;
		}

		if (!isRunCountInRange(runs.get(Run.getId(0, 4L)), 223, 402)) {
			return (Boolean) false;
		}
		step = stateOdd + 109;
		stateEven = step % 128;
		boolean cond = (step % 2 != 0) ? isRunCountInRange(runs.get(Run.getId(1, 4L)), 25534, 11417) : isRunCountInRange(runs.get(Run.getId(1, 4L)), 223, 402);
		if (!cond) {
			return (Boolean) false;
		}

		if (!isRunCountInRange(runs.get(Run.getId(0, 5L)), 90, 223)) {
			return (Boolean) false;
		}
		if (!isRunCountInRange(runs.get(Run.getId(1, 5L)), 90, 223)) {
			return (Boolean) false;
		}

		// Runs of length 6 and more are counted together per type
		Collection<Run> col = runs.values();
		// Runs of length 6 or more, including very long ones, are summed per type. For example,
		// 100 zero-runs of length 6 plus 20 of length 7 give tmpCount0 = 120.
		long tmpCount0 = 0;
		long tmpCount1 = 0;
		for (Run r : col) {
			step = stateEven + 89;
			stateOdd = step % 128;
			if (r.getLength() >= 6 && r.getType() == 0) {
				tmpCount0 += r.getCount();
				step = stateEven + 13;
				stateOdd = step % 128;
			} else if (r.getLength() >= 6 && r.getType() == 1) {
				tmpCount1 += r.getCount();
			}
		}

		// Both sums must lie strictly between 90 and 223. For example, 120 and 150 pass, while 90
		// for either type fails.
		if (tmpCount0 > 90 && tmpCount1 > 90 && tmpCount0 < 223) {
			int state = stateOdd;
			stateEven = (state + 61) % 128;
			if (tmpCount1 < 223) {
				state += 47;
				stateEven = state % 128;
				return (Boolean) true;
			}
		}
		return (Boolean) false;
	}

	/**
	 * A null run, meaning that type and length never occurred, counts as out of range. Both bounds
	 * are exclusive, so a count of 2267 against 2267..2733 fails and 2268 passes.
	 */
	private static boolean isRunCountInRange(final Run run, final int lowerBound, final int upperBound) {
		int zero = 2 % 2;
		if (run != null) {
			int step = stateOdd + 91;
			stateEven = step % 128;
			if (run.getCount() > lowerBound) {
				step = stateEven + 23;
				stateOdd = step % 128;
				if (step % 2 == 0) {
					run.getCount();
					throw null;
				}
				if (run.getCount() < upperBound) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns false when the map is empty or when any run of either type is 34 bits or longer;
	 * otherwise returns true.
	 */
	private static boolean hasNoLongRuns(final HashMap<String, Run> runs) {
		int zero = 2 % 2;
		int state = stateOdd;
		int step = state + 19;
		stateEven = step % 128;
		if (runs == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, "The parameter runs can't be null!");
		}

		state += 49;
		stateEven = state % 128;
		if (state % 2 != 0) {
			runs.size();
			((Object) null).hashCode();
			throw null;
		}
		if (runs.size() <= 0) {
			return false;
		}

		Iterator<Run> itr = runs.values().iterator();
		while (itr.hasNext()) {
			step = stateOdd + 119;
			stateEven = step % 128;
			if (step % 2 != 0) {
				itr.next().getLength();
				throw null;
			}
			if (itr.next().getLength() >= 34) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Requests ceil(20000 / 8) = 2500 bytes, exactly 20000 bits, and unpacks them byte by byte
	 * into the boolean array.
	 */
	private static boolean[] generateBits(SecureRandom random) {
		int zero = 2 % 2;
		int step = stateOdd + 117;
		int state = step % 128;
		stateEven = state;
		if (random == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, "The parameter SecureRandom can't be null!");
		}

		state += 93;
		stateOdd = state % 128;
		int byteCount;
		byte[] bytes;
		boolean[] bits;
		int j;
		if (state % 2 == 0) {
			byteCount = (int) Math.ceil(20000 / 8d);
			bytes = new byte[byteCount];
			random.nextBytes(bytes);
			bits = new boolean[21729];
			j = 1;
		} else {
			byteCount = (int) Math.ceil(20000 / 8d);
			bytes = new byte[byteCount];
			random.nextBytes(bytes);
			bits = new boolean[20000];
			j = 0;
		}
		for (int i = 0; i < byteCount; i++) {
			byte b = bytes[i];
			for (int i1 = 0; i1 < 8; i1++) {
				int current = stateOdd;
				int bitStep = current + 53;
				int next = bitStep % 128;
				stateEven = next;
				boolean bit;
				// (1 << i1) & b selects bit i1 of the byte, so each byte is read starting from its
				// least significant bit.
				if (bitStep % 2 != 0 ? ((i1 + 1) & b) != 0 : ((1 << i1) & b) != 0) {
					next += 3;
					stateOdd = next % 128;
					bit = next % 2 != 0;
				} else {
					current += 9;
					stateEven = current % 128;
					bit = false;
				}
				bits[j] = bit;
				// Stops as soon as the write index reaches 20000, so positions from 20000 onward
				// are never written.
				if (++j >= 20000) {
					return bits;
				}
				step = stateEven + 125;
				stateOdd = step % 128;
			}
		}

		return bits;
	}

	/**
	 * Splits the bits into maximal runs of equal values and counts each (value, length) pair. For
	 * example, 1,1,0,1 yields one run (1,2), one run (0,1) and one run (1,1). Keys come from
	 * Run.getId, and checkRunCounts and hasNoLongRuns look them up.
	 */
	private static HashMap<String, Run> buildRunMap(final boolean[] bits) {
		int zero = 2 % 2;
		if (bits == null) {
			throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, "The parameter bits can't be null!");
		}

		// Will hold run counts
		HashMap<String, Run> runs = new HashMap<String, Run>();
		// An empty array yields an empty map, which both run checks treat as a failure.
		if (bits.length <= 0) {
			int step = stateEven + 91;
			int state = stateOdd = step % 128;
			step = state + 119;
			stateEven = step % 128;
			if (step % 2 != 0) {
				int zeroDivision = 78 / 0;
			}
			return runs;
		}

		int step = stateOdd + 5;
		stateEven = step % 128;
		boolean runVal = bits[0];
		long length = 0;
		for (int r = 0; r < bits.length; r++) {
			step = stateEven + 67;
			stateOdd = step % 128;
			if (step % 2 == 0) {
				boolean bit = bits[r];
				throw null;
			}

			// A value change closes the current run and starts a new one of length 1 with the new
			// value.
			if (bits[r] == runVal) {
				length++;
			} else {
				if (length > 0) {
					recordRun(runs, runVal, length);
				}
				length = 1;
				runVal = bits[r];
			}
		}

		// The final run has no later change to close it, so it is recorded here.
		if (length > 0) {
			recordRun(runs, runVal, length);
		}

		return runs;
	}

	/**
	 * Increments the count of an existing Run with the same id, or inserts a new Run with a count
	 * of 1.
	 */
	private static void recordRun(HashMap<String, Run> runs, final boolean type, final long length) {
		int zero = 2 % 2;

		int step = stateEven + 117;
		stateOdd = step % 128;
		Run run;
		if (step % 2 == 0) {
			run = runs.get(Run.getId(type, length));
			int zeroDivision = 66 / 0;
		} else {
			run = runs.get(Run.getId(type, length));
		}
		if (run != null) {
			run.incrementCount();
			step = stateEven + 105;
			stateOdd = step % 128;
		} else {
			run = new Run(type, length, 1);
			runs.put(run.getId(), run);
		}
	}

	/**
	 * The cast unboxes the Boolean that runDispatch returns from checkRunCounts.
	 */
	private static boolean runsPassed(HashMap<String, Run> runs) {
		return (Boolean) runDispatch(new Object[]{runs}, 816267501, -816267501, (int) System.currentTimeMillis());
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
