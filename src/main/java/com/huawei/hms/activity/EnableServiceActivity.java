/*
 * Activity whose lifecycle callbacks resolve class and method names at run time and call those
 * methods by reflection, passing the application context. onCreate and attachBaseContext read an
 * integer from a reflectively found static method and keep its last five digits. Only when that
 * value lies outside 99000..99999 do they get an instance from a no-argument factory and call an
 * eight-parameter method on it, with the context, six strings from the private decoders, and true.
 * onResume and onPause call the same factory and then a one-Context method. Every reflected Method
 * is first looked up in CoreResultOuterClassCoreResult.methodCache under a fixed int key and
 * stored there after a miss. The static counters are shared mutable state, updated by every method
 * without synchronization.
 */
package com.huawei.hms.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.huawei.hms.utils.ResourceLoaderUtil;
import com.smart_id.R;

import java.lang.reflect.Method;

import unnamed.ClientVideoOuterClassClientVideofor;
import unnamed.CoreProgressUpdateOuterClass3;
import unnamed.CoreResultOuterClassCoreResult;

/**
 * All fields are static, so every instance of this activity and every thread reads and writes the
 * same counters and tables. The decoders return results through one-element Object arrays instead
 * of return values, so each caller allocates a fresh array before each call and reads element 0
 * afterwards.
 */
public class EnableServiceActivity extends Activity {
    /**
     * Byte table read by buildKeyString, but only after the first output byte, so it matters only
     * when more than one byte is requested.
     */
    private static final byte[] emptyBytes = {};
    private static final int sentinel = 138;
    /**
     * Each of the three key fields is XORed with the same 64-bit constant inside decodeString
     * before it is folded into every output character; only the low 16 bits survive the cast to
     * char.
     */
    private static long xorKeyLong = -4133941502486298631L;
    /**
     * stateA and stateB are stepped by decodeString and decryptTable. Each step adds a fixed
     * amount to the other counter and reduces it modulo 128, so both stay in 0..127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * guardA and guardB are stepped the same way by the lifecycle methods, also kept in 0..127 by
     * the modulo.
     */
    private static int guardA = 0;
    private static int guardB = 1;
    private static int xorKeyInt = 838840609;
    private static char xorKeyChar = (char) 16377;
    /**
     * Source table for decryptTable. When non-null, each entry is mapped through a reflective
     * int-to-char call before the table is indexed, so the stored characters are never used
     * directly.
     */
    private static char[] charTable = new char[]{};
    /**
     * Mapped through the same reflective call as the table entries; the result becomes the row
     * width used by decryptTable to turn row and column pairs into table indexes.
     */
    private static char fillChar = (char) 16801;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            int zero = 2 % 2;
            int guardStep = guardA + 1;
            guardB = guardStep % 128;
            int parity = guardStep % 2;
            // The package name of the running application is read through
            // ActivityThread.currentApplication rather than this activity, so the value does not
            // depend on whether this activity's base context is attached yet. A 15-character
            // package name gives an offset of 3.
            int trim = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getPackageName().length() - 12;
            char[] keyChars = new char[0];
            char[] inputChars = new char[0];
            char[] stateChars = new char[0];
            // The sum is cast to char, so it wraps modulo 65536. The first character of the
            // readid_data string therefore directly shapes the mask passed to decodeString.
            char codePointAt = (char) (((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getResources().getString(R.string.readid_data).substring(0, 1).codePointAt(0) + 13152);
            Object[] rtrn = new Object[1];
            // The result lands in rtrn[0] and is used at once as a class name; Class.forName
            // throws ClassNotFoundException if no such class exists, and rethrow sends that out of
            // onCreate.
            decodeString(trim, keyChars, inputChars, stateChars, codePointAt, rtrn);
            Class<?> cls = Class.forName((String) rtrn[0]);
            // codePointAt(4) needs a package name of at least five characters, otherwise
            // StringIndexOutOfBoundsException is thrown before any decoding.
            int genderIdx = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getPackageName().codePointAt(4) - 110;
            // Color.alpha(0) extracts the top byte of the color 0, which is 0, so the byte key
            // here is 98.
            byte b = (byte) (98 - Color.alpha(0));
            char[] tableInput = new char[0];
            rtrn = new Object[1];
            decryptTable(genderIdx, b, tableInput, rtrn);
            // The named static method takes no arguments and must return an Integer. The remainder
            // keeps the last five digits of a non-negative value, for example 1234599123 gives
            // 99123, which falls in the skipped range. A negative result stays negative after %,
            // so it is always below 99000 and registration runs.
            int axisTag = ((Integer) cls.getDeclaredMethod((String) rtrn[0]).invoke((Object) null)).intValue() % 100000;
            // Registration only runs when the value lies outside 99000..99999.
            done:
            {
                // The test is written as the complement of the range; both bounds are inclusive on
                // the skip side, so 99000 and 99999 themselves skip registration.
                if (axisTag < 99000 || axisTag > 99999) {
                    Context baseContext = getBaseContext();
                    // Only when the activity has no base context is a fallback Context fetched: a
                    // class and a no-argument static method name are decoded, and that method's
                    // return value is cast to Context.
                    if (baseContext == null) {
                        int nullStep = guardB + 19;
                        guardA = nullStep % 128;
                        int nullParity = nullStep % 2;
                        // substring(0, 1) throws when the gender string is empty; otherwise only
                        // its first code point feeds the table length.
                        int genderOffset = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getResources().getString(R.string.readid_value_gender_male).substring(0, 1).codePointAt(0) - 51;
                        byte automaticKey = (byte) (((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getResources().getString(R.string.readid_automatic).substring(0, 8).codePointAt(1) - 90);
                        tableInput = new char[0];
                        rtrn = new Object[1];
                        decryptTable(genderOffset, automaticKey, tableInput, rtrn);
                        Class<?> holderClass = Class.forName((String) rtrn[0]);
                        // With a targetSdkVersion of 34 this offset is 0; each version above or
                        // below shifts it by one.
                        int sdkOffset = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getApplicationInfo().targetSdkVersion - 34;
                        keyChars = new char[0];
                        inputChars = new char[0];
                        stateChars = new char[0];
                        char instructionsKey = (char) (((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getResources().getString(R.string.jallelor__dialog_instructions_message).substring(0, 2).codePointAt(0) + 13466);
                        rtrn = new Object[1];
                        decodeString(sdkOffset, keyChars, inputChars, stateChars, instructionsKey, rtrn);
                        baseContext = (Context) holderClass.getMethod((String) rtrn[0]).invoke((Object) null, (Object[]) null);
                    }
                    // Both branches converge here, so a context obtained from the fallback is also
                    // narrowed to its application context, and a null fallback result skips
                    // registration entirely.
                    if (baseContext != null) {
                        baseContext = baseContext.getApplicationContext();
                    }
                    if (baseContext != null) {
                        Throwable failure;
                        failed:
                        {
                            Object instance;
                            try {
                                // The factory is a no-argument static method. After the first
                                // successful lookup it is served from methodCache, so the
                                // loadClass arguments computed below are only evaluated on a cache
                                // miss.
                                Object decode = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                                if (decode == null) {
                                    char classKey = (char) (TextUtils.getOffsetBefore("", 0) + 64333);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    decode = ((Class) CoreResultOuterClassCoreResult.loadClass(classKey,
                                            3 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                            1566 - Color.alpha(0))).getMethod("", (Class[]) null);
                                    // The key 1472531254 is shared with onResume, onPause and
                                    // attachBaseContext, so whichever of them runs first fills the
                                    // cache for the others.
                                    CoreResultOuterClassCoreResult.methodCache.put(1472531254, decode);
                                }
                                // The returned object is the receiver for the eight-parameter call
                                // below; a failure here jumps straight to the error handling with
                                // failure set.
                                instance = ((Method) decode).invoke((Object) null, (Object[]) null);
                            } catch (Throwable th) {
                                failure = th;
                                break failed;
                            }
                            // substring(0, 8) throws StringIndexOutOfBoundsException for a shorter
                            // string; otherwise its length is always 8, so the offset passed on is
                            // 0.
                            int fourDigits = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getResources().getString(R.string.readid_verification_content_authenticity_failed).substring(0, 8).length() - 8;
                            keyChars = new char[0];
                            inputChars = new char[0];
                            stateChars = new char[0];
                            // Cast to char, so a package name shorter than 12 characters wraps to
                            // a value near 65535 instead of going negative.
                            char pkgLen = (char) (((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getPackageName().length() - 12);
                            rtrn = new Object[1];
                            decodeString(fourDigits, keyChars, inputChars, stateChars, pkgLen, rtrn);
                            String arg1 = (String) rtrn[0];
                            // Same derivation as the fallback branch above: targetSdkVersion 34
                            // yields 0.
                            int targetOffset = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getApplicationInfo().targetSdkVersion - 34;
                            keyChars = new char[0];
                            inputChars = new char[0];
                            stateChars = new char[0];
                            char ch = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            rtrn = new Object[1];
                            decodeString(targetOffset, keyChars, inputChars, stateChars, ch, rtrn);
                            String arg2 = (String) rtrn[0];
                            // substring(4, 5) always has length 1 when it succeeds, so this offset
                            // is 0; a string of four or fewer characters throws instead.
                            int len = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getResources().getString(R.string.readid_verification_reason_presence_detected).substring(4, 5).length() - 1;
                            keyChars = new char[0];
                            inputChars = new char[0];
                            stateChars = new char[0];
                            char jumpTapTimeout = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            rtrn = new Object[1];
                            decodeString(len, keyChars, inputChars, stateChars, jumpTapTimeout, rtrn);
                            String arg3 = (String) rtrn[0];
                            int expiredOffset = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getResources().getString(R.string.readid_verification_reason_certificate_expired).substring(1, 7).codePointAt(3) - 36;
                            // The sum is narrowed to a byte, so for targetSdkVersion 34 the key is
                            // 92, and versions above 69 wrap to negative bytes.
                            byte sdkKey = (byte) (((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getApplicationInfo().targetSdkVersion + 58);
                            tableInput = new char[0];
                            rtrn = new Object[1];
                            decryptTable(expiredOffset, sdkKey, tableInput, rtrn);
                            String arg4 = (String) rtrn[0];
                            // targetSdkVersion 34 gives a table output length of 5.
                            int sdkLength = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getApplicationInfo().targetSdkVersion - 29;
                            // substring(1, 2) has length 1 when it succeeds, so the byte key is
                            // 72.
                            byte codeKey = (byte) (((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null)).getApplicationContext().getResources().getString(R.string.readid_document_code).substring(1, 2).length() + 71);
                            tableInput = new char[0];
                            rtrn = new Object[1];
                            decryptTable(sdkLength, codeKey, tableInput, rtrn);
                            String arg6 = (String) rtrn[0];
                            int indexOffset = TextUtils.indexOf("", '0', 0, 0) + 1;
                            keyChars = new char[0];
                            inputChars = new char[0];
                            stateChars = new char[0];
                            char resolveSize = (char) View.resolveSizeAndState(0, 0, 0);
                            rtrn = new Object[1];
                            decodeString(indexOffset, keyChars, inputChars, stateChars, resolveSize, rtrn);
                            String arg7 = (String) rtrn[0];
                            try {
                                // The array order must match the parameter types requested in
                                // getMethod below: Context, four Strings, boolean, then two
                                // Strings. The boolean slot is filled with an autoboxed true.
                                Object[] params = new Object[8];
                                params[7] = arg7;
                                params[6] = arg6;
                                params[5] = true;
                                params[4] = arg4;
                                params[3] = arg3;
                                params[2] = arg2;
                                params[1] = arg1;
                                params[0] = baseContext;
                                // Separate cache key from the factory, so the factory and this
                                // method are resolved and cached independently.
                                Object decode2 = CoreResultOuterClassCoreResult.methodCache.get(-806869417);
                                if (decode2 == null) {
                                    char classKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 16657);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    decode2 = ((Class) CoreResultOuterClassCoreResult.loadClass(classKey,
                                            2 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                            1565 - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1)))
                                            .getMethod("", Context.class, String.class, String.class, String.class,
                                            String.class, boolean.class, String.class, String.class);
                                    CoreResultOuterClassCoreResult.methodCache.put(-806869417, decode2);
                                }
                                ((Method) decode2).invoke(instance, params);
                                // Success leaves the whole labelled block, skipping the failure
                                // handling that follows, and continues to super.onCreate.
                                break done;
                            } catch (Throwable th) {
                                failure = th;
                            }
                        }
                        // Reached only after one of the reflective calls failed. Method.invoke
                        // wraps exceptions from the called method in InvocationTargetException, so
                        // its cause is rethrown when present, giving the caller the original
                        // exception.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                }
            }
            // Registration runs before the superclass onCreate, so any exception from it escapes
            // before the activity is initialised.
            super.onCreate(savedInstanceState);
            // Feature 1 is Window.FEATURE_NO_TITLE; window features must be requested before
            // setContentView, which would otherwise throw AndroidRuntimeException.
            requestWindowFeature(1);
            // The shared ResourceLoaderUtil context is only set when it is still null, so the
            // first activity to get here keeps its application context for later callers.
            if (ResourceLoaderUtil.getmContext() == null) {
                ResourceLoaderUtil.setmContext(this.getApplicationContext());
                int contextStep = guardA + 99;
                guardB = contextStep % 128;
                if (contextStep % 2 == 0) {
                    int one = 3 / 3;
                }
            }
            // getLayoutId is only called after ResourceLoaderUtil has a context, set either
            // earlier in the process or by the branch above.
            setContentView(ResourceLoaderUtil.getLayoutId("activity_endisable_service"));

            int layoutStep = guardA + 111;
            guardB = layoutStep % 128;
            if (layoutStep % 2 == 0) {
                throw null;
            }
        } catch (Throwable th3) {
            // rethrow lets any checked Throwable from the reflection calls escape onCreate, which
            // declares none.
            throw rethrow(th3);
        }
    }

    /**
     * Decodes an obfuscated string and stores it in rtrn[0].
     */
    private static void decodeString(int offset, char[] key, char[] input, char[] state, char mask, Object[] rtrn) {
        // The whole routine runs inside one try so reflective failures, including unwrapped
        // causes, are all sent through rethrow.
        try {
            int zero = 2 % 2;
            // Fresh holder per call; the reflective helpers read and write its index and value
            // fields, which is how they share the loop position and the per-step result with this
            // method.
            CoreProgressUpdateOuterClass3 progressUpdateOuterClass3 = new CoreProgressUpdateOuterClass3();
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int stateLength = state.length;
            char[] stateCopy = new char[stateLength];
            // Working on copies keeps the caller's key and state arrays unchanged, so the same
            // inputs can be passed again and yield the same result.
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(state, 0, stateCopy, 0, stateLength);

            // The mask only alters the first key character and the offset only the third state
            // character, so keyCopy needs at least one element and stateCopy at least three.
            keyCopy[0] ^= mask;
            stateCopy[2] += (char) offset;
            int outputLength = input.length;
            char[] output = new char[outputLength];
            // The output has exactly as many characters as the input, and index drives both the
            // input read and the output write.
            progressUpdateOuterClass3.index = 0;
            int stepA = stateA + 37;
            stateB = stepA % 128;
            int parityA = stepA % 2;

            // Each pass produces one output character; the holder's index advances only at the end
            // of a successful pass, and any failure leaves the loop through the failed label.
            while (progressUpdateOuterClass3.index < outputLength) {
                int stepB = stateB + 111;
                stateA = stepB % 128;
                int parityB = stepB % 2;
                Throwable failure;
                failed:
                {
                    int intValue;
                    int targetIndex;
                    try {
                        Object[] args = {progressUpdateOuterClass3};
                        Object decode = CoreResultOuterClassCoreResult.methodCache.get(-1233593387);
                        if (decode == null) {
                            char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 50418);
                            int classGroup = Color.red(0) + 2;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            decode = ((Class) CoreResultOuterClassCoreResult.loadClass(classKey, classGroup,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2021))
                                    .getMethod("", Object.class);
                            CoreResultOuterClassCoreResult.methodCache.put(-1233593387, decode);
                        }
                        // The first cached helper returns an index into stateCopy, computed from
                        // the holder.
                        intValue = (Integer) ((Method) decode).invoke(null, args);
                        Object[] args2 = {progressUpdateOuterClass3};
                        Object decode2 = CoreResultOuterClassCoreResult.methodCache.get(-1144477241);
                        if (decode2 == null) {
                            char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                            int classGroup = 28 - TextUtils.getOffsetBefore("", 0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            decode2 = ((Class) CoreResultOuterClassCoreResult.loadClass(classKey, classGroup,
                                    256 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                    .getMethod("", Object.class);
                            CoreResultOuterClassCoreResult.methodCache.put(-1144477241, decode2);
                        }
                        // The second helper returns the slot in keyCopy and stateCopy that this
                        // step rewrites.
                        targetIndex = (Integer) ((Method) decode2).invoke(null, args2);
                    } catch (Throwable th) {
                        failure = th;
                        break failed;
                    }
                    // The key position cycles through slots 0..3, for example index 5 reads
                    // keyCopy[1], so the key copy needs at least four elements. The product is
                    // formed in int arithmetic.
                    int keyProduct = keyCopy[progressUpdateOuterClass3.index % 4] * 32718;
                    char stateChar = stateCopy[intValue];
                    try {
                        Object[] params = new Object[3];
                        params[2] = (int) stateChar;
                        params[1] = keyProduct;
                        params[0] = progressUpdateOuterClass3;
                        Object decode3 = CoreResultOuterClassCoreResult.methodCache.get(-1325438644);
                        if (decode3 == null) {
                            char classKey = (char) (-1 - MotionEvent.axisFromString(""));
                            int classGroup = 4 - (ViewConfiguration.getTapTimeout() >> 16);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class updateClass = (Class) CoreResultOuterClassCoreResult.loadClass(classKey, classGroup,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1485);
                            byte zeroByte = (byte) 0;
                            byte copyByte = (byte) zeroByte;
                            Object[] keyName = new Object[1];
                            buildKeyString(zeroByte, copyByte, (byte) (copyByte | 6), keyName);
                            // The method name comes from buildKeyString rather than a literal; the
                            // resolved method takes the holder and two ints and is called only for
                            // its effect on the holder.
                            decode3 = updateClass.getMethod((String) keyName[0], Object.class, int.class, int.class);
                            CoreResultOuterClassCoreResult.methodCache.put(-1325438644, decode3);
                        }
                        ((Method) decode3).invoke(null, params);
                    } catch (Throwable th) {
                        failure = th;
                        break failed;
                    }
                    int nextProduct = keyCopy[targetIndex] * 32718;
                    char nextChar = stateCopy[intValue];
                    char charValue;
                    try {
                        Object[] params2 = new Object[2];
                        params2[1] = (int) nextChar;
                        params2[0] = nextProduct;
                        Object decode4 = CoreResultOuterClassCoreResult.methodCache.get(327848604);
                        if (decode4 == null) {
                            Class mixClass = (Class) CoreResultOuterClassCoreResult.loadClass((char) TextUtils.getCapsMode("", 0, 0),
                                    4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    1475 - TextUtils.getOffsetBefore("", 0));
                            byte zeroByte = (byte) 0;
                            byte copyByte = (byte) zeroByte;
                            Object[] keyName = new Object[1];
                            buildKeyString(zeroByte, copyByte, (byte) (copyByte | 7), keyName);
                            decode4 = mixClass.getMethod((String) keyName[0], int.class, int.class);
                            CoreResultOuterClassCoreResult.methodCache.put(327848604, decode4);
                        }
                        // The fourth helper mixes the product and the state character into one
                        // char, which replaces the state slot chosen by targetIndex.
                        charValue = (Character) ((Method) decode4).invoke(null, params2);
                    } catch (Throwable th) {
                        failure = th;
                        break failed;
                    }
                    // The state and key slots are rewritten before the output character is
                    // computed, so each step feeds the next one through these copies.
                    stateCopy[targetIndex] = charValue;
                    // The holder's value field, set by the earlier helper call, becomes the new
                    // key character at targetIndex.
                    keyCopy[targetIndex] = progressUpdateOuterClass3.value;
                    int position = progressUpdateOuterClass3.index;
                    char inputChar = input[progressUpdateOuterClass3.index];
                    // The output character is the updated key character XOR the input character
                    // XOR the three static keys; the final casts keep only the low 16 bits.
                    output[position] = (char) (int) (keyCopy[targetIndex] ^ inputChar ^ (xorKeyLong ^ 0xc6a14a1b260f3ff9L)
                            ^ (int) (xorKeyInt ^ 0xc6a14a1b260f3ff9L) ^ (char) (int) (xorKeyChar ^ 0xc6a14a1b260f3ff9L));
                    progressUpdateOuterClass3.index++;
                    continue;
                }
                // Reached only when a reflective call failed; the cause of an
                // InvocationTargetException is rethrown so the original exception surfaces.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The string is built from all output characters at once, after the loop finishes.
            rtrn[0] = new String(output);
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    @Override
    protected void onResume() {
        // Every exception, checked or not, is funnelled through rethrow at the end.
        try {
            int zero = 2 % 2;
            int step = guardA + 69;
            guardB = step % 128;
            int parity = step % 2;
            Context baseContext = getBaseContext();
            if (baseContext == null) {
                // Fallback used only when no base context is attached: with targetSdkVersion 34
                // the decoded table length is 26.
                int sdkOffset = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0])).getApplicationContext().getApplicationInfo().targetSdkVersion - 8;
                // Package name length plus 15, narrowed to byte, so names longer than 112
                // characters wrap to negative keys.
                byte b = (byte) (((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0])).getApplicationContext().getPackageName().length() + 15);
                char[] tableInput = new char[0];
                Object[] rtrn = new Object[1];
                decryptTable(sdkOffset, b, tableInput, rtrn);
                Class<?> cls = Class.forName((String) rtrn[0]);
                // codePointAt(2) needs a package name of at least three characters.
                int nameOffset = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0])).getApplicationContext().getPackageName().codePointAt(2) - 109;
                char[] keyChars = new char[0];
                char[] inputChars = new char[0];
                char[] stateChars = new char[0];
                char c = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 21692);
                Object[] rtrn2 = new Object[1];
                decodeString(nameOffset, keyChars, inputChars, stateChars, c, rtrn2);
                // The decoded name must belong to a public no-argument static method of the
                // decoded class returning a Context, or the cast and invoke fail.
                baseContext = (Context) cls.getMethod((String) rtrn2[0], new Class[0]).invoke(null, new Object[0]);
                int nullStep = guardA + 27;
                guardB = nullStep % 128;
                int nullParity = nullStep % 2;
            }
            if (baseContext != null) {
                int contextStep = guardB + 61;
                guardA = contextStep % 128;
                int contextParity = contextStep % 2;
                // Narrowing to the application context keeps the registered object from holding
                // this activity instance.
                baseContext = baseContext.getApplicationContext();
            }
            resumed:
            {
                if (baseContext != null) {
                    int resumeStep = guardA + 99;
                    guardB = resumeStep % 128;
                    int resumeParity = resumeStep % 2;
                    try {
                        if (resumeParity != 0) {
                            // Both branches of the parity test fetch the same cached factory and
                            // then call the same one-Context method; they differ only in how the
                            // loadClass arguments are computed on a cache miss.
                            Object obj = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                            if (obj == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                obj = ((Class) CoreResultOuterClassCoreResult.loadClass((char) (64334
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                        2 - Gravity.getAbsoluteGravity(0, 0),
                                        1565 - ExpandableListView.getPackedPositionChild(0L))).getMethod("", new Class[0]);
                                CoreResultOuterClassCoreResult.methodCache.put(1472531254, obj);
                            }
                            // Instance returned by the shared factory; it is the receiver of the
                            // one-Context call cached under 1311140983.
                            Object rtrnObject = ((Method) obj).invoke(null, new Object[0]);
                            Object[] params = {baseContext};
                            Object rtrnObject1 = CoreResultOuterClassCoreResult.methodCache.get(1311140983);
                            if (rtrnObject1 == null) {
                                rtrnObject1 = ((Class) CoreResultOuterClassCoreResult.loadClass((char) (Color.alpha(0) + 16657),
                                        2 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                        1563 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", Context.class);
                                CoreResultOuterClassCoreResult.methodCache.put(1311140983, rtrnObject1);
                            }
                            ((Method) rtrnObject1).invoke(rtrnObject, params);
                            break resumed;
                        }
                        Object obj = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                        if (obj == null) {
                            obj = ((Class) CoreResultOuterClassCoreResult.loadClass((char) (64332 - TextUtils.indexOf("", '0', 0)),
                                    2 - (ViewConfiguration.getEdgeSlop() >> 16), TextUtils.getTrimmedLength("") + 1566))
                                    .getMethod("", new Class[0]);
                            CoreResultOuterClassCoreResult.methodCache.put(1472531254, obj);
                        }
                        Object rtrnObject = ((Method) obj).invoke(null, new Object[0]);
                        Object[] params = {baseContext};
                        Object rtrnObject1 = CoreResultOuterClassCoreResult.methodCache.get(1311140983);
                        if (rtrnObject1 == null) {
                            char c = (char) (16656 - TextUtils.lastIndexOf("", '0', 0));
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            rtrnObject1 = ((Class) CoreResultOuterClassCoreResult.loadClass(c,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1,
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 1564)).getMethod("", Context.class);
                            CoreResultOuterClassCoreResult.methodCache.put(1311140983, rtrnObject1);
                        }
                        ((Method) rtrnObject1).invoke(rtrnObject, params);
                    } catch (Throwable e) {
                        // Failures from either branch are unwrapped the same way: the cause of an
                        // InvocationTargetException is thrown in place of the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    throw null;
                }
            }
            super.onResume();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    protected void onPause() {
        try {
            int zero = 2 % 2;
            // Same fallback as onResume, with a different table length and key used to build the
            // class name.
            Context baseContext = getBaseContext();
            if (baseContext == null) {
                // MeasureSpec.getMode(0) returns 0, so the table length is 26.
                int twentySix = 26 - View.MeasureSpec.getMode(0);
                byte codePointAt = (byte) (((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0])).getApplicationContext().getResources().getString(R.string.readid_verification_reason_certificate_expired).substring(1, 7).codePointAt(2) - 89);
                char[] tableInput = new char[0];
                Object[] rtrn = new Object[1];
                decryptTable(twentySix, codePointAt, tableInput, rtrn);
                Class<?> cls = Class.forName((String) rtrn[0]);
                // With a lowercase letter at index 4 this offset is small; codePointAt(4) throws
                // for package names under five characters.
                int one = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0])).getApplicationContext().getPackageName().codePointAt(4) - 115;
                char[] keyChars = new char[0];
                char[] inputChars = new char[0];
                char[] stateChars = new char[0];
                char packedPositionChild = (char) (ExpandableListView.getPackedPositionChild(0L) + 21693);
                Object[] rtrn2 = new Object[1];
                decodeString(one, keyChars, inputChars, stateChars, packedPositionChild, rtrn2);
                // The fallback context comes from a static no-argument method whose class and name
                // are both built at run time.
                baseContext = (Context) cls.getMethod((String) rtrn2[0], new Class[0]).invoke(null, new Object[0]);
                int nullStep = guardB + 117;
                guardA = nullStep % 128;
                int nullParity = nullStep % 2;
            }
            if (baseContext != null) {
                baseContext = baseContext.getApplicationContext();
            }
            if (baseContext != null) {
                try {
                    Object invokedElemOne = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                    if (invokedElemOne == null) {
                        invokedElemOne = ((Class) CoreResultOuterClassCoreResult.loadClass((char) (64333 - View.resolveSize(0, 0)), (byte) KeyEvent.getModifierMetaStateMask() + 3, 1566 - (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("", new Class[0]);
                        CoreResultOuterClassCoreResult.methodCache.put(1472531254, invokedElemOne);
                    }
                    // Same factory as onCreate and onResume, shared through cache key 1472531254.
                    Object instance = ((Method) invokedElemOne).invoke(null, new Object[0]);
                    Object[] params = {baseContext};
                    // Key 2075350618 differs from onResume's 1311140983, so pause calls a
                    // different one-Context method on the factory's instance.
                    Object invokedElemTwo = CoreResultOuterClassCoreResult.methodCache.get(2075350618);
                    if (invokedElemTwo == null) {
                        invokedElemTwo = ((Class) CoreResultOuterClassCoreResult.loadClass((char) (KeyEvent.getDeadChar(0, 0) + 16657),
                                View.MeasureSpec.getMode(0) + 2, ExpandableListView.getPackedPositionType(0L) + 1564))
                                .getMethod("", Context.class);
                        CoreResultOuterClassCoreResult.methodCache.put(2075350618, invokedElemTwo);
                    }
                    ((Method) invokedElemTwo).invoke(instance, params);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The reflective call runs before super.onPause, so an exception from it prevents the
            // superclass pause from running.
            super.onPause();
            int pauseStep = guardA + 125;
            guardB = pauseStep % 128;
            int pauseParity = pauseStep % 2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        try {
            int zero = 2 % 2;
            int step = guardA + 117;
            guardB = step % 128;
            int two = step % 2;
            // The superclass call comes first so that the base context is attached before anything
            // else in this method runs.
            super.attachBaseContext(context);
            int capsMode = TextUtils.getCapsMode("", 0, 0);
            char[] keyChars = new char[0];
            char[] inputChars = new char[0];
            char[] stateChars = new char[0];
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] rtrn = new Object[1];
            // The sign of the maximum volume is subtracted, so a positive maximum gives a mask of
            // 13220.
            decodeString(capsMode, keyChars, inputChars, stateChars, (char) (13221 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), rtrn);
            Class<?> cls = Class.forName((String) rtrn[0]);
            int mirrorOffset = AndroidCharacter.getMirror('0') - 43;
            byte tapTimeout = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 98);
            char[] tableInput = new char[0];
            rtrn = new Object[1];
            decryptTable(mirrorOffset, tapTimeout, tableInput, rtrn);
            // Same five-digit reduction as in onCreate; negative results stay below 99000 and lead
            // to registration.
            int tail = ((Integer) cls.getDeclaredMethod((String) rtrn[0]).invoke(null)).intValue() % 100000;
            // Registration only runs when the value lies outside 99000..99999.
            attached:
            {
                // Values of 99000 and above reach the upper-bound check; together with it this
                // skips registration for 99000..99999, the same range onCreate skips.
                if (tail >= 99000) {
                    int rangeStep = guardA + 31;
                    guardB = rangeStep % 128;
                    if (rangeStep % 2 == 0) {
                        throw null;
                    }
                    if (tail <= 99999) {
                        break attached;
                    }
                }
                Context applicationContext;
                // A null context passed to attachBaseContext leaves applicationContext null, which
                // skips the registration below.
                if (context != null) {
                    int contextStep = guardB + 85;
                    guardA = contextStep % 128;
                    int contextParity = contextStep % 2;
                    applicationContext = context.getApplicationContext();
                    int afterStep = guardA + 71;
                    guardB = afterStep % 128;
                    int afterParity = afterStep % 2;
                } else {
                    applicationContext = context;
                }
                if (applicationContext != null) {
                    int registerStep = guardB + 43;
                    guardA = registerStep % 128;
                    int registerParity = registerStep % 2;
                    Throwable failure;
                    failed:
                    {
                        Object instance;
                        try {
                            Object decode = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                            if (decode == null) {
                                decode = ((Class) CoreResultOuterClassCoreResult.loadClass((char) (64333
                                        - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                        TextUtils.indexOf("", "", 0, 0) + 2,
                                        1566 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", new Class[0]);
                                CoreResultOuterClassCoreResult.methodCache.put(1472531254, decode);
                            }
                            instance = ((Method) decode).invoke(null, new Object[0]);
                        } catch (Throwable th) {
                            failure = th;
                            break failed;
                        }
                        // Color.argb(0, 0, 0, 0) packs four zero channels, so the offset is 0.
                        int argb = Color.argb(0, 0, 0, 0);
                        keyChars = new char[0];
                        inputChars = new char[0];
                        stateChars = new char[0];
                        char pressedDuration = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        rtrn = new Object[1];
                        decodeString(argb, keyChars, inputChars, stateChars, pressedDuration, rtrn);
                        String arg1 = (String) rtrn[0];
                        int indexOffset = TextUtils.indexOf("", '0') + 1;
                        keyChars = new char[0];
                        inputChars = new char[0];
                        stateChars = new char[0];
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char degreesSign = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        rtrn = new Object[1];
                        decodeString(indexOffset, keyChars, inputChars, stateChars, degreesSign, rtrn);
                        String arg2 = (String) rtrn[0];
                        int mirrorDelta = 48 - AndroidCharacter.getMirror('0');
                        keyChars = new char[0];
                        inputChars = new char[0];
                        stateChars = new char[0];
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char fractionSign = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        rtrn = new Object[1];
                        decodeString(mirrorDelta, keyChars, inputChars, stateChars, fractionSign, rtrn);
                        String arg3 = (String) rtrn[0];
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // A positive scroll friction gives a table length of 69; zero friction
                        // would give 70.
                        int frictionLength = 70 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        byte redKey = (byte) (Color.red(0) + 92);
                        tableInput = new char[0];
                        rtrn = new Object[1];
                        decryptTable(frictionLength, redKey, tableInput, rtrn);
                        String arg4 = (String) rtrn[0];
                        // Thread priorities run from -20 to 19, so adding 20 gives 0..39, shifting
                        // right by 6 gives 0, and the length is always 5.
                        int priorityLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5;
                        byte flingKey = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 72);
                        tableInput = new char[0];
                        rtrn = new Object[1];
                        decryptTable(priorityLength, flingKey, tableInput, rtrn);
                        String arg6 = (String) rtrn[0];
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // currentThreadTimeMillis is never negative, so the sign test yields 1 and
                        // the offset is 0.
                        int timeOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
                        keyChars = new char[0];
                        inputChars = new char[0];
                        stateChars = new char[0];
                        char emptyIndex = (char) TextUtils.indexOf("", "", 0, 0);
                        rtrn = new Object[1];
                        decodeString(timeOffset, keyChars, inputChars, stateChars, emptyIndex, rtrn);
                        String arg7 = (String) rtrn[0];
                        try {
                            // Same argument layout as onCreate: Context, four Strings, true, two
                            // Strings, matching the getMethod signature under key -806869417.
                            Object[] params = new Object[8];
                            params[7] = arg7;
                            params[6] = arg6;
                            params[5] = true;
                            params[4] = arg4;
                            params[3] = arg3;
                            params[2] = arg2;
                            params[1] = arg1;
                            params[0] = applicationContext;
                            Object three = CoreResultOuterClassCoreResult.methodCache.get(-806869417);
                            if (three == null) {
                                three = ((Class) CoreResultOuterClassCoreResult.loadClass((char) (16657
                                        - (android.os.Process.myPid() >> 22)),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 2,
                                        KeyEvent.keyCodeFromString("") + 1564))
                                        .getMethod("", Context.class, String.class, String.class, String.class,
                                        String.class, boolean.class, String.class, String.class);
                                CoreResultOuterClassCoreResult.methodCache.put(-806869417, three);
                            }
                            ((Method) three).invoke(instance, params);
                            // Success leaves the attached block; only a failure falls through to
                            // the unwrapping below.
                            break attached;
                        } catch (Throwable th) {
                            failure = th;
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Counter step shared by both exits of the attached block, whether registration ran or
            // was skipped.
            int endStep = guardA + 3;
            guardB = endStep % 128;
            int endParity = endStep % 2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Decodes a pairwise-substituted string through the character table and stores it in rtrn[0].
     */
    private static void decryptTable(int len, byte targetChar, char[] input, Object[] rtrn) {
        // All failures inside are routed through the failed label or rethrown, ending in rethrow.
        try {
            int zero = 2 % 2;
            // Fresh holder per call; its position, character, row and column fields carry state
            // between this loop and the reflective helpers.
            ClientVideoOuterClassClientVideofor clientVideofor = new ClientVideoOuterClassClientVideofor();
            // The static table is read into a local, so mapping it below never replaces the shared
            // charTable field itself.
            char[] table = charTable;
            Throwable failure;
            failed:
            {
                // A null table skips the mapping and goes straight to the width and pair steps.
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    int index = 0;
                    while (index < length) {
                        int step = stateB + 5;
                        stateA = step % 128;
                        if (step % 2 != 0) {
                            // Both branches apply the same cached int-to-char method to
                            // table[index]; they differ only in how the loadClass arguments are
                            // computed on a cache miss.
                            char raw = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) raw};
                                Object cachedMethod = CoreResultOuterClassCoreResult.methodCache.get(-1357709610);
                                if (cachedMethod == null) {
                                    cachedMethod = ((Class) CoreResultOuterClassCoreResult.loadClass((char) (TextUtils.indexOf("", '0') + 1),
                                            33 - View.MeasureSpec.getMode(0),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 167)).getMethod("", int.class);
                                    CoreResultOuterClassCoreResult.methodCache.put(-1357709610, cachedMethod);
                                }
                                charValue = (Character) ((Method) cachedMethod).invoke(null, args);
                            } catch (Throwable th) {
                                failure = th;
                                break failed;
                            }
                            decodedTable[index] = charValue;
                        } else {
                            char raw = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) raw};
                                Object cachedMethod = CoreResultOuterClassCoreResult.methodCache.get(-1357709610);
                                if (cachedMethod == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    char classKey = (char) (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1);
                                    int classGroup = (ViewConfiguration.getScrollBarSize() >> 8) + 33;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    cachedMethod = ((Class) CoreResultOuterClassCoreResult.loadClass(classKey, classGroup,
                                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 165))
                                            .getMethod("", int.class);
                                    CoreResultOuterClassCoreResult.methodCache.put(-1357709610, cachedMethod);
                                }
                                charValue = (Character) ((Method) cachedMethod).invoke(null, args);
                            } catch (Throwable th) {
                                failure = th;
                                break failed;
                            }
                            decodedTable[index] = charValue;
                            index++;
                        }
                        int nextStep = stateA + 117;
                        stateB = nextStep % 128;
                        int nextParity = nextStep % 2;
                    }
                    // From here on, lookups use the mapped copy, not the raw table.
                    table = decodedTable;
                }
                char tableKey = fillChar;
                char newKey;
                try {
                    Object[] args = {(int) tableKey};
                    Object cachedMethod = CoreResultOuterClassCoreResult.methodCache.get(-1357709610);
                    if (cachedMethod == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        cachedMethod = ((Class) CoreResultOuterClassCoreResult.loadClass((char) (minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1), (ViewConfiguration.getFadingEdgeLength() >> 16) + 33,
                                Gravity.getAbsoluteGravity(0, 0) + 166)).getMethod("", int.class);
                        CoreResultOuterClassCoreResult.methodCache.put(-1357709610, cachedMethod);
                    }
                    // The mapped fill character is the row width: a table index is row * newKey +
                    // column, so with width 5, row 2 column 3 is index 13.
                    newKey = (Character) ((Method) cachedMethod).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Output length is the requested len, not the input length; input must hold at
                // least len characters.
                char[] output = new char[len];
                int pairEnd;
                // An odd length leaves one unpaired last character, which is only shifted down by
                // targetChar. For len 7, output[6] is input[6] minus the key and pairs start at 0,
                // 2 and 4.
                if (len % 2 != 0) {
                    pairEnd = len - 1;
                    output[pairEnd] = (char) (input[pairEnd] - targetChar);
                } else {
                    pairEnd = len;
                }
                // Pairs are only processed when at least two characters remain.
                if (pairEnd > 1) {
                    int pairStep = stateB + 3;
                    stateA = pairStep % 128;
                    int pairParity = pairStep % 2;
                    clientVideofor.position = 0;
                    while (clientVideofor.position < pairEnd) {
                        // The current pair is placed in the holder, where the reflective helpers
                        // read it.
                        clientVideofor.firstChar = input[clientVideofor.position];
                        clientVideofor.secondChar = input[clientVideofor.position + 1];
                        // Two equal characters are never looked up in the table; each is only
                        // shifted down by targetChar.
                        if (clientVideofor.firstChar == clientVideofor.secondChar) {
                            output[clientVideofor.position] = (char) (clientVideofor.firstChar - targetChar);
                            output[clientVideofor.position + 1] = (char) (clientVideofor.secondChar - targetChar);
                        } else {
                            int intValue;
                            try {
                                // The 13 arguments repeat the holder and the width in the order
                                // the getMethod signature below declares; the helper returns an
                                // int compared with secondColumn.
                                Object[] objArgs = new Object[13];
                                objArgs[12] = clientVideofor;
                                objArgs[11] = (int) newKey;
                                objArgs[10] = clientVideofor;
                                objArgs[9] = clientVideofor;
                                objArgs[8] = (int) newKey;
                                objArgs[7] = clientVideofor;
                                objArgs[6] = clientVideofor;
                                objArgs[5] = (int) newKey;
                                objArgs[4] = clientVideofor;
                                objArgs[3] = clientVideofor;
                                objArgs[2] = (int) newKey;
                                objArgs[1] = clientVideofor;
                                objArgs[0] = clientVideofor;
                                Object cachedMethod2 = CoreResultOuterClassCoreResult.methodCache.get(-1654106986);
                                if (cachedMethod2 == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class locateClass = (Class) CoreResultOuterClassCoreResult.loadClass((char) (42715
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17,
                                            1146 - ExpandableListView.getPackedPositionGroup(0L));
                                    byte zeroByte = (byte) 0;
                                    byte copyByte = (byte) zeroByte;
                                    Object[] keyName = new Object[1];
                                    buildKeyString(zeroByte, copyByte, (byte) copyByte, keyName);
                                    cachedMethod2 = locateClass.getMethod((String) keyName[0], Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    CoreResultOuterClassCoreResult.methodCache.put(-1654106986, cachedMethod2);
                                }
                                intValue = (Integer) ((Method) cachedMethod2).invoke(null, objArgs);
                            } catch (Throwable th) {
                                failure = th;
                                break failed;
                            }
                            // A result equal to the second column selects the case where a second
                            // helper supplies the first index directly.
                            if (intValue == clientVideofor.secondColumn) {
                                int intValue2;
                                try {
                                    Object[] objArgs = new Object[11];
                                    objArgs[10] = clientVideofor;
                                    objArgs[9] = (int) newKey;
                                    objArgs[8] = clientVideofor;
                                    objArgs[7] = (int) newKey;
                                    objArgs[6] = (int) newKey;
                                    objArgs[5] = clientVideofor;
                                    objArgs[4] = clientVideofor;
                                    objArgs[3] = (int) newKey;
                                    objArgs[2] = (int) newKey;
                                    objArgs[1] = clientVideofor;
                                    objArgs[0] = clientVideofor;
                                    Object aMethod = CoreResultOuterClassCoreResult.methodCache.get(990973594);
                                    if (aMethod == null) {
                                        aMethod = ((Class) CoreResultOuterClassCoreResult.loadClass((char) TextUtils.getOffsetAfter("",
                                                0), 8 - TextUtils.lastIndexOf("", '0'),
                                                51 - ExpandableListView.getPackedPositionGroup(0L)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        CoreResultOuterClassCoreResult.methodCache.put(990973594, aMethod);
                                    }
                                    // The second helper returns a table index for the first
                                    // character; the second index is computed from the holder's
                                    // second row and column.
                                    intValue2 = (Integer) ((Method) aMethod).invoke(null, objArgs);
                                } catch (Throwable th) {
                                    failure = th;
                                    break failed;
                                }
                                // Row times width plus column, for example row 3, column 1, width
                                // 5 gives 16.
                                int secondIndex = clientVideofor.secondRow * newKey + clientVideofor.secondColumn;
                                output[clientVideofor.position] = table[intValue2];
                                output[clientVideofor.position + 1] = table[secondIndex];
                            } else if (clientVideofor.firstRow == clientVideofor.secondRow) {
                                int rowStep = stateA + 41;
                                stateB = rowStep % 128;
                                int rowParity = rowStep % 2;
                                // Same row: both columns move one place left with wrap-around, so
                                // with width 5 column 0 becomes 4 and column 3 becomes 2.
                                clientVideofor.firstColumn = (clientVideofor.firstColumn + newKey - 1) % newKey;
                                clientVideofor.secondColumn = (clientVideofor.secondColumn + newKey - 1) % newKey;
                                // For row 2 and width 5 those shifted columns give indexes 14 and
                                // 12.
                                int firstIndex = clientVideofor.firstRow * newKey + clientVideofor.firstColumn;
                                int secondIndex = clientVideofor.secondRow * newKey + clientVideofor.secondColumn;
                                output[clientVideofor.position] = table[firstIndex];
                                output[clientVideofor.position + 1] = table[secondIndex];
                                int afterStep = stateA + 93;
                                stateB = afterStep % 128;
                                int afterParity = afterStep % 2;
                            } else {
                                // Different rows and columns: the columns are swapped between the
                                // two rows. First row 1, column 0 and second row 3, column 4 with
                                // width 5 give indexes 9 and 15.
                                int firstIndex = clientVideofor.firstRow * newKey + clientVideofor.secondColumn;
                                int secondIndex = clientVideofor.secondRow * newKey + clientVideofor.firstColumn;
                                output[clientVideofor.position] = table[firstIndex];
                                output[clientVideofor.position + 1] = table[secondIndex];
                            }
                        }
                        // Pairs advance two at a time, so the loop stops exactly at pairEnd, which
                        // is always even.
                        clientVideofor.position += 2;
                    }
                }
                // Every output character, paired or not, is XORed with the same 16-bit constant as
                // a last step.
                for (int i = 0; i < len; i++) {
                    output[i] ^= 0x359a;
                }
                rtrn[0] = new String(output);
                return;
            }
            // Reached only through a break to the failed label; the cause of an
            // InvocationTargetException is rethrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onStart() {
        // Only counter updates surround the superclass call.
        int zero = 2 % 2;
        int step = guardB + 111;
        guardA = step % 128;
        int parity = step % 2;
        super.onStart();
        int endStep = guardA + 79;
        guardB = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Builds a reflective method name from the byte table and stores it in holder[0].
     */
    private static void buildKeyString(final short number, final short key, final byte sumVal, Object[] holder) {
        // i starts at 3 for key 0; it is incremented before each read, so keysBuf is read from
        // index 4 onward.
        int i = 3 - key * 3;
        // number 0 gives a one-byte result; each further unit of number adds three bytes.
        int length = number * 3 + 1;
        int charPointer = 110 - sumVal;
        byte[] keysBuf = emptyBytes;
        byte[] keysBufTemp = new byte[length];
        int written;
        // A null table only shifts the starting value by the length; the loop is then the same.
        if (keysBuf == null) {
            charPointer += length;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            keysBufTemp[written] = (byte) charPointer;
            i++;
            // Finishing is checked before reading keysBuf, so a one-byte request never reads the
            // table.
            if (next == length) {
                // The deprecated String(byte[], int) constructor uses each byte as the low half of
                // a char with high byte 0.
                holder[0] = new String(keysBufTemp, 0);
                return;
            }
            // Each later byte is the previous one plus the next table entry, accumulated in an int
            // and truncated to a byte when stored.
            charPointer += keysBuf[i];
            written = next;
        }
    }

    /**
     * The unchecked cast to a type variable is erased, so any Throwable, checked or not, is thrown
     * unchanged; the RuntimeException return type lets callers write throw rethrow(t) and satisfy
     * the compiler, though the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }
}
