package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Map;
import java.util.Set;

public final class FlutterHmsProfileExternalSyntheticLambda3 implements Encoder {
    private static final byte[] methodNameData = {};
    private static final int methodNameKey;
    private static int decodeCounter;
    private static int decodeParity;
    private static final byte[] fieldNameData;
    private static final int fieldNameKey;
    private static int counterA;
    private static int counterB;
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        methodNameKey = 1;
        decodeCounter = 0;
        decodeParity = 1;
        fieldNameData = new byte[]{};
        fieldNameKey = 139;
        counterA = 0;
        counterB = 1;
        encodedChars = new char[]{};
        decodeKey = 7689464888220212469L;
    }

    // Decodes a string from the encoded character table through reflectively resolved helpers.
    private static void decodeString(int length, char key, int offset, Object[] out) {
        try {
            int zero = 2 % 2;
            IndexHolder holder = new IndexHolder();
            long[] values = new long[length];
            holder.index = 0;
            while (holder.index < length) {
                int position = holder.index;
                char encoded = FlutterHmsProfileExternalSyntheticLambda3.encodedChars[offset + position];
                Throwable failure;
                step: {
                    long mapped;
                    try {
                        Object[] args = {(int) encoded};
                        Object member = ClientLuxOuterClass.getCachedMember(1335343469);
                        if (member == null) {
                            int lookupLength = 13 - View.MeasureSpec.getSize(0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char lookupKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            int lookupOffset = TextUtils.getCapsMode("", 0, 0) + 532;
                            int nameKey = methodNameKey;
                            byte nameSeed = (byte) nameKey;
                            member = ClientLuxOuterClass.resolveMember(lookupLength, lookupKey, lookupOffset, -563771602,
                                    false, decodeMethodName(nameSeed, (byte) (nameSeed - 1), (byte) -nameKey),
                                    new Class[]{int.class});
                        }
                        mapped = (Long) ((java.lang.reflect.Method) member).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    long positionValue = position;
                    long seed = FlutterHmsProfileExternalSyntheticLambda3.decodeKey;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = positionValue;
                        args[0] = mapped;
                        Object member = ClientLuxOuterClass.getCachedMember(1124394127);
                        if (member == null) {
                            int lookupLength = 11 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            char lookupKey = (char) ExpandableListView.getPackedPositionType(0L);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int lookupOffset = 1286
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            int nameKey = methodNameKey;
                            byte nameSeed = (byte) (nameKey - 1);
                            member = ClientLuxOuterClass.resolveMember(lookupLength, lookupKey, lookupOffset, -755574068,
                                    false, decodeMethodName(nameSeed, (byte) nameSeed, (byte) -nameKey),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        mixed = (Long) ((java.lang.reflect.Method) member).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    values[position] = mixed;
                    try {
                        Object[] args = {holder, holder};
                        Object member = ClientLuxOuterClass.getCachedMember(978827663);
                        if (member == null) {
                            member = ClientLuxOuterClass.resolveMember(
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4,
                                    (char) (-16714639 - Color.rgb(0, 0, 0)),
                                    android.os.Process.getGidForName("") + 1038, -1415215156, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((java.lang.reflect.Method) member).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    int counter = decodeCounter + 119;
                    decodeParity = counter % 128;
                    if (counter % 2 == 0) {
                        int unused = 4 % 5;
                    }
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            char[] chars = new char[length];
            holder.index = 0;
            int counter = decodeCounter + 73;
            decodeParity = counter % 128;
            int parity = counter % 2;
            while (holder.index < length) {
                chars[holder.index] = (char) (int) values[holder.index];
                try {
                    Object[] args = {holder, holder};
                    Object member = ClientLuxOuterClass.getCachedMember(978827663);
                    if (member == null) {
                        member = ClientLuxOuterClass.resolveMember(4 - TextUtils.indexOf("", "", 0, 0),
                                (char) ((ViewConfiguration.getTouchSlop() >> 8) + 62577),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 1037, -1415215156, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((java.lang.reflect.Method) member).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void accept(Object entry, Object output) {
        try {
            int zero = 2 % 2;
            int counter = counterB + 25;
            counterA = counter % 128;
            int parity = counter % 2;
            FlutterHmsProfileExternalSyntheticLambda7.encodeEntry((Map.Entry) entry, (CodedOutput) output);
            if (parity != 0) {
                throw null;
            }
            int next = counterA + 23;
            counterB = next % 128;
            int nextParity = next % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Returns {null, {flags}, {adjusted flags}, {hash}} for the given context and options.
    public static Object[] resolveFlags(Context context, int flags, int options, int salt) {
        try {
            int zero = 2 % 2;
            int contextFlags;
            if (context != null) {
                int notFlags;
                Object info;
                try {
                    int classNameLength = -26 - ~AndroidCharacter.getMirror('0');
                    char classNameKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int classNameOffset = ViewConfiguration.getWindowTouchSlop() >> 8;
                    Object[] className = new Object[1];
                    decodeString(classNameLength, classNameKey, classNameOffset, className);
                    Class<?> contextClass = Class.forName((String) className[0]);
                    int lenBase = -TextUtils.indexOf("", "", 0);
                    int lenNoise = com.jallelor.sdk.core.default_.catch_.do_.c();
                    int lenNotBase = ~lenBase;
                    int lenNotNoise = ~(lenNoise & 0x12 | lenNoise ^ 0x12);
                    int lenSum = lenBase * -109 + 1998 - ~((lenNotBase ^ lenNotNoise | lenNotBase & lenNotNoise) * -220)
                            - 1;
                    int lenNotBaseMask = ~(lenBase ^ 0x12 | lenBase & 0x12);
                    int lenProduct = (lenNotBaseMask ^ lenNotNoise | lenNotNoise & lenNotBaseMask) * 220;
                    int lenPartial = (lenSum & lenProduct) + (lenProduct | lenSum);
                    int lenNotInverse = ~(lenNotBase ^ 0x12 | lenNotBase & 0x12);
                    int lenLowBits = ~(lenBase | 0xffffffed);
                    int lenTerm = (lenLowBits & lenNotInverse | lenNotInverse ^ lenLowBits) * 110;
                    int methodNameLength = ((lenPartial | lenTerm) << 1) - (lenTerm ^ lenPartial);
                    int keyBase = -(byte) KeyEvent.getModifierMetaStateMask();
                    int keyNotBase = ~keyBase;
                    int keySum = keyBase * 471 - 471 + (keyNotBase | keyBase) * -470;
                    int keyBaseCopy = ~keyNotBase;
                    int keyNotFlags = ~flags;
                    int keyUnion = keyBaseCopy ^ keyNotFlags | keyBaseCopy & keyNotFlags;
                    notFlags = ~flags;
                    int keyMixed = notFlags ^ keyBase | notFlags & keyBase;
                    int keyZero = ~(keyMixed | ~keyMixed);
                    int keyTerm = (keyUnion ^ keyZero | keyUnion & keyZero) * -470;
                    int keyNotUnion = ~(keyBase ^ flags | keyBase & flags);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int offBase = -(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    int offScaled = offBase * 306;
                    int offSum = ((offScaled | 0x262) << 1) - (offScaled ^ 0x262);
                    int offSumHigh = ((offSum | 0x1b7e) << 1) - (offSum ^ 0x1b7e);
                    int offNotLow = ~(offBase | 0x17);
                    int offNotFlags = ~(offBase | flags);
                    int offTerm = (offNotLow ^ offNotFlags | offNotLow & offNotFlags) * 305;
                    int offPartial = (offSumHigh & offTerm) + (offSumHigh | offTerm);
                    int offNotFlagsCopy = ~flags;
                    int offCorrection = (~(offBase & offNotFlagsCopy | offNotFlagsCopy ^ offBase) | 0xffffffe8) * 305;
                    Object[] methodName = new Object[1];
                    decodeString(methodNameLength,
                            (char) (((keySum | keyTerm) << 1) - (keyTerm ^ keySum)
                                    + (keyZero & keyNotUnion | keyNotUnion ^ keyZero) * 470),
                            (offPartial ^ offCorrection) + ((offCorrection & offPartial) << 1), methodName);
                    info = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int infoLenBase = -(-(ViewConfiguration.getDoubleTapTimeout() >> 16));
                int keyCodeFromString = KeyEvent.keyCodeFromString("");
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int infoOffBase = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                Object[] infoClassName = new Object[1];
                decodeString((infoLenBase ^ 0x22) + ((infoLenBase & 0x22) << 1),
                        (char) ((keyCodeFromString ^ 0xdd46) + ((keyCodeFromString & 0xdd46) << 1)),
                        ((infoOffBase | 0x28) << 1) - (infoOffBase ^ 0x28), infoClassName);
                Class<?> infoClass = Class.forName((String) infoClassName[0]);
                int fieldNameLength = 4 - ~(ViewConfiguration.getScrollBarSize() >> 8);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int fieldBase = -(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                int fieldNoise = com.jallelor.sdk.core.default_.catch_.do_.c();
                int fieldSum = fieldBase * -109 + 111;
                int fieldNotBase = ~fieldBase;
                int fieldNotNoise = ~(fieldNoise & 1 | fieldNoise ^ 1);
                int fieldProduct = (fieldNotBase ^ fieldNotNoise | fieldNotBase & fieldNotNoise) * -220;
                int fieldPartial = (fieldSum ^ fieldProduct) + ((fieldSum & fieldProduct) << 1);
                int fieldTerm = -(-((fieldNotNoise | ~(fieldBase | 1)) * 220));
                int fieldNotInverse = ~(fieldNotBase ^ 1 | fieldNotBase & 1);
                int fieldLowBits = ~(fieldBase & ~1 | 0xfffffffe ^ fieldBase);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int fieldNameOffset = 73 - ~-(-(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                Object[] fieldName = new Object[1];
                decodeString(fieldNameLength,
                        (char) (((fieldPartial | fieldTerm) << 1) - (fieldPartial ^ fieldTerm)
                                + (fieldLowBits & fieldNotInverse | fieldNotInverse ^ fieldLowBits) * 110),
                        fieldNameOffset, fieldName);
                int flagBit = infoClass.getField((String) fieldName[0]).getInt(info) & 2;
                int negFlagBit = -flagBit;
                int hasBit = (flagBit & negFlagBit | flagBit ^ negFlagBit) >> 31;
                int keptFlags = ~hasBit & flags;
                int toggledFlags = hasBit & (flags & ~1 | notFlags & 1);
                contextFlags = toggledFlags & keptFlags | keptFlags ^ toggledFlags;
            } else {
                contextFlags = flags;
            }
            Set set;
            try {
                Object setGetter = ClientLuxOuterClass.getCachedMember(-439577237);
                if (setGetter == null) {
                    float minVolume = AudioTrack.getMinVolume();
                    int lookupLength = 4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    char lookupKey = (char) (52893 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    int lookupOffset = 1015 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    byte nameStart = (byte) 0;
                    byte nameCount = (byte) (nameStart + 1);
                    Object[] name = new Object[1];
                    decodeFieldName(nameStart, nameCount, (byte) (nameCount - 1), name);
                    setGetter = ClientLuxOuterClass.resolveMember(lookupLength, lookupKey, lookupOffset, 1950264104, false,
                            (String) name[0], new Class[0]);
                }
                set = (Set) ((java.lang.reflect.Method) setGetter).invoke(null, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            Object constantField = ClientLuxOuterClass.getCachedMember(-1526337200);
            if (constantField == null) {
                int lookupLength = Color.argb(0, 0, 0, 0) + 4;
                char lookupKey = (char) (KeyEvent.getDeadChar(0, 0) + 52893);
                float maxVolume = AudioTrack.getMaxVolume();
                int lookupOffset = 1016 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                byte nameStart = (byte) 0;
                byte nameCount = (byte) (nameStart + 1);
                Object[] name = new Object[1];
                decodeFieldName(nameStart, nameCount, (byte) (nameCount - 1), name);
                constantField = ClientLuxOuterClass.resolveMember(lookupLength, lookupKey, lookupOffset, 888655635, false,
                        (String) name[0], null);
            }
            Object currentValue = ((java.lang.reflect.Field) constantField).get(null);
            int counterSnapshot = FlutterHmsProfileExternalSyntheticLambda3.counterB;
            int advanced = ((counterSnapshot | 0x5f) << 1) - (counterSnapshot ^ 0x5f);
            FlutterHmsProfileExternalSyntheticLambda3.counterA = advanced % 128;
            int advancedParity = advanced % 2;
            int adjustedFlags;
            done: {
                compute: {
                    if (!set.contains(currentValue)) {
                        int checkSnapshot = FlutterHmsProfileExternalSyntheticLambda3.counterA;
                        int checkCounter = (checkSnapshot ^ 0x73) + ((checkSnapshot & 0x73) << 1);
                        FlutterHmsProfileExternalSyntheticLambda3.counterB = checkCounter % 128;
                        if (checkCounter % 2 == 0) {
                            Object fallbackField = ClientLuxOuterClass.getCachedMember(-1523566637);
                            if (fallbackField == null) {
                                int lookupLength = 4 - (ViewConfiguration.getEdgeSlop() >> 16);
                                char lookupKey = (char) (View.MeasureSpec.getMode(0) + 52893);
                                int lookupOffset = TextUtils.getCapsMode("", 0, 0) + 1015;
                                byte nameCount = (byte) fieldNameData.length;
                                Object[] name = new Object[1];
                                decodeFieldName((byte) 0, nameCount, (byte) (nameCount - 4), name);
                                fallbackField = ClientLuxOuterClass.resolveMember(lookupLength, lookupKey, lookupOffset,
                                        885131664, false, (String) name[0], null);
                            }
                            set.contains(((java.lang.reflect.Field) fallbackField).get(null));
                            ((Object) null).hashCode();
                            throw null;
                        }
                        Object fallbackField = ClientLuxOuterClass.getCachedMember(-1523566637);
                        if (fallbackField == null) {
                            int lookupLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 4;
                            char lookupKey = (char) (52893 - Color.green(0));
                            int lookupOffset = 1015 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            byte nameCount = (byte) fieldNameData.length;
                            Object[] name = new Object[1];
                            decodeFieldName((byte) 0, nameCount, (byte) (nameCount - 4), name);
                            fallbackField = ClientLuxOuterClass.resolveMember(lookupLength, lookupKey, lookupOffset,
                                    885131664, false, (String) name[0], null);
                        }
                        if (!set.contains(((java.lang.reflect.Field) fallbackField).get(null))) {
                            break compute;
                        }
                    }
                    if (Build.VERSION.SDK_INT == 30) {
                        int sdkCounter = FlutterHmsProfileExternalSyntheticLambda3.counterA + 57;
                        FlutterHmsProfileExternalSyntheticLambda3.counterB = sdkCounter % 128;
                        int sdkParity = sdkCounter % 2;
                        adjustedFlags = flags;
                        break done;
                    }
                }
                int marker;
                chosen: {
                    mismatch: {
                        failed: {
                            int sdkNameLength;
                            char sdkNameKey;
                            int frictionSign;
                            int sdkNoise;
                            Exception error;
                            newerSdk: {
                                int lengthSign;
                                int lengthNoise;
                                try {
                                    if (Build.VERSION.SDK_INT > 33) {
                                        int negVelocity = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                        sdkNameLength = ((negVelocity | 0x1c) << 1) - (negVelocity ^ 0x1c);
                                        sdkNameKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        frictionSign = -(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                        sdkNoise = com.jallelor.sdk.core.default_.catch_.do_.c();
                                        break newerSdk;
                                    }
                                    float length = PointF.length(0.0F, 0.0F);
                                    lengthSign = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                                    lengthNoise = com.jallelor.sdk.core.default_.catch_.do_.c();
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                                int lengthBase = lengthSign * 765 - 1527;
                                int notLengthNoise = ~lengthNoise;
                                int lengthNotMix = ~(notLengthNoise ^ lengthSign | notLengthNoise & lengthSign);
                                int lengthCounter = FlutterHmsProfileExternalSyntheticLambda3.counterB + 89;
                                FlutterHmsProfileExternalSyntheticLambda3.counterA = lengthCounter % 128;
                                int lengthParity = lengthCounter % 2;
                                int valueNameLength;
                                int defaultSize;
                                try {
                                    int lengthScaled = -(-(764 * (lengthNotMix & 1 | 1 ^ lengthNotMix)));
                                    int notLengthSign = ~lengthSign;
                                    int lengthNotSignOne = ~(notLengthSign & 1 | notLengthSign ^ 1);
                                    int lengthNotNoiseOne = ~(notLengthNoise ^ 1 | notLengthNoise & 1);
                                    int lengthSum = (lengthBase ^ lengthScaled) + ((lengthBase & lengthScaled) << 1)
                                            + (lengthNotNoiseOne & lengthNotSignOne | lengthNotSignOne ^ lengthNotNoiseOne)
                                                    * -1528;
                                    int lengthLowMask = ~(0xfffffffe | lengthSign);
                                    int lengthUnion = lengthNotSignOne & lengthLowMask | lengthNotSignOne ^ lengthLowMask;
                                    int lengthNotBoth = ~(lengthSign & notLengthNoise | notLengthNoise ^ lengthSign);
                                    int lengthTerm = -(-((lengthNotBoth & lengthUnion | lengthUnion ^ lengthNotBoth) * 764));
                                    valueNameLength = (lengthSum & lengthTerm) + (lengthTerm | lengthSum);
                                    defaultSize = View.getDefaultSize(0, 0);
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                                int sizeScaled = defaultSize * 85;
                                int sizeSum = ((sizeScaled | 0x4ff312) << 1) - (sizeScaled ^ 0x4ff312);
                                int notSize = ~defaultSize;
                                int notSizeMask = ~(~0xf0ca & notSize | notSize ^ 0xffff0f35);
                                int notFlagsA = ~flags;
                                int notSizeFlags = ~(notSize & notFlagsA | notSize ^ notFlagsA);
                                int notFlagsB = ~flags;
                                int sizeUnion = notSizeFlags & notSizeMask | notSizeMask ^ notSizeFlags
                                        | ~(notFlagsB & ~0xf0ca | 0xffff0f35 ^ notFlagsB);
                                int sizeMask = defaultSize | 0xf0ca;
                                int snapshotA = FlutterHmsProfileExternalSyntheticLambda3.counterA;
                                int keyCounter = (snapshotA ^ 0x3f) + ((snapshotA & 0x3f) << 1);
                                int keyCounterMod = keyCounter % 128;
                                FlutterHmsProfileExternalSyntheticLambda3.counterB = keyCounterMod;
                                int keyPartial;
                                int notFlagsMask;
                                if (keyCounter % 2 == 0) {
                                    try {
                                        int notSizeMaskFlags = ~(sizeMask ^ flags | sizeMask & flags);
                                        int keyDivided = -84 % (sizeUnion ^ notSizeMaskFlags | sizeUnion & notSizeMaskFlags);
                                        int flagsLowMask = ~(0xffff0f35 ^ flags | ~0xf0ca & flags);
                                        keyPartial = sizeSum - keyDivided << (-84 << (defaultSize & flagsLowMask
                                                | defaultSize ^ flagsLowMask | ~(notFlagsA ^ 0xf0ca | notFlagsA & 0xf0ca)));
                                        notFlagsMask = notFlagsA | 0xf0ca;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                } else {
                                    int notSizeMaskFlags = ~(sizeMask ^ flags | sizeMask & flags);
                                    int keySum = sizeSum - ~((sizeUnion ^ notSizeMaskFlags | sizeUnion & notSizeMaskFlags)
                                            * -84) - 1;
                                    int flagsLowMask = ~(0xffff0f35 ^ flags | ~0xf0ca & flags);
                                    int keyProduct = (defaultSize & flagsLowMask | defaultSize ^ flagsLowMask
                                            | ~(notFlagsA | 0xf0ca)) * -84;
                                    keyPartial = ((keySum | keyProduct) << 1) - (keyProduct ^ keySum);
                                    notFlagsMask = notFlagsA ^ 0xf0ca | 0xf0ca & notFlagsA;
                                }
                                keyCounterMod += 35;
                                FlutterHmsProfileExternalSyntheticLambda3.counterA = keyCounterMod % 128;
                                int keyParity = keyCounterMod % 2;
                                String expectedValue;
                                int volumeSign;
                                int propertyNoise;
                                try {
                                    int notFlagsMaskInv = ~notFlagsMask;
                                    int notSizeMaskInv = ~sizeMask;
                                    int keyTerm = 84 * (notFlagsMaskInv & notSizeMaskInv | notFlagsMaskInv ^ notSizeMaskInv);
                                    int offsetBase = -(-KeyEvent.keyCodeFromString(""));
                                    Object[] expectedOut = new Object[1];
                                    decodeString(valueNameLength,
                                            (char) ((keyPartial ^ keyTerm) + ((keyPartial & keyTerm) << 1)),
                                            ((offsetBase | 0x6c) << 1) - (offsetBase ^ 0x6c), expectedOut);
                                    expectedValue = (String) expectedOut[0];
                                    float minVolume = AudioTrack.getMinVolume();
                                    volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                                    propertyNoise = com.jallelor.sdk.core.default_.catch_.do_.c();
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                                int snapshotB = FlutterHmsProfileExternalSyntheticLambda3.counterA;
                                int propertyCounter = ((snapshotB | 0x77) << 1) - (snapshotB ^ 0x77);
                                FlutterHmsProfileExternalSyntheticLambda3.counterB = propertyCounter % 128;
                                int propertyParity = propertyCounter % 2;
                                try {
                                    int volumeScaled = -419 * volumeSign;
                                    int propertySum = (volumeScaled & 0x1561) + (volumeScaled | 0x1561)
                                            + ~(0xd ^ propertyNoise | 0xd & propertyNoise) * 420;
                                    int notVolumeSign = ~volumeSign;
                                    int volumeProduct = (0xd | notVolumeSign) * -420;
                                    int propertyPartial = ((propertySum | volumeProduct) << 1) - (propertySum ^ volumeProduct);
                                    int notVolumeMask = ~(notVolumeSign & ~0xd | notVolumeSign ^ 0xfffffff2);
                                    int notPropertyNoise = ~propertyNoise;
                                    int noiseMask = ~(notPropertyNoise & 0xd | notPropertyNoise ^ 0xd);
                                    int propertyTerm = (notVolumeMask & noiseMask | notVolumeMask ^ noiseMask) * 420;
                                    char propertyKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    int propertyOffset = Color.argb(0, 0, 0, 0) + 109;
                                    Object[] propertyOut = new Object[1];
                                    decodeString(((propertyPartial | propertyTerm) << 1) - (propertyTerm ^ propertyPartial),
                                            propertyKey, propertyOffset, propertyOut);
                                    String propertyName = (String) propertyOut[0];
                                    Object actualValue;
                                    try {
                                        Object[] propertyArgs = {propertyName};
                                        Object propertyGetter = ClientLuxOuterClass.getCachedMember(289508073);
                                        if (propertyGetter == null) {
                                            int getterLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10;
                                            char getterKey = (char) (52838 - (KeyEvent.getMaxKeyCode() >> 16));
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            int getterOffset = (globalActionKeyTimeout < 0L ? -1
                                                    : globalActionKeyTimeout == 0L ? 0 : 1) + 1115;
                                            byte getterNameStart = (byte) 0;
                                            byte getterNameCount = (byte) getterNameStart;
                                            Object[] getterName = new Object[1];
                                            decodeFieldName(getterNameStart, getterNameCount, (byte) getterNameCount,
                                                    getterName);
                                            propertyGetter = ClientLuxOuterClass.resolveMember(getterLength, getterKey,
                                                    getterOffset, -2135706454, false, (String) getterName[0],
                                                    new Class[]{String.class});
                                        }
                                        actualValue = ((java.lang.reflect.Method) propertyGetter).invoke(null, propertyArgs);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    if (!expectedValue.equals(actualValue)) {
                                        break mismatch;
                                    }
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                                int matchCounter = FlutterHmsProfileExternalSyntheticLambda3.counterB + 25;
                                FlutterHmsProfileExternalSyntheticLambda3.counterA = matchCounter % 128;
                                int matchParity = matchCounter % 2;
                                marker = 1;
                                break chosen;
                            }
                            int newerCounter = FlutterHmsProfileExternalSyntheticLambda3.counterA + 33;
                            int newerCounterMod = newerCounter % 128;
                            FlutterHmsProfileExternalSyntheticLambda3.counterB = newerCounterMod;
                            int newerProduct;
                            if (newerCounter % 2 == 0) {
                                try {
                                    newerProduct = -244 / frictionSign * 165;
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                            } else {
                                int frictionScaled = frictionSign * -244;
                                newerProduct = ((frictionScaled & 0x4dd6) << 1) + (frictionScaled ^ 0x4dd6);
                            }
                            int noiseLow = ~(0xffffffae | ~sdkNoise);
                            int frictionLow = ~(0xffffffae | frictionSign);
                            int lowUnion = noiseLow & frictionLow | noiseLow ^ frictionLow;
                            newerCounterMod += 59;
                            FlutterHmsProfileExternalSyntheticLambda3.counterA = newerCounterMod % 128;
                            int newerParity = newerCounterMod % 2;
                            String lookupKeyName;
                            try {
                                int offsetSum;
                                if (newerParity != 0) {
                                    offsetSum = (newerProduct >>> (-245 >>> lowUnion))
                                            / (~(0xffffffae ^ sdkNoise | ~0x51 & sdkNoise) * -245);
                                } else {
                                    int unionScaled = lowUnion * -245;
                                    offsetSum = (newerProduct ^ unionScaled) + ((newerProduct & unionScaled) << 1)
                                            - ~(~(0xffffffae ^ sdkNoise | ~0x51 & sdkNoise) * -245) - 1;
                                }
                                int offsetTerm = 245 * (frictionSign | ~(sdkNoise & ~0x51 | 0xffffffae ^ sdkNoise));
                                int keyOffset = ((offsetSum | offsetTerm) << 1) - (offsetTerm ^ offsetSum);
                                Object[] keyOut = new Object[1];
                                decodeString(sdkNameLength, sdkNameKey, keyOffset, keyOut);
                                lookupKeyName = (String) keyOut[0];
                            } catch (Exception caught) {
                                error = caught;
                                break failed;
                            }
                            int lookupCounter = FlutterHmsProfileExternalSyntheticLambda3.counterA + 1;
                            FlutterHmsProfileExternalSyntheticLambda3.counterB = lookupCounter % 128;
                            int lookupParity = lookupCounter % 2;
                            long numericValue;
                            try {
                                Object[] lookupArgs = {lookupKeyName};
                                Object lookupMethod = ClientLuxOuterClass.getCachedMember(400092872);
                                if (lookupMethod == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int methodLength = 11 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                    char methodKey = (char) KeyEvent.normalizeMetaState(0);
                                    int methodOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 500;
                                    byte methodNameStart = (byte) 0;
                                    byte methodNameCount = (byte) (methodNameStart + 2);
                                    Object[] methodNameOut = new Object[1];
                                    decodeFieldName(methodNameStart, methodNameCount, (byte) (methodNameCount - 2),
                                            methodNameOut);
                                    lookupMethod = ClientLuxOuterClass.resolveMember(methodLength, methodKey, methodOffset,
                                            -2044014453, false, (String) methodNameOut[0], new Class[]{String.class});
                                }
                                numericValue = (Long) ((java.lang.reflect.Method) lookupMethod).invoke(null, lookupArgs);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                            }
                            long mixed;
                            int mixedHigh;
                            int myPid;
                            try {
                                long constant = -1794247730;
                                long maxMemory = (int) Runtime.getRuntime().maxMemory();
                                long allBits = -1;
                                long notMaxMemory = maxMemory ^ allBits;
                                long notValue = numericValue ^ allBits;
                                mixed = 758 * constant + -756 * numericValue + -757 * (constant | notMaxMemory)
                                        + 1514 * ((notValue | constant | maxMemory) ^ allBits)
                                        + 757 * ((constant ^ allBits | notValue) ^ allBits | (notValue | notMaxMemory) ^ allBits
                                                | (numericValue | constant | maxMemory) ^ allBits)
                                        + 2129231826;
                                mixedHigh = (int) (mixed >> 32);
                                myPid = android.os.Process.myPid();
                            } catch (Exception caught) {
                                error = caught;
                                break failed;
                            }
                            int pidMask = ~myPid | 0x1f59d15c;
                            int stateSnapshot = FlutterHmsProfileExternalSyntheticLambda3.counterB;
                            int finalCounter = (stateSnapshot ^ 0x59) + ((stateSnapshot & 0x59) << 1);
                            FlutterHmsProfileExternalSyntheticLambda3.counterA = finalCounter % 128;
                            int finalParity = finalCounter % 2;
                            int notFlagsLocal = ~flags;
                            marker = mixedHigh & 805455013 + pidMask * 495 + (~pidMask | 0x1650804c) * 495
                                    | (int) mixed & (~(0x325a0b69 | notFlagsLocal) | 0xcca5b496) * -241 + 954831858
                                            + (~(notFlagsLocal | 0xfeffbfff) | 0x100a0129) * 241;
                            break chosen;
                        }
                    }
                    marker = 0;
                }
                int negMarker = -marker;
                int markerSign = (marker & negMarker | marker ^ negMarker) >> 31;
                int unmarked = ~markerSign & flags;
                int markedFlags = markerSign & (flags ^ 0xa);
                int optionBit = options & 0x20;
                int negOptionBit = -optionBit;
                int optionSign = (optionBit & negOptionBit | optionBit ^ negOptionBit) >> 31;
                int merged = (markedFlags & unmarked | unmarked ^ markedFlags) & ~optionSign;
                int optionFlags = optionSign & flags;
                adjustedFlags = merged & optionFlags | merged ^ optionFlags;
            }
            int invertedFlags = ~flags;
            int diff = ~contextFlags & flags | contextFlags & invertedFlags;
            int negDiff = -diff;
            int diffSign = (diff & negDiff | diff ^ negDiff) >> 31;
            int keptResult = adjustedFlags & ~diffSign;
            int keptContext = contextFlags & diffSign;
            int finalFlags = keptResult & keptContext | keptResult ^ keptContext;
            Object[] output = new Object[4];
            int[] flagsHolder = (int[]) (output[1] = new int[1]);
            int[] finalHolder = (int[]) (output[2] = new int[1]);
            output[3] = new int[1];
            int snapshot = FlutterHmsProfileExternalSyntheticLambda3.counterA;
            int outCounter = snapshot + 75;
            FlutterHmsProfileExternalSyntheticLambda3.counterB = outCounter % 128;
            int signBit;
            if (outCounter % 2 == 0) {
                int branchDiff = flags ^ finalFlags;
                int branchNeg = -branchDiff;
                signBit = (branchDiff & branchNeg | branchDiff ^ branchNeg) / 23 & 0x77;
            } else {
                int branchDiff = ~finalFlags & flags | finalFlags & invertedFlags;
                int branchNeg = -branchDiff;
                signBit = (branchDiff & branchNeg | branchDiff ^ branchNeg) >> 31 & 0x10;
            }
            int secondCounter = ((snapshot | 0x4b) << 1) - (snapshot ^ 0x4b);
            FlutterHmsProfileExternalSyntheticLambda3.counterB = secondCounter % 128;
            if (secondCounter % 2 == 0) {
                ((int[]) output[0])[1] = flags;
                ((int[]) output[5])[0] = finalFlags;
            } else {
                flagsHolder[0] = flags;
                finalHolder[0] = finalFlags;
            }
            output[0] = null;
            int hashBase = -813124894 + ~(0xfeeefff9 | invertedFlags) * 433
                    + (~(0xe311cb16 | flags) | 0xfeacdbd9) * -433
                    + (~(0xfeacdbd9 | flags) | 0xe200cb10) * 433;
            int hashNoise = com.jallelor.sdk.core.default_.catch_.do_.c();
            int hashScaled = signBit * 860;
            int hashProduct = -(-(hashBase * -858));
            int hashSum = ((hashScaled | hashProduct) << 1) - (hashScaled ^ hashProduct);
            int hashTerm = -(-((signBit ^ hashNoise | signBit & hashNoise) * -859));
            int hashPartial = (hashSum & hashTerm) + (hashTerm | hashSum);
            int notHashNoise = ~hashNoise;
            int hashNotMix = ~(notHashNoise ^ signBit | notHashNoise & signBit);
            int notSignBit = ~signBit;
            int hashSnapshot = FlutterHmsProfileExternalSyntheticLambda3.counterA;
            int hashCounter = hashSnapshot + 83;
            FlutterHmsProfileExternalSyntheticLambda3.counterB = hashCounter % 128;
            int notHashBase;
            int hashMixed;
            int hashNotBoth;
            if (hashCounter % 2 == 0) {
                notHashBase = ~hashBase;
                int branchNot = ~(hashNoise | (notSignBit & notHashBase | notSignBit ^ notHashBase));
                int branchSum = -(-(branchNot & hashNotMix | hashNotMix ^ branchNot));
                hashMixed = hashPartial >> (branchSum ^ 0x35b) + ((branchSum & 0x35b) << 1);
                hashNotBoth = ~(notHashNoise | notHashBase);
            } else {
                int branchInverse = ~hashBase;
                int branchUnion = notSignBit & branchInverse | notSignBit ^ branchInverse;
                int branchNot = ~(hashNoise & branchUnion | branchUnion ^ hashNoise);
                int branchTerm = (branchNot & hashNotMix | hashNotMix ^ branchNot) * 859;
                hashMixed = ((hashPartial | branchTerm) << 1) - (branchTerm ^ hashPartial);
                hashNotBoth = ~(notHashNoise & branchInverse | branchInverse ^ notHashNoise);
                notHashBase = ~hashBase;
            }
            int hashNotSign = ~(notHashBase & signBit | notHashBase ^ signBit);
            int hashValue = hashMixed + 859 * (hashNotBoth & hashNotSign | hashNotBoth ^ hashNotSign);
            int seeded = (salt ^ hashValue) + ((salt & hashValue) << 1);
            int leftShifted = seeded << 13;
            int firstMix = leftShifted & ~seeded | ~leftShifted & seeded;
            int rightShifted = firstMix >>> 17;
            int secondMix = ~firstMix & rightShifted | ~rightShifted & firstMix;
            int leftShiftedAgain = secondMix << 5;
            int thirdMix = ~secondMix & leftShiftedAgain | ~leftShiftedAgain & secondMix;
            ((int[]) output[3])[0] = thirdMix;
            hashSnapshot += 7;
            FlutterHmsProfileExternalSyntheticLambda3.counterB = hashSnapshot % 128;
            if (hashSnapshot % 2 == 0) {
                int crash = 67 / 0;
            }
            return output;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodeMethodName(byte start, byte halfLength, int position) {
        int length = halfLength * 2 + 1;
        byte[] data = methodNameData;
        int value = 119 - start;
        int index = position + 4;
        byte[] bytes = new byte[length];
        int written;
        if (data == null) {
            value += index;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            index++;
            bytes[written] = (byte) value;
            if (++written == length) {
                return new String(bytes, 0);
            }
            value += data[index];
        }
    }

    private static void decodeFieldName(short start, byte base, byte halfLength, Object[] out) {
        int value = base + 97;
        int lastIndex = halfLength * 2;
        byte[] data = fieldNameData;
        int index = 4 - start * 4;
        byte[] bytes = new byte[lastIndex + 1];
        int written;
        if (data == null) {
            value = -value + lastIndex;
            index++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            bytes[written] = (byte) value;
            int next = written + 1;
            if (written == lastIndex) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = -data[index] + value;
            index++;
            written = next;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
