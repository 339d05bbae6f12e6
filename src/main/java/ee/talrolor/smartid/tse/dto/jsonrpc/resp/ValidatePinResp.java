/*
 * Carries the result of a PIN validation request: a challenge handed to BaseResp plus a list of
 * PinValidationError values, and the response counts as valid when that list is null or empty. The
 * accessors also step the static counters errorCursor and cursorSeed by fixed amounts modulo 128,
 * so each call changes state shared by all instances. Two private static helpers build strings and
 * write them to output[0]. decodeChars transforms chars of cipherChars through methods looked up
 * by reflection and cached in CoreResultOuterClassCoreResult.methodCache. decodeCharSequence maps
 * reversed input indices through charTable. In both helpers, reflection failures are unwrapped to
 * their cause and passed to rethrow.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.resp;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import ee.talrolor.smartid.tse.dto.PinValidationError;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;

import unnamed.CoreResultOuterClass;
import unnamed.CoreResultOuterClassCoreResult;
import unnamed.hasMetadata;

public class ValidatePinResp extends BaseResp {
	/**
	 * Pins the serialization identity of this response type, so serialized forms match as long as
	 * this value is kept.
	 */
	private static final long serialVersionUID = -8276492446420823634L;
	private static final byte[] lookupBytes = {};
	private static final int keyOffset = 225;
	/**
	 * Counters like this one are only ever set to a sum taken modulo 128, so they stay in the
	 * range 0 to 127.
	 */
	private static int cursorA = 0;
	private static int cursorB = 1;
	private static final byte[] encodedBytes = {};
	private static final int keyLength = 134;
	private static int errorCursor = 0;
	private static int cursorSeed = 1;
	private static char[] charTable = {};
	/**
	 * Passed through a reflectively resolved int method in decodeCharSequence; the int it returns
	 * is subtracted from every char that method produces.
	 */
	private static int callCount = 509103382;
	/**
	 * Checked only when ready is false; it selects the encodedChars branch of decodeCharSequence
	 * over the encodedKeyBytes branch.
	 */
	private static boolean pending = true;
	/**
	 * Checked first in decodeCharSequence; when true, the keyBytes branch is used and the other
	 * two inputs are ignored.
	 */
	private static boolean ready = true;
	private static char[] cipherChars = {};
	/**
	 * Sent as the third argument of the per-char transform in decodeChars, together with the first
	 * transform's result, the position and the c parameter.
	 */
	private static long mask = -485126468396670730L;
	/**
	 * May be null; isValid treats null the same as an empty list.
	 */
	private final ArrayList<PinValidationError> errors;

	/**
	 * The list is stored as given, so later changes the caller makes to it show up in getErrors,
	 * isValid and toString.
	 */
	public ValidatePinResp(String challenge, ArrayList<PinValidationError> errors) {
		super(challenge);
		this.errors = errors;
	}

	public ArrayList<PinValidationError> getErrors() {
		int zero = 2 % 2;
		// Worked example: with cursorSeed at 1, next is 40 and errorCursor becomes 40; then after
		// is 143 and cursorSeed becomes 15.
		int next = cursorSeed + 39;
		int state = errorCursor = next % 128;
		int parity = next % 2;
		// Returns the stored reference itself, not a copy, so callers can change this response's
		// errors.
		ArrayList<PinValidationError> errors = this.errors;
		int after = state + 103;
		cursorSeed = after % 128;
		int afterParity = after % 2;
		return errors;
	}

	/**
	 * Returns true when the list is null or has no entries, and false as soon as it holds at least
	 * one error.
	 */
	public boolean isValid() {
		int i = 2 % 2;
		// Steps errorCursor here; cursorSeed is stepped further on only when the list is non-null.
		int i1 = cursorSeed + 63;
		int i2 = i1 % 128;
		errorCursor = i2;
		if (i1 % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		AbstractCollection errors = this.errors;
		// A null list skips the size check and falls through to true.
		if (errors != null) {
			// Uses the updated errorCursor value plus 97 to set cursorSeed, again modulo 128.
			i2 += 97;
			cursorSeed = i2 % 128;
			if (i2 % 2 == 0) {
				errors.size();
				((Object) null).hashCode();
				throw null;
			}
			// Any entry at all, whatever its content, makes the response invalid.
			if (errors.size() > 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		int i = 2 % 2;
		// Produces text of the form "ValidatePinResp{errors=...} " followed by BaseResp's own
		// text; the list's toString formats each error, and a null list prints as "null".
		String format = new StringBuilder("ValidatePinResp{errors=").append(this.errors).append("} ")
				.append(super.toString()).toString();
		int i2 = cursorSeed + 113;
		errorCursor = i2 % 128;
		if (i2 % 2 != 0) {
			int i3 = 68 / 0;
		}
		return format;
	}

	// Decodes chars of cipherChars starting at offset through reflectively resolved helpers; result goes to output[0].
	private static void decodeChars(char c, int multiplier, int offset, Object[] output) {
		try {
			int i = 2 % 2;
			// The holder's index drives both loops, which have no increment of their own: they
			// rely on the method cached under -1029454600, called with the holder as both
			// arguments, to advance index.
			hasMetadata hasmetadata = new hasMetadata();
			// One long per output char; multiplier is the number of chars read from cipherChars,
			// starting at offset.
			long[] lArr = new long[multiplier];
			hasmetadata.index = 0;
			while (hasmetadata.index < multiplier) {
				int i2 = hasmetadata.index;
				char c2 = cipherChars[offset + hasmetadata.index];
				long parse;
				try {
					Object[] args = {(int) c2};
					// Each method is resolved once through loadClass and a name unpacked by
					// unpackStringD, then cached under its int key, so later calls go straight to
					// invoke.
					Object method = CoreResultOuterClassCoreResult.methodCache.get(-1453710173);
					if (method == null) {
						long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						Class target = (Class) CoreResultOuterClassCoreResult.loadClass((char) (19363
								- (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
								2 - Color.green(0), 1509 - (android.os.Process.myPid() >> 22));
						byte zero = (byte) 0;
						byte zeroCopy = (byte) zero;
						Object[] name = new Object[1];
						unpackStringD(zero, zeroCopy, (byte) (zeroCopy | 0xe), name);
						method = target.getMethod((String) name[0], int.class);
						CoreResultOuterClassCoreResult.methodCache.put(-1453710173, method);
					}
					parse = (Long) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The second transform takes four arguments: the first transform's result, the
				// current position, mask and the c parameter, in that order.
				long position = hasmetadata.index;
				long currentMask = mask;
				long decoded;
				try {
					Object[] objArr = new Object[4];
					objArr[3] = (int) c;
					objArr[2] = currentMask;
					objArr[1] = position;
					objArr[0] = parse;
					Object method = CoreResultOuterClassCoreResult.methodCache.get(1275643263);
					if (method == null) {
						Class target = (Class) CoreResultOuterClassCoreResult.loadClass((char) (53166
								- (ViewConfiguration.getKeyRepeatDelay() >> 16)),
								ExpandableListView.getPackedPositionGroup(0L) + 17,
								TextUtils.lastIndexOf("", '0', 0) + 1294);
						byte zero = (byte) 0;
						byte zeroCopy = (byte) zero;
						Object[] name = new Object[1];
						unpackStringD(zero, zeroCopy, (byte) (zeroCopy | 0xb), name);
						method = target.getMethod((String) name[0], long.class, long.class, long.class, int.class);
						CoreResultOuterClassCoreResult.methodCache.put(1275643263, method);
					}
					decoded = (Long) ((Method) method).invoke(null, objArr);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The slot uses i2, read before the advancing call below, so each result lands at
				// the position it was computed for.
				lArr[i2] = decoded;
				try {
					Object[] args = {hasmetadata, hasmetadata};
					Object method = CoreResultOuterClassCoreResult.methodCache.get(-1029454600);
					if (method == null) {
						Class target = (Class) CoreResultOuterClassCoreResult.loadClass((char) (Color.green(0) + 60228),
								2 - View.MeasureSpec.getMode(0), 1496 - TextUtils.indexOf("", '0', 0));
						byte zero = (byte) 0;
						byte zeroCopy = (byte) zero;
						Object[] name = new Object[1];
						unpackStringD(zero, zeroCopy, (byte) (zeroCopy | 0xf), name);
						method = target.getMethod((String) name[0], Object.class, Object.class);
						CoreResultOuterClassCoreResult.methodCache.put(-1029454600, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			// The second pass turns the stored longs into chars; index is reset so it again starts
			// at zero.
			char[] cArr = new char[multiplier];
			hasmetadata.index = 0;
			int i3 = cursorB + 125;
			cursorA = i3 % 128;
			int i4 = i3 % 2;
			while (hasmetadata.index < multiplier) {
				int i5 = cursorA + 39;
				cursorB = i5 % 128;
				int i6 = i5 % 2;
				// Narrowing keeps only the low 16 bits; for example 0x10041L becomes int 65601 and
				// then char 0x0041, which is 'A'.
				cArr[hasmetadata.index] = (char) (int) lArr[hasmetadata.index];
				try {
					Object[] args = {hasmetadata, hasmetadata};
					Object method = CoreResultOuterClassCoreResult.methodCache.get(-1029454600);
					if (method == null) {
						Class target = (Class) CoreResultOuterClassCoreResult.loadClass((char) (60227
								- TextUtils.lastIndexOf("", '0', 0)), 1 - MotionEvent.axisFromString(""),
								View.getDefaultSize(0, 0) + 1497);
						byte zero = (byte) 0;
						byte zeroCopy = (byte) zero;
						Object[] name = new Object[1];
						unpackStringD(zero, zeroCopy, (byte) (zeroCopy | 0xf), name);
						method = target.getMethod((String) name[0], Object.class, Object.class);
						CoreResultOuterClassCoreResult.methodCache.put(-1029454600, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			String str = new String(cArr);
			int i7 = cursorB + 47;
			cursorA = i7 % 128;
			int i8 = i7 % 2;
			// The whole string is written at once, after both passes, so output[0] is left
			// untouched when any step fails.
			output[0] = str;
		} catch (Throwable th) {
			// Every failure, checked or not, goes through rethrow, and its result is thrown, so
			// the method never returns normally after a failure.
			throw rethrow(th);
		}
	}

	// Decodes a string through charTable from one of the three encoded inputs, chosen by the ready and pending flags; result goes to output[0].
	private static void decodeCharSequence(int bytesLen, byte[] keyBytes, int[] encodedKeyBytes, char[] encodedChars, Object[] output) {
		try {
			int i = 2 % 2;
			// Holds the length and index for whichever output loop runs; in the first two branches
			// a reflective call advances index, and in the third the loop increments it directly.
			CoreResultOuterClass coreResultOuterClass = new CoreResultOuterClass();
			char[] table = charTable;
			Throwable failure;
			decode: {
				// A non-null charTable is mapped entry by entry through a reflective
				// int-to-Character method into a fresh array, and the static field itself is left
				// as it was.
				if (table != null) {
					int length = table.length;
					char[] cArr2 = new char[length];
					for (int i2 = 0; i2 < length; i2++) {
						int i3 = cursorB + 15;
						cursorA = i3 % 128;
						int i4 = i3 % 2;
						char tableChar = table[i2];
						char charValue;
						try {
							Object[] args = {(int) tableChar};
							Object method = CoreResultOuterClassCoreResult.methodCache.get(-1276697488);
							if (method == null) {
								char classKey = (char) (View.resolveSizeAndState(0, 0, 0) + 60640);
								float complexToFloat = TypedValue.complexToFloat(0);
								long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
								Class target = (Class) CoreResultOuterClassCoreResult.loadClass(classKey,
										(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 14,
										1039 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								Object[] name = new Object[1];
								unpackStringD(zero, zeroCopy, (byte) (zeroCopy + 3), name);
								method = target.getMethod((String) name[0], int.class);
								CoreResultOuterClassCoreResult.methodCache.put(-1276697488, method);
							}
							charValue = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							// break decode leaves the labeled block and jumps to the
							// cause-unwrapping code after it.
							failure = thrown;
							break decode;
						}
						cArr2[i2] = charValue;
					}
					table = cArr2;
				}
				// intValue is computed once per call and subtracted from every char of the result.
				int key = callCount;
				int intValue;
				try {
					Object[] objArr = {key};
					Object method = CoreResultOuterClassCoreResult.methodCache.get(-1033944839);
					if (method == null) {
						char classKey = (char) (android.os.Process.myPid() >> 22);
						long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						Class target = (Class) CoreResultOuterClassCoreResult.loadClass(classKey,
								(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 26,
								1013 - Color.red(0));
						byte zero = (byte) 0;
						byte zeroCopy = (byte) zero;
						Object[] name = new Object[1];
						unpackStringD(zero, zeroCopy, (byte) (zeroCopy + 1), name);
						method = target.getMethod((String) name[0], int.class);
						CoreResultOuterClassCoreResult.methodCache.put(-1033944839, method);
					}
					intValue = (Integer) ((Method) method).invoke(null, objArr);
				} catch (Throwable thrown) {
					failure = thrown;
					break decode;
				}
				// The keyBytes branch reads the input in reverse and adds bytesLen. For example,
				// with three key bytes, output slot 0 takes table[keyBytes[2] + bytesLen] -
				// intValue.
				if (ready) {
					int i8 = cursorB + 109;
					cursorA = i8 % 128;
					int i9 = i8 % 2;
					coreResultOuterClass.length = keyBytes.length;
					char[] cArr3 = new char[coreResultOuterClass.length];
					coreResultOuterClass.index = 0;
					while (coreResultOuterClass.index < coreResultOuterClass.length) {
						cArr3[coreResultOuterClass.index] = (char) (table[keyBytes[coreResultOuterClass.length - 1
								- coreResultOuterClass.index] + bytesLen] - intValue);
						try {
							Object[] objArr2 = {coreResultOuterClass, coreResultOuterClass};
							Object method = CoreResultOuterClassCoreResult.methodCache.get(1425556116);
							if (method == null) {
								Class target = (Class) CoreResultOuterClassCoreResult.loadClass((char) (TextUtils.getCapsMode("", 0,
										0) + 23624), 46 - Drawable.resolveOpacity(0, 0),
										KeyEvent.normalizeMetaState(0) + 285);
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								Object[] name = new Object[1];
								unpackStringD(zero, zeroCopy, (byte) zeroCopy, name);
								method = target.getMethod((String) name[0], Object.class, Object.class);
								CoreResultOuterClassCoreResult.methodCache.put(1425556116, method);
							}
							((Method) method).invoke(null, objArr2);
						} catch (Throwable thrown) {
							failure = thrown;
							break decode;
						}
					}
					String str2 = new String(cArr3);
					int i12 = cursorA + 43;
					cursorB = i12 % 128;
					int i13 = i12 % 2;
					output[0] = str2;
					return;
				}
				// The encodedChars branch also reads in reverse, but subtracts bytesLen from each
				// char before indexing table.
				if (pending) {
					coreResultOuterClass.length = encodedChars.length;
					char[] cArr4 = new char[coreResultOuterClass.length];
					coreResultOuterClass.index = 0;
					while (coreResultOuterClass.index < coreResultOuterClass.length) {
						int i13 = cursorB + 15;
						cursorA = i13 % 128;
						int i14 = i13 % 2;
						cArr4[coreResultOuterClass.index] = (char) (table[encodedChars[coreResultOuterClass.length - 1
								- coreResultOuterClass.index] - bytesLen] - intValue);
						try {
							Object[] objArr3 = {coreResultOuterClass, coreResultOuterClass};
							Object method = CoreResultOuterClassCoreResult.methodCache.get(1425556116);
							if (method == null) {
								Class target = (Class) CoreResultOuterClassCoreResult.loadClass((char) (23624
										- KeyEvent.keyCodeFromString("")), Gravity.getAbsoluteGravity(0, 0) + 46,
										285 - View.MeasureSpec.getMode(0));
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								Object[] name = new Object[1];
								unpackStringD(zero, zeroCopy, (byte) zeroCopy, name);
								method = target.getMethod((String) name[0], Object.class, Object.class);
								CoreResultOuterClassCoreResult.methodCache.put(1425556116, method);
							}
							((Method) method).invoke(null, objArr3);
						} catch (Throwable thrown) {
							failure = thrown;
							break decode;
						}
					}
					output[0] = new String(cArr4);
					return;
				}
				// Fallback when both flags are false: encodedKeyBytes, read in reverse with
				// bytesLen subtracted, and index advanced here rather than by reflection.
				coreResultOuterClass.length = encodedKeyBytes.length;
				char[] cArr6 = new char[coreResultOuterClass.length];
				coreResultOuterClass.index = 0;
				while (coreResultOuterClass.index < coreResultOuterClass.length) {
					cArr6[coreResultOuterClass.index] = (char) (table[encodedKeyBytes[coreResultOuterClass.length - 1
							- coreResultOuterClass.index] - bytesLen] - intValue);
					coreResultOuterClass.index++;
					int i17 = cursorA + 59;
					cursorB = i17 % 128;
					int i18 = i17 % 2;
				}
				output[0] = new String(cArr6);
				return;
			}
			// Reached only by break decode, which is taken when a reflective lookup or call fails;
			// any wrapped cause is thrown in place of the wrapper.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
}
