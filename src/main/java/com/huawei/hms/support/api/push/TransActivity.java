/*
 * An activity that runs a check when it is created and may make a reflective registration call; it
 * then inflates its layout, passes its intent to t.a and finishes. onResume, onPause and
 * attachBaseContext make matching reflective calls with the application context. Class names,
 * method names and string arguments are rebuilt at run time by decodeName, decodeText and
 * decodeMethodName. Their lengths and keys come from the package name, resource strings,
 * targetSdkVersion and platform calls. Reflected Method objects are kept in
 * CoreResultOuterClassCoreResult.methodCache under fixed int keys, and some keys are read from
 * several methods. Static counters taken modulo 128 are updated along the way, and their parity
 * picks between branches.
 */
package com.huawei.hms.support.api.push;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.huawei.hms.push.t;
import com.smart_id.R;

import java.lang.reflect.Method;

import unnamed.ClientVideoOuterClassClientVideofor;
import unnamed.CoreProgressUpdateOuterClassCoreProgressUpdateif;
import unnamed.CoreResultOuterClassCoreResult;

/**
 * onCreate, onResume and onPause make their reflective calls before the matching super call.
 * attachBaseContext calls super first and does its reflective work afterwards.
 */
public class TransActivity extends Activity {

    /**
     * Byte table read by decodeMethodName, where each byte read is subtracted from the running
     * value. Every call in this class passes 0 as the third argument, so the loop returns before
     * any byte is read.
     */
    private static final byte[] encodedTable = {};
    private static final int cipherSeed;
    /**
     * stateA and stateB are counters used by the decoders. Each update adds a constant to one of
     * them and stores the sum modulo 128 in the other. For example, stateA 0 gives stateB (0 + 19)
     * % 128 = 19 at the top of decodeText's pair loop.
     */
    private static int stateA;
    private static int stateB;
    /**
     * nextSlot and slotIndex are the lifecycle methods' counters, updated the same way. In
     * onStart, nextSlot 0 gives entryCounter 87, so slotIndex becomes 87 and the parity is 1.
     */
    private static int nextSlot;
    private static int slotIndex;
    /**
     * Grid used by decodeName. On each call the entries are mapped through a reflected char
     * method, and the mapped copy is indexed as row * width + column.
     */
    private static char[] cipherTable;
    /**
     * Passed through the same reflected char method as the table entries to give the grid width in
     * decodeName.
     */
    private static char xorKeyE;
    /**
     * Key term for mixing the second half in decodeText. It is XORed with a long constant and
     * narrowed through int to char, so only its low 16 bits count.
     */
    private static char xorKeyC;
    /**
     * Passed as the last argument of the round call that produces the new first half in
     * decodeText.
     */
    private static char xorKeyA;
    /**
     * Key term for mixing the first half in decodeText, narrowed to 16 bits in the same way as
     * xorKeyC.
     */
    private static char xorKeyB;
    /**
     * Passed as the last argument of the round call that produces the new second half in
     * decodeText.
     */
    private static char xorKeyG;

    // ========== STATIC INITIALIZATION ==========

    static {
        cipherSeed = 151;
        stateA = 0;
        stateB = 1;
        nextSlot = 0;
        slotIndex = 1;
        // The table is non-null and is not reassigned anywhere in this class, so decodeName always
        // takes its table-mapping branch.
        cipherTable = new char[]{};
        xorKeyE = '\u41a1';
        xorKeyC = '\uc531';
        xorKeyA = '\u45fa';
        xorKeyB = '\uae39';
        xorKeyG = '\u6061';
    }

    // ========== METHODS ==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything in onCreate, including super.onCreate, sits inside one try. Any Throwable
        // from reflection, checked or not, therefore reaches sneakyThrow.
        try {
            int i = 2 % 2;
            // The decoded class name's length is the code point of the package name's fifth
            // character minus 97. A package with a different fifth character changes it, and a
            // package name shorter than five characters throws.
            int classNameLength = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().codePointAt(4) - 97;
            // Only the length of the first four characters counts, not their content. For any
            // resource string of four or more characters the key is 4 + 35 = 39, and a shorter
            // string throws StringIndexOutOfBoundsException.
            byte classNameKey = (byte) (((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources()
                    .getString(R.string.readid_sai_from_chip).substring(0, 4).length() + 35);
            char[] classNameData = {};
            Object[] decodedClass = new Object[1];
            // decodeName writes its result into decodedClass[0]. The one-element array serves as
            // an out parameter, and Class.forName then loads the name it holds.
            decodeName(classNameLength, classNameKey, classNameData, decodedClass);
            Class<?> checkClass = Class.forName((String) decodedClass[0]);
            // Only the length counts here too: substring(0, 1).length() is 1 for a resource string
            // of at least one character, giving a method-name length of 5.
            int methodNameLength = ((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources()
                    .getString(R.string.readid_data).substring(0, 1).length() + 4;
            char[] methodNameData = {};
            Object[] decodedMethod = new Object[1];
            // decodeText takes no key argument. It mixes with the xorKey fields through the
            // reflected round method, then trims its result to methodNameLength characters.
            decodeText(methodNameLength, methodNameData, decodedMethod);
            // The method is looked up among checkClass's declared methods and invoked statically
            // with no arguments. Its Integer result is reduced with % 100000, which keeps the sign
            // in Java, so check lies between -99999 and 99999.
            int check = ((Integer) checkClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null)).intValue()
                    % 100000;
            // Breaking out of setup skips the registration and goes to super.onCreate. An
            // exception inside setup ends onCreate before the activity is set up.
            setup: {
                // A check value from 99000 to 99999 skips the registration below.
                if (check >= 99000) {
                    // The counter is built from nextSlot and stored in slotIndex, and its parity
                    // picks the path. With nextSlot at its initial 0, checkCounter is 73, which is
                    // odd.
                    int checkCounter = nextSlot + 73;
                    slotIndex = checkCounter % 128;
                    if (checkCounter % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // A remainder of % 100000 never exceeds 99999, so this test holds whenever
                    // check is at least 99000, and that path always leaves setup.
                    if (check <= 99999) {
                        break setup;
                    }
                }
                // getBaseContext returns null until a base context has been attached. In that case
                // a static getter, named by decoded strings, supplies a fallback context.
                Context baseContext = getBaseContext();
                if (baseContext == null) {
                    int length = TextUtils.lastIndexOf("", '0', 0) + 27;
                    // getThreadPriority returns a value from -20 to 19. Adding 20 and shifting
                    // right by 6 therefore always gives 0, and the key is 93.
                    byte key = (byte) (93 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    char[] data = {};
                    Object[] out = new Object[1];
                    decodeName(length, key, data, out);
                    // Class.forName loads the decoded name. A name that does not resolve throws
                    // ClassNotFoundException, which leaves through sneakyThrow.
                    Class<?> contextClass = Class.forName((String) out[0]);
                    // The getter-name length is the code point of the resource string's fourth
                    // character minus 83. Editing that string's text changes the decoded getter
                    // name.
                    int getterLength = ((Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                            .getResources().getString(R.string.jallelor__error_camera).substring(3, 4).codePointAt(0)
                            - 83;
                    // AndroidCharacter.getMirror returns its argument when the character has no
                    // mirror, and a digit has none. getMirror('0') is therefore 48, and the key is
                    // 86 - 48 = 38.
                    byte getterKey = (byte) (86 - AndroidCharacter.getMirror('0'));
                    char[] getterData = {};
                    Object[] getterOut = new Object[1];
                    decodeName(getterLength, getterKey, getterData, getterOut);
                    // invoke(null, null) calls the getter with no receiver and no arguments, so it
                    // must be static; its result is cast to Context.
                    baseContext = (Context) contextClass.getMethod((String) getterOut[0]).invoke(null, null);
                }
                if (baseContext != null) {
                    // The counter is taken from slotIndex and written to nextSlot. On the even
                    // path the activity context is replaced by its application context, which is
                    // what the registration call receives.
                    int contextCounter = slotIndex + 35;
                    nextSlot = contextCounter % 128;
                    if (contextCounter % 2 != 0) {
                        baseContext = baseContext.getApplicationContext();
                        int unused = 71 / 0;
                    } else {
                        baseContext = baseContext.getApplicationContext();
                    }
                }
                // Only a non-null context reaches the registration. Otherwise control falls
                // through to super.onCreate.
                if (baseContext != null) {
                    Throwable failure;
                    // A break out of register carries the Throwable in failure to the unwrapping
                    // code after the block. The normal path leaves setup directly after the
                    // invoke.
                    register: {
                        Object instance;
                        try {
                            // The instance getter is resolved once and cached under 1472531254.
                            // onResume, onPause and attachBaseContext read and fill the same slot,
                            // so the class lookup runs only in whichever method first finds the
                            // slot empty.
                            Object getter = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                            if (getter == null) {
                                // The modifier meta-state mask is cast to a byte before the
                                // subtraction, so only its low eight bits affect the char key.
                                char classKey = (char) (64332 - (byte) KeyEvent.getModifierMetaStateMask());
                                int classLength = MotionEvent.axisFromString("") + 3;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                // The sign of the elapsed CPU time (-1, 0 or 1) is subtracted from
                                // 1567 to give resolveClass's third argument.
                                getter = ((Class) CoreResultOuterClassCoreResult.resolveClass(classKey, classLength,
                                        1567 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                        .getMethod("", null);
                                CoreResultOuterClassCoreResult.methodCache.put(1472531254, getter);
                            }
                            // The static getter returns the object on which the eight-argument
                            // registration method is invoked below.
                            instance = ((Method) getter).invoke(null, null);
                        } catch (Throwable caught) {
                            failure = caught;
                            break register;
                        }
                        // Six string arguments are decoded in turn. Their lengths and keys come
                        // from the package name, the process id, ViewConfiguration values, the
                        // app_name resource, a packed list position and targetSdkVersion.
                        int firstLength = ((Context) Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                                .getPackageName().codePointAt(4) - 67;
                        char[] firstData = {};
                        Object[] firstOut = new Object[1];
                        decodeText(firstLength, firstData, firstOut);
                        String firstValue = (String) firstOut[0];
                        // A process id shifted right by 22 is 0 for any pid below 4194304, which
                        // gives a length of 64.
                        int secondLength = (android.os.Process.myPid() >> 22) + 64;
                        char[] secondData = {};
                        Object[] secondOut = new Object[1];
                        decodeText(secondLength, secondData, secondOut);
                        String secondValue = (String) secondOut[0];
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int thirdLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                + 63;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // getPackedPositionForGroup(0) packs group 0 with the group type, both
                        // zero, so its sign is 0 and the key is 105.
                        byte thirdKey = (byte) ((packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1) + 105);
                        char[] thirdData = {};
                        Object[] thirdOut = new Object[1];
                        decodeName(thirdLength, thirdKey, thirdData, thirdOut);
                        String thirdValue = (String) thirdOut[0];
                        // substring(0, 9).length() is 9 for an app_name of nine or more
                        // characters, giving a length of 69. A shorter app_name throws.
                        int fourthLength = ((Context) Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                                .getResources().getString(R.string.app_name).substring(0, 9).length() + 60;
                        char[] fourthData = {};
                        Object[] fourthOut = new Object[1];
                        decodeText(fourthLength, fourthData, fourthOut);
                        String fourthValue = (String) fourthOut[0];
                        int fifthLength = 5 - (ViewConfiguration.getTouchSlop() >> 8);
                        // This key and the sixth length both depend on targetSdkVersion, so
                        // changing the target SDK changes the decoded text. A target of 30, for
                        // example, gives key 58 and a sixth length of 32.
                        byte fifthKey = (byte) (((Context) Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                                .getApplicationInfo().targetSdkVersion + 28);
                        char[] fifthData = {};
                        Object[] fifthOut = new Object[1];
                        decodeName(fifthLength, fifthKey, fifthData, fifthOut);
                        String fifthValue = (String) fifthOut[0];
                        int sixthLength = ((Context) Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                                .getApplicationInfo().targetSdkVersion + 2;
                        char[] sixthData = {};
                        Object[] sixthOut = new Object[1];
                        decodeText(sixthLength, sixthData, sixthOut);
                        String sixthValue = (String) sixthOut[0];
                        try {
                            // The slots are filled last to first but match the reflected
                            // signature: context, four strings, a boolean true, then two strings.
                            Object[] args = new Object[8];
                            args[7] = sixthValue;
                            args[6] = fifthValue;
                            args[5] = true;
                            args[4] = fourthValue;
                            args[3] = thirdValue;
                            args[2] = secondValue;
                            args[1] = firstValue;
                            args[0] = baseContext;
                            // The registration method is cached under -806869417, and
                            // attachBaseContext uses the same slot.
                            Object registerMethod = CoreResultOuterClassCoreResult.methodCache.get(-806869417);
                            if (registerMethod == null) {
                                // getPackedPositionGroup(0L) extracts the group bits of 0, which
                                // are 0, so the char key is 16657.
                                registerMethod = ((Class) CoreResultOuterClassCoreResult.resolveClass((char) (16657
                                        - ExpandableListView.getPackedPositionGroup(0L)),
                                        2 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        Gravity.getAbsoluteGravity(0, 0) + 1564))
                                        .getMethod("", Context.class, String.class, String.class, String.class,
                                        String.class, boolean.class, String.class, String.class);
                                CoreResultOuterClassCoreResult.methodCache.put(-806869417, registerMethod);
                            }
                            ((Method) registerMethod).invoke(instance, args);
                            // A successful invoke leaves setup at once, so the Throwable handling
                            // below runs only after a failure.
                            break setup;
                        } catch (Throwable caught) {
                            failure = caught;
                        }
                    }
                    // Method.invoke wraps an exception thrown by its target in
                    // InvocationTargetException. The cause, when present, is rethrown so the
                    // original error surfaces; otherwise the throwable itself is rethrown.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // super.onCreate runs only after the check and any registration have finished without
            // throwing.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.hwpush_trans_activity);
            // 67108864 is 0x04000000, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, so the
            // window is laid out under a translucent status bar.
            getWindow().addFlags(67108864);
            // The activity and its launching intent are passed to t.a, and finish then closes the
            // activity right after setup.
            t.a(this, getIntent());
            finish();
        } catch (Throwable unchecked) {
            // sneakyThrow always throws. The throw keyword here only tells the compiler that this
            // path ends.
            throw sneakyThrow(unchecked);
        }
    }

    // ========== RESUME / PAUSE ==========

    @Override
    protected void onResume() {
        // When no context is attached, a fallback context is built as in onCreate. The resume call
        // is then made with the application context before super.onResume.
        try {
            int i = 2 % 2;
            // With slotIndex at its initial 1, entryCounter is 126 and nextSlot becomes 126.
            int entryCounter = slotIndex + 125;
            nextSlot = entryCounter % 128;
            int entryParity = entryCounter % 2;
            Context baseContext = getBaseContext();
            if (baseContext == null) {
                // substring(1, 2).length() is 1 for a resource string of at least two characters,
                // so the class-name length is 26.
                int length = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.jallelor__failure_sunglasses).substring(1, 2).length() + 25;
                // The key rises with targetSdkVersion. A target of 30 gives (byte) 89.
                byte key = (byte) (((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                        .getApplicationInfo().targetSdkVersion + 59);
                char[] data = {};
                Object[] out = new Object[1];
                decodeName(length, key, data, out);
                Class<?> contextClass = Class.forName((String) out[0]);
                // substring(4, 5).length() is 1 for a resource string of five or more characters,
                // giving a getter-name length of 18.
                int getterLength = ((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.readid_ensure_sharpness).substring(4, 5).length() + 17;
                byte getterKey = (byte) (38 - KeyEvent.keyCodeFromString(""));
                char[] getterData = {};
                Object[] getterOut = new Object[1];
                decodeName(getterLength, getterKey, getterData, getterOut);
                baseContext = (Context) contextClass.getMethod((String) getterOut[0]).invoke(null, null);
            }
            if (baseContext != null) {
                // Each counter step reads the value the step before it wrote. Reordering these
                // lines changes the later parities and so the branch chosen below.
                int contextCounter = nextSlot + 111;
                slotIndex = contextCounter % 128;
                int contextParity = contextCounter % 2;
                baseContext = baseContext.getApplicationContext();
                int exitCounter = slotIndex + 37;
                nextSlot = exitCounter % 128;
                int exitParity = exitCounter % 2;
            }
            resume: {
                if (baseContext != null) {
                    // branchParity picks between two lookups of the same two cached methods. They
                    // differ only in how resolveClass's arguments are computed when a cache slot
                    // is empty.
                    int branchCounter = slotIndex + 5;
                    nextSlot = branchCounter % 128;
                    int branchParity = branchCounter % 2;
                    try {
                        if (branchParity == 0) {
                            Object getter = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                            if (getter == null) {
                                // Color.alpha(0) is 0 >>> 24, which is 0, so the char key is
                                // 64333.
                                char classKey = (char) (Color.alpha(0) + 64333);
                                int classLength = 2 - TextUtils.getOffsetAfter("", 0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                getter = ((Class) CoreResultOuterClassCoreResult.resolveClass(classKey, classLength,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1565))
                                        .getMethod("", null);
                                CoreResultOuterClassCoreResult.methodCache.put(1472531254, getter);
                            }
                            Object instance = ((Method) getter).invoke(null, null);
                            Object[] args = {baseContext};
                            // The resume method takes a single Context. It is cached under
                            // 1311140983, which both branches read and fill.
                            Object resumeMethod = CoreResultOuterClassCoreResult.methodCache.get(1311140983);
                            if (resumeMethod == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // Once the device has been up for any time, uptime is positive and
                                // its sign is 1. That gives 16657, the same char key the other
                                // branch computes.
                                resumeMethod = ((Class) CoreResultOuterClassCoreResult.resolveClass((char) (16658
                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        TextUtils.getOffsetBefore("", 0) + 1564)).getMethod("", Context.class);
                                CoreResultOuterClassCoreResult.methodCache.put(1311140983, resumeMethod);
                            }
                            ((Method) resumeMethod).invoke(instance, args);
                            // After a successful call, leaving resume goes straight to
                            // super.onResume.
                            break resume;
                        }
                        Object getter = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                        if (getter == null) {
                            char classKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 64334);
                            int classLength = 2 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            getter = ((Class) CoreResultOuterClassCoreResult.resolveClass(classKey, classLength,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1565))
                                    .getMethod("", null);
                            CoreResultOuterClassCoreResult.methodCache.put(1472531254, getter);
                        }
                        Object instance = ((Method) getter).invoke(null, null);
                        Object[] args = {baseContext};
                        Object resumeMethod = CoreResultOuterClassCoreResult.methodCache.get(1311140983);
                        if (resumeMethod == null) {
                            // PointF.length(0, 0) is 0, so the subtraction leaves 16657, and
                            // Color.blue(0) is 0, making the second argument 2.
                            float length = PointF.length(0.0F, 0.0F);
                            resumeMethod = ((Class) CoreResultOuterClassCoreResult.resolveClass((char) (16657
                                    - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), Color.blue(0) + 2,
                                    1564 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getMethod("", Context.class);
                            CoreResultOuterClassCoreResult.methodCache.put(1311140983, resumeMethod);
                        }
                        ((Method) resumeMethod).invoke(instance, args);
                    } catch (Throwable caught) {
                        // As in the other lifecycle methods, the target's own exception is
                        // rethrown in place of the InvocationTargetException wrapper.
                        Throwable cause = caught.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw caught;
                    }
                    throw null;
                }
            }
            // super.onResume runs after the resume call, or directly when no context could be
            // found.
            super.onResume();
        } catch (Throwable unchecked) {
            throw sneakyThrow(unchecked);
        }
    }

    @Override
    protected void onPause() {
        // onPause follows the same steps as onResume. It finds a context, switches to the
        // application context, calls the pause method on the shared instance and then calls
        // super.onPause.
        try {
            int i = 2 % 2;
            Context baseContext = getBaseContext();
            if (baseContext == null) {
                // Only the fallback path advances the counters before the lookup. nextSlot 0 gives
                // lookupCounter 101 and slotIndex 101.
                int lookupCounter = nextSlot + 101;
                slotIndex = lookupCounter % 128;
                int lookupParity = lookupCounter % 2;
                int length = TextUtils.indexOf("", "", 0) + 26;
                // The key is the code point of the resource string's first character plus 15, so
                // changing that character changes the decoded class name.
                byte key = (byte) (((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.readid_verification_reason_not_supported).substring(0, 1).codePointAt(0)
                        + 15);
                char[] data = {};
                Object[] out = new Object[1];
                decodeName(length, key, data, out);
                Class<?> contextClass = Class.forName((String) out[0]);
                // substring(0, 2).length() is 2 for a resource string of two or more characters,
                // giving a getter-name length of 18.
                int getterLength = ((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.readid_stored_hash).substring(0, 2).length() + 16;
                // The key is the code point of the resource string's eighth character minus 78, so
                // that string needs at least eight characters.
                byte getterKey = (byte) (((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.readid_document_information).substring(7, 8).codePointAt(0) - 78);
                char[] getterData = {};
                Object[] getterOut = new Object[1];
                decodeName(getterLength, getterKey, getterData, getterOut);
                baseContext = (Context) contextClass.getMethod((String) getterOut[0]).invoke(null, null);
            }
            if (baseContext != null) {
                baseContext = baseContext.getApplicationContext();
                int contextCounter = nextSlot + 37;
                slotIndex = contextCounter % 128;
                int contextParity = contextCounter % 2;
            }
            if (baseContext != null) {
                try {
                    Object getter = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                    if (getter == null) {
                        getter = ((Class) CoreResultOuterClassCoreResult.resolveClass((char) (64332
                                - TextUtils.lastIndexOf("", '0', 0, 0)),
                                2 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (android.os.Process.myPid() >> 22) + 1566)).getMethod("", null);
                        CoreResultOuterClassCoreResult.methodCache.put(1472531254, getter);
                    }
                    Object instance = ((Method) getter).invoke(null, null);
                    Object[] args = {baseContext};
                    // The pause method takes a single Context and is cached under 2075350618, a
                    // slot no other method here uses.
                    Object pauseMethod = CoreResultOuterClassCoreResult.methodCache.get(2075350618);
                    if (pauseMethod == null) {
                        // getMirror('0') is 48, so the char key is 16705 - 48 = 16657, the value
                        // the resume and registration lookups also reach.
                        pauseMethod = ((Class) CoreResultOuterClassCoreResult.resolveClass((char) (16705
                                - AndroidCharacter.getMirror('0')),
                                2 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                1564 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getMethod("", Context.class);
                        CoreResultOuterClassCoreResult.methodCache.put(2075350618, pauseMethod);
                    }
                    ((Method) pauseMethod).invoke(instance, args);
                } catch (Throwable caught) {
                    Throwable cause = caught.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw caught;
                }
                // This counter update runs only when a context was found and the pause call
                // returned normally.
                int exitCounter = nextSlot + 37;
                slotIndex = exitCounter % 128;
                int exitParity = exitCounter % 2;
            }
            // super.onPause runs last. A failing pause call therefore leaves it uncalled, and the
            // throwable escapes through sneakyThrow.
            super.onPause();
        } catch (Throwable unchecked) {
            throw sneakyThrow(unchecked);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        try {
            int i = 2 % 2;
            // The super call comes first, so the base context is in place even when the check or
            // registration below throws.
            super.attachBaseContext(context);
            int classNameLength = TextUtils.indexOf("", "", 0, 0) + 18;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // getPackedPositionForGroup(0) is 0, so the sign is 0 and the key is 39, the same key
            // onCreate derives from a resource string's length.
            byte classNameKey = (byte) (39 - (packedPositionForGroup < 0L ? -1
                    : packedPositionForGroup == 0L ? 0 : 1));
            char[] classNameData = {};
            Object[] decodedClass = new Object[1];
            decodeName(classNameLength, classNameKey, classNameData, decodedClass);
            Class<?> checkClass = Class.forName((String) decodedClass[0]);
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            // The same packed value gives a method-name length of 5, matching onCreate, so both
            // methods run the same check.
            int methodNameLength = 5 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
            char[] methodNameData = {};
            Object[] decodedMethod = new Object[1];
            decodeText(methodNameLength, methodNameData, decodedMethod);
            int check = ((Integer) checkClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null)).intValue()
                    % 100000;
            // A check value from 99000 to 99999 skips the registration below.
            if (check < 99000 || check > 99999) {
                Context applicationContext;
                // A null context skips getApplicationContext and leaves applicationContext null.
                // The registration is then skipped and the method returns normally.
                if (context != null) {
                    // nextSlot 0 gives contextCounter 111, which is odd, and slotIndex becomes
                    // 111.
                    int contextCounter = nextSlot + 111;
                    slotIndex = contextCounter % 128;
                    if (contextCounter % 2 == 0) {
                        context.getApplicationContext();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    applicationContext = context.getApplicationContext();
                } else {
                    applicationContext = context;
                }
                if (applicationContext != null) {
                    // The counter is advanced again before the registration, reading nextSlot and
                    // writing slotIndex.
                    int registerCounter = nextSlot + 125;
                    slotIndex = registerCounter % 128;
                    int registerParity = registerCounter % 2;
                    Throwable failure;
                    register: {
                        Object instance;
                        try {
                            // This is the getter slot shared with onCreate, onResume and onPause,
                            // so a getter cached there earlier is reused here.
                            Object getter = CoreResultOuterClassCoreResult.methodCache.get(1472531254);
                            if (getter == null) {
                                // Drawable.resolveOpacity returns its first argument when both
                                // arguments are equal, so the char key is 64333.
                                getter = ((Class) CoreResultOuterClassCoreResult.resolveClass((char) (Drawable
                                        .resolveOpacity(0, 0) + 64333), (ViewConfiguration.getTouchSlop() >> 8) + 2,
                                        1566 - TextUtils.getTrimmedLength(""))).getMethod("", null);
                                CoreResultOuterClassCoreResult.methodCache.put(1472531254, getter);
                            }
                            instance = ((Method) getter).invoke(null, null);
                        } catch (Throwable caught) {
                            failure = caught;
                            break register;
                        }
                        int firstLength = 47 - TextUtils.lastIndexOf("", '0');
                        char[] firstData = {};
                        Object[] firstOut = new Object[1];
                        decodeText(firstLength, firstData, firstOut);
                        String firstValue = (String) firstOut[0];
                        // getPackedPositionForChild sets the top type bit, which makes the packed
                        // value negative. The sign is -1, so the second length is 64, matching
                        // onCreate's second length.
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int secondLength = 63 - (packedPositionForChild < 0L ? -1
                                : packedPositionForChild == 0L ? 0 : 1);
                        char[] secondData = {};
                        Object[] secondOut = new Object[1];
                        decodeText(secondLength, secondData, secondOut);
                        String secondValue = (String) secondOut[0];
                        int thirdLength = 63 - TextUtils.indexOf("", '0', 0);
                        // Gravity.getAbsoluteGravity(0, 0) returns 0 for gravity 0, so the key is
                        // 105, matching onCreate's third key.
                        byte thirdKey = (byte) (105 - Gravity.getAbsoluteGravity(0, 0));
                        char[] thirdData = {};
                        Object[] thirdOut = new Object[1];
                        decodeName(thirdLength, thirdKey, thirdData, thirdOut);
                        String thirdValue = (String) thirdOut[0];
                        // The tap timeout shifted right by 16 is 0 for any timeout below 65536 ms.
                        // That gives 69, onCreate's fourth length when app_name has nine or more
                        // characters.
                        int fourthLength = (ViewConfiguration.getTapTimeout() >> 16) + 69;
                        char[] fourthData = {};
                        Object[] fourthOut = new Object[1];
                        decodeText(fourthLength, fourthData, fourthOut);
                        String fourthValue = (String) fourthOut[0];
                        int fifthLength = android.os.Process.getGidForName("") + 6;
                        // The edge slop shifted right by 16 is 0 for any slop below 65536, so the
                        // key is 62.
                        byte fifthKey = (byte) (62 - (ViewConfiguration.getEdgeSlop() >> 16));
                        char[] fifthData = {};
                        Object[] fifthOut = new Object[1];
                        decodeName(fifthLength, fifthKey, fifthData, fifthOut);
                        String fifthValue = (String) fifthOut[0];
                        // KeyEvent.normalizeMetaState(0) is 0, so the sixth length is 36.
                        int sixthLength = KeyEvent.normalizeMetaState(0) + 36;
                        char[] sixthData = {};
                        Object[] sixthOut = new Object[1];
                        decodeText(sixthLength, sixthData, sixthOut);
                        String sixthValue = (String) sixthOut[0];
                        try {
                            Object[] args = new Object[8];
                            args[7] = sixthValue;
                            args[6] = fifthValue;
                            args[5] = true;
                            args[4] = fourthValue;
                            args[3] = thirdValue;
                            args[2] = secondValue;
                            args[1] = firstValue;
                            args[0] = applicationContext;
                            Object registerMethod = CoreResultOuterClassCoreResult.methodCache.get(-806869417);
                            if (registerMethod == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                // Thread CPU time is never below -1, so the comparison yields 1
                                // and the char key is 16657. Color.rgb(0, 0, 0) is 0xFF000000,
                                // that is -16777216, so the third argument is -16777216 + 16778780
                                // = 1564.
                                registerMethod = ((Class) CoreResultOuterClassCoreResult.resolveClass((char) (
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 16656), Color.red(0) + 2, Color.rgb(0, 0, 0) + 16778780))
                                        .getMethod("", Context.class, String.class, String.class, String.class,
                                        String.class, boolean.class, String.class, String.class);
                                CoreResultOuterClassCoreResult.methodCache.put(-806869417, registerMethod);
                            }
                            ((Method) registerMethod).invoke(instance, args);
                            // A successful registration returns at once. Reaching the code below
                            // means the getter, the lookup or the invoke failed.
                            return;
                        } catch (Throwable caught) {
                            failure = caught;
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
        } catch (Throwable unchecked) {
            throw sneakyThrow(unchecked);
        }
    }

    // ========== INTERNAL DECODERS ==========

    private static void decodeText(int length, char[] input, Object[] output) {
        // input is read two characters at a time, so its length must be even. With an odd length
        // the last pair reads one past the end and throws ArrayIndexOutOfBoundsException.
        try {
            int i = 2 % 2;
            // The cursor carries the read position so that the reflected advance call can move it.
            // No other line in the loop changes cursor.position.
            CoreProgressUpdateOuterClassCoreProgressUpdateif cursor = new CoreProgressUpdateOuterClassCoreProgressUpdateif();
            char[] result = new char[input.length];
            cursor.position = 0;
            char[] pair = new char[2];
            while (cursor.position < input.length) {
                int outerCounter = stateA + 19;
                stateB = outerCounter % 128;
                int outerParity = outerCounter % 2;
                pair[0] = input[cursor.position];
                pair[1] = input[cursor.position + 1];
                // sum restarts at 58224 for each pair and drops by 40503 per round. After 16
                // rounds it has reached 58224 - 16 * 40503 = -589824.
                int sum = 58224;
                int round = 0;
                // Each pair goes through 16 rounds of a two-half block cipher.
                while (true) {
                    Throwable failure;
                    step: {
                        if (round < 16) {
                            int innerCounter = stateB + 105;
                            stateA = innerCounter % 128;
                            int innerParity = innerCounter % 2;
                            char second = pair[1];
                            char first = pair[0];
                            // Because + binds tighter than ^, this is (first + sum) XOR ((first <<
                            // 4) + key). Narrowing through int to char keeps the low 16 bits of
                            // the long XOR, so the key is xorKeyB ^ 0x4a24.
                            int mixed = first + sum ^ (first << 4) + (char) (int) (xorKeyB ^ 0x14a2610a39fd4a24L);
                            int shifted = first >>> 5;
                            char keyG = xorKeyG;
                            char secondValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyG;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) second;
                                // The round method takes four ints and returns a Character. It is
                                // cached under -639304065, and both halves of every round use that
                                // slot.
                                Object roundMethod = CoreResultOuterClassCoreResult.methodCache.get(-639304065);
                                if (roundMethod == null) {
                                    Class roundClass = (Class) CoreResultOuterClassCoreResult.resolveClass(
                                            (char) TextUtils.indexOf("", "", 0, 0),
                                            44 - KeyEvent.normalizeMetaState(0),
                                            (android.os.Process.myTid() >> 22) + 947);
                                    // start is -1 and next is 0, so decodeMethodName receives (-1,
                                    // 0, 0) and returns after writing its first byte.
                                    byte start = (byte) -1;
                                    byte next = (byte) (start + 1);
                                    Object[] name = new Object[1];
                                    decodeMethodName(start, next, (byte) next, name);
                                    roundMethod = roundClass.getMethod((String) name[0], int.class, int.class,
                                            int.class, int.class);
                                    CoreResultOuterClassCoreResult.methodCache.put(-639304065, roundMethod);
                                }
                                secondValue = (Character) ((Method) roundMethod).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break step;
                            }
                            // The second half is updated first, and its new value feeds the mixing
                            // of the first half, so the two updates cannot be swapped.
                            pair[1] = secondValue;
                            char current = pair[0];
                            int mixedSecond = secondValue + sum
                                    ^ (secondValue << 4) + (char) (int) (xorKeyC ^ 0x14a2610a39fd4a24L);
                            int shiftedSecond = secondValue >>> 5;
                            char keyA = xorKeyA;
                            char firstValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyA;
                                args[2] = shiftedSecond;
                                args[1] = mixedSecond;
                                args[0] = (int) current;
                                Object roundMethod = CoreResultOuterClassCoreResult.methodCache.get(-639304065);
                                if (roundMethod == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class roundClass = (Class) CoreResultOuterClassCoreResult.resolveClass(
                                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                            44 - Drawable.resolveOpacity(0, 0),
                                            947 - (ViewConfiguration.getTouchSlop() >> 8));
                                    byte start = (byte) -1;
                                    byte next = (byte) (start + 1);
                                    Object[] name = new Object[1];
                                    decodeMethodName(start, next, (byte) next, name);
                                    roundMethod = roundClass.getMethod((String) name[0], int.class, int.class,
                                            int.class, int.class);
                                    CoreResultOuterClassCoreResult.methodCache.put(-639304065, roundMethod);
                                }
                                firstValue = (Character) ((Method) roundMethod).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break step;
                            }
                            pair[0] = firstValue;
                            // Each round lowers sum once, after both halves. After the first round
                            // sum is 58224 - 40503 = 17721.
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After the sixteenth round the pair is stored at the same two positions
                        // it was read from.
                        result[cursor.position] = pair[0];
                        result[cursor.position + 1] = pair[1];
                        try {
                            // The advance method receives the cursor twice and is cached under
                            // -1602194491. The outer while only moves on if this call changes
                            // cursor.position.
                            Object[] args = {cursor, cursor};
                            Object advanceMethod = CoreResultOuterClassCoreResult.methodCache.get(-1602194491);
                            if (advanceMethod == null) {
                                char classKey = (char) (Color.green(0) + 28901);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class advanceClass = (Class) CoreResultOuterClassCoreResult.resolveClass(classKey,
                                        3 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        TextUtils.indexOf("", "", 0) + 1519);
                                byte start = (byte) -1;
                                // next is 1, so the third argument, next - 1, is 0, as in the
                                // other calls to decodeMethodName.
                                byte next = (byte) -start;
                                Object[] name = new Object[1];
                                decodeMethodName(start, next, (byte) (next - 1), name);
                                advanceMethod = advanceClass.getMethod((String) name[0], Object.class, Object.class);
                                CoreResultOuterClassCoreResult.methodCache.put(-1602194491, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, args);
                            // The break leaves the round loop, and the outer loop goes on to the
                            // next pair.
                            break;
                        } catch (Throwable caught) {
                            failure = caught;
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Only the first length characters are kept. A length greater than input.length throws
            // IndexOutOfBoundsException.
            output[0] = new String(result, 0, length);
        } catch (Throwable unchecked) {
            throw sneakyThrow(unchecked);
        }
    }

    /**
     * Builds a string byte by byte. value starts at arrayLength + 71, and each later byte
     * subtracts the next table entry; start * 3 sets how many bytes follow the first. Every call
     * in this class passes start 0, so the result is one byte long and the table is never read.
     */
    private static void decodeMethodName(byte length, byte arrayLength, byte start, Object[] output) {
        byte[] table = encodedTable;
        int last = start * 3;
        int index = length + 4;
        int value = arrayLength + 71;
        byte[] result = new byte[last + 1];
        int position;
        if (table == null) {
            position = 0;
            value = index + -last;
        } else {
            position = 0;
        }
        while (true) {
            // index is increased before each write, so the first table byte read would be at
            // length + 5.
            index++;
            result[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                // new String(byte[], 0) is the high-byte constructor. Each byte b becomes the char
                // (0 << 8) | (b & 0xff), so bytes map to chars 0 to 255.
                output[0] = new String(result, 0);
                return;
            }
            // The next value is the current one minus the table byte. A value of 100 and a byte of
            // 3 would write 97 next.
            byte step = table[index];
            position = nextPosition;
            value += -step;
        }
    }

    /**
     * Rebuilds a string of length characters from cipherInput. The table is mapped char by char, a
     * grid width comes from xorKeyE, and characters are substituted in pairs through the grid. An
     * odd trailing character is shifted by input, and every result char is finally XORed with
     * 0x359a.
     */
    private static void decodeName(int length, byte input, char[] cipherInput, Object[] output) {
        try {
            int i = 2 % 2;
            // The cursor holds the position, the current pair, and the rows and columns. It is
            // passed by reference to the reflected helpers and read back after they return.
            ClientVideoOuterClassClientVideofor cursor = new ClientVideoOuterClassClientVideofor();
            char[] table = cipherTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int tableCounter = stateA + 87;
                    stateB = tableCounter % 128;
                    int tableParity = tableCounter % 2;
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char entry = table[index];
                        char decodedEntry;
                        try {
                            Object[] args = {(int) entry};
                            // The char-mapping method is cached under -1357709610, and the width
                            // lookup below reads and fills the same slot.
                            Object charMethod = CoreResultOuterClassCoreResult.methodCache.get(-1357709610);
                            if (charMethod == null) {
                                char classKey = (char) (android.os.Process.myTid() >> 22);
                                int classLength = Color.green(0) + 33;
                                float minVolume = AudioTrack.getMinVolume();
                                charMethod = ((Class) CoreResultOuterClassCoreResult.resolveClass(classKey, classLength,
                                        166 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class);
                                CoreResultOuterClassCoreResult.methodCache.put(-1357709610, charMethod);
                            }
                            decodedEntry = (Character) ((Method) charMethod).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                        decodedTable[index] = decodedEntry;
                    }
                    // Only the local reference is replaced. cipherTable itself is left unchanged,
                    // so the mapping runs again on every call.
                    table = decodedTable;
                }
                char keyChar = xorKeyE;
                char width;
                try {
                    Object[] args = {(int) keyChar};
                    Object charMethod = CoreResultOuterClassCoreResult.methodCache.get(-1357709610);
                    if (charMethod == null) {
                        char classKey = (char) Color.alpha(0);
                        int classLength = Color.argb(0, 0, 0, 0) + 33;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        charMethod = ((Class) CoreResultOuterClassCoreResult.resolveClass(classKey, classLength,
                                167 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                                .getMethod("", int.class);
                        CoreResultOuterClassCoreResult.methodCache.put(-1357709610, charMethod);
                    }
                    // width is the grid's column count, used in every row * width + column index
                    // below.
                    width = (Character) ((Method) charMethod).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break decode;
                }
                char[] result = new char[length];
                int end;
                // With an odd length the last character has no partner. It is decoded alone by
                // subtracting input, and the pair loop stops at length - 1; for length 7, end is 6
                // and the pairs cover indices 0 to 5.
                if (length % 2 != 0) {
                    int oddCounter = stateB + 67;
                    stateA = oddCounter % 128;
                    int oddParity = oddCounter % 2;
                    end = length - 1;
                    result[end] = (char) (cipherInput[end] - input);
                } else {
                    end = length;
                }
                // Character pairs are substituted through a grid of the decoded table.
                if (end > 1) {
                    cursor.position = 0;
                    while (cursor.position < end) {
                        int pairCounter = stateB + 113;
                        stateA = pairCounter % 128;
                        int pairParity = pairCounter % 2;
                        cursor.firstChar = cipherInput[cursor.position];
                        cursor.secondChar = cipherInput[cursor.position + 1];
                        // Equal characters skip the grid, and each is shifted down by input.
                        if (cursor.firstChar == cursor.secondChar) {
                            result[cursor.position] = (char) (cursor.firstChar - input);
                            result[cursor.position + 1] = (char) (cursor.secondChar - input);
                        } else {
                            int checkValue;
                            try {
                                // The cursor is passed by reference, so the branches below read
                                // whatever row and column fields it holds after this call.
                                Object[] args = new Object[13];
                                args[12] = cursor;
                                args[11] = (int) width;
                                args[10] = cursor;
                                args[9] = cursor;
                                args[8] = (int) width;
                                args[7] = cursor;
                                args[6] = cursor;
                                args[5] = (int) width;
                                args[4] = cursor;
                                args[3] = cursor;
                                args[2] = (int) width;
                                args[1] = cursor;
                                args[0] = cursor;
                                Object locateMethod = CoreResultOuterClassCoreResult.methodCache.get(-1654106986);
                                if (locateMethod == null) {
                                    char classKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 42715);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class locateClass = (Class) CoreResultOuterClassCoreResult.resolveClass(classKey,
                                            18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                            1146 - TextUtils.getOffsetAfter("", 0));
                                    byte start = (byte) -1;
                                    Object[] name = new Object[1];
                                    // start & 0x27 with start -1 gives 0x27, which is 39, so
                                    // decodeMethodName receives (-1, 39, 0).
                                    decodeMethodName(start, (byte) (start & 0x27), (byte) 0, name);
                                    locateMethod = locateClass.getMethod((String) name[0], Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class);
                                    CoreResultOuterClassCoreResult.methodCache.put(-1654106986, locateMethod);
                                }
                                checkValue = (Integer) ((Method) locateMethod).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                            // When the returned value equals the second column, the first index
                            // comes from a further reflected call and the second is read straight
                            // from the cursor.
                            if (checkValue == cursor.secondColumn) {
                                int columnCounter = stateB + 87;
                                stateA = columnCounter % 128;
                                int columnParity = columnCounter % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = cursor;
                                    args[9] = (int) width;
                                    args[8] = cursor;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = cursor;
                                    args[4] = cursor;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    Object indexMethod = CoreResultOuterClassCoreResult.methodCache.get(990973594);
                                    if (indexMethod == null) {
                                        indexMethod = ((Class) CoreResultOuterClassCoreResult.resolveClass(
                                                (char) (android.os.Process.myTid() >> 22),
                                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9,
                                                51 - (ViewConfiguration.getTapTimeout() >> 16)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        CoreResultOuterClassCoreResult.methodCache.put(990973594, indexMethod);
                                    }
                                    firstIndex = (Integer) ((Method) indexMethod).invoke(null, args);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break decode;
                                }
                                // The second index uses the grid position directly. For width 5,
                                // row 2 and column 3 give 2 * 5 + 3 = 13.
                                int secondIndex = cursor.secondRow * width + cursor.secondColumn;
                                result[cursor.position] = table[firstIndex];
                                result[cursor.position + 1] = table[secondIndex];
                            } else if (cursor.firstRow == cursor.secondRow) {
                                // Both columns move one step left with wraparound. Adding width -
                                // 1 instead of subtracting 1 keeps the value non-negative: with
                                // width 5, column 0 becomes (0 + 4) % 5 = 4 and column 3 becomes
                                // 2.
                                cursor.firstColumn = (cursor.firstColumn + width - 1) % width;
                                cursor.secondColumn = (cursor.secondColumn + width - 1) % width;
                                int firstIndex = cursor.firstRow * width + cursor.firstColumn;
                                int secondIndex = cursor.secondRow * width + cursor.secondColumn;
                                result[cursor.position] = table[firstIndex];
                                result[cursor.position + 1] = table[secondIndex];
                            } else {
                                // Different rows swap columns, so each character takes the cell in
                                // its own row but the other character's column. Cells (1, 0) and
                                // (3, 4) become (1, 4) and (3, 0).
                                int firstIndex = cursor.firstRow * width + cursor.secondColumn;
                                int secondIndex = cursor.secondRow * width + cursor.firstColumn;
                                result[cursor.position] = table[firstIndex];
                                result[cursor.position + 1] = table[secondIndex];
                            }
                        }
                        cursor.position += 2;
                    }
                }
                // The XOR covers all length characters after substitution, including the odd
                // trailing one and the doubled pairs.
                for (int index = 0; index < length; index++) {
                    result[index] ^= 0x359a;
                }
                output[0] = new String(result);
                return;
            }
            // Any failure from the reflected helpers is unwrapped to its cause, as in the
            // lifecycle methods, before being rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable unchecked) {
            throw sneakyThrow(unchecked);
        }
    }

    @Override
    public void onStart() {
        int i = 2 % 2;
        // The counter is read from nextSlot and written to slotIndex before super.onStart, and its
        // parity is tested afterwards.
        int entryCounter = nextSlot + 87;
        slotIndex = entryCounter % 128;
        int entryParity = entryCounter % 2;
        super.onStart();
        if (entryParity == 0) {
            throw null;
        }
        // The exit update reads nextSlot again, so with nextSlot 0 slotIndex ends at 15.
        int exitCounter = nextSlot + 15;
        slotIndex = exitCounter % 128;
        int exitParity = exitCounter % 2;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so the cast to T is unchecked and does nothing at run time;
        // the original throwable, checked or not, is thrown as it is. The declared return type
        // lets callers write throw sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
