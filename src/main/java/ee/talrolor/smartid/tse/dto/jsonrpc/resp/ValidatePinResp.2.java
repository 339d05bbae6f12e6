package ee.talrolor.smartid.tse.dto.jsonrpc.resp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import ee.talrolor.smartid.tse.dto.PinValidationError;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import unnamed.CoreResultOuterClassCoreResult;

public class ValidatePinResp extends BaseResp {
    private static final byte[] AUX_NAME_DATA = {};
    private static final byte[] NAME_DATA;
    private static int branchCounter;
    private static int stepCounter;
    private static int auxCounter;
    private static boolean auxFlag;
    private static boolean extraFlag;
    private final ArrayList<PinValidationError> errors;

    /**
     * Runs the protected environment checks. Each result array holds the nonce in its first slot; its second
     * slot differs from the nonce when a check has failed.
     */
    public static Object[] probeDeviceState(Context context, int seedNonce, int unusedFlag, int callIndex) {
        try {
            int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            Integer integer = 16;
            Integer integer1 = 0;
            int red = Color.red(0);
            int i3 = -(ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] os = new Object[1];
            decodeChars((char) (scrollBarFadeDuration >> 16), (red & 0x22) + (red | 0x22), ((i3 | 0x49) << 1) - (i3 ^ 0x49), os);
            String s = (String) os[0];
            char c = (char) View.MeasureSpec.getMode(0);
            int i4 = ViewConfiguration.getKeyRepeatDelay() >> 16;
            int i5 = ViewConfiguration.getTouchSlop() >> 8;
            Object[] os1 = new Object[1];
            decodeChars(c, (i4 ^ 7) + ((i4 & 7) << 1), ((i5 | 0x6b) << 1) - (i5 ^ 0x6b), os1);
            String s1 = (String) os1[0];
            int i6 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
            char c1 = (char) ((i6 ^ 0x1a99) + ((i6 & 0x1a99) << 1));
            int i7 = -(ViewConfiguration.getLongPressTimeout() >> 16);
            int i8 = (i7 & 0x10) + (i7 | 0x10);
            int i9 = ViewConfiguration.getWindowTouchSlop() >> 8;
            int i10 = i9 * 659 - 87381;
            int i11 = ~i9;
            int i12 = 0xffffff7a | i9;
            int i13 = ~i12 | ~(i11 & 0x85 | i11 ^ 0x85);
            int i14 = ~(i9 | seedNonce);
            int i15 = (i13 ^ i14 | i13 & i14) * -658;
            int i16 = (i10 & i15) + (i15 | i10);
            int i17 = ~i12 * 658;
            int i18 = ~(~0x85 & i9 | 0xffffff7a ^ i9);
            int i19 = ~(i9 & seedNonce | i9 ^ seedNonce);
            Object[] os2 = new Object[1];
            decodeChars(c1, i8, ((i16 | i17) << 1) - (i17 ^ i16) + (i18 & i19 | i18 ^ i19) * 658, os2);
            String s2 = (String) os2[0];
            Integer integer2 = 36769387;
            Throwable e;
            l1: {
                if (context == null) {
                    int i20 = View.MeasureSpec.getMode(0) + 127;
                    byte[] bs = {};
                    Object[] os3 = new Object[1];
                    decodeBytes(i20, bs, null, null, os3);
                    String s3 = (String) os3[0];
                    long longValue;
                    try {
                        Object[] os4 = {s3};
                        Object o = CoreResultOuterClassCoreResult.reflectionCache.get(560399278);
                        if (o == null) {
                            Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (ViewConfiguration.getScrollDefaultDelay()
                                    >> 16), (ViewConfiguration.getEdgeSlop() >> 16) + 2,
                                    TextUtils.lastIndexOf("", '0') + 1524);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            Object[] os5 = new Object[1];
                            decodeMemberName(b, b1, (byte) (b1 - 1), os5);
                            o = c2.getMethod((String) os5[0], String.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(560399278, o);
                        }
                        longValue = (Long) ((Method) o).invoke(null, os4);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    long l = longValue;
                    long l1 = -438317039;
                    Integer integer3 = integer2;
                    Integer integer4 = integer1;
                    long l2 = -1;
                    long l3 = l ^ l2;
                    long l4 = seedNonce;
                    long l5 = l1 | l4;
                    long l6 = -1335 * l1 + -667 * l + -668 * (l3 | l5 ^ l2) + 1336 * (l1 | (l3 | l4) ^ l2)
                            + 668 * (l5 | l3) + -863353319;
                    int i21 = ~seedNonce;
                    int i22 = ~(0xf567bcf9 | seedNonce);
                    int i23 = ~(0xebb6faae | seedNonce);
                    Integer integer5;
                    Object[] os4;
                    if (((int) (l6 >> 32) & 406962368 + (~(0x1ab84306 | i21) | 0x604298b1 | i22) * -502
                            + (~(0x7afadbb7 | i21) | i22) * 502 | (int) l6 & 1971776444
                            + (~(0x7479657d | i21) | 0x81009000 | i23) * -713 + i23 * 1426 + ~(0xe130f02c | i21) * 713)
                            != 0) {
                        Object[] os5 = new Object[5];
                        int[] is = (int[]) (os5[0] = new int[1]);
                        int[] is1 = (int[]) (os5[1] = new int[1]);
                        os5[4] = new int[1];
                        ((int[]) is)[0] = seedNonce;
                        ((int[]) is1)[0] = seedNonce & ~0x32 | i21 & 0x32;
                        os5[2] = null;
                        os5[3] = null;
                        os4 = os5;
                        int i24 = ~(0x3b24bf98 | seedNonce);
                        int i25 = -2052534275 + (0xd7c95648 | i24) * -220 + (i24 | 0xc4c94040) * 220 + 835029042;
                        int intValue;
                        try {
                            Object[] os6 = new Object[3];
                            os6[2] = i25;
                            os6[1] = integer;
                            os6[0] = callIndex;
                            Object[] os7 = os6;
                            Object o = CoreResultOuterClassCoreResult.reflectionCache.get(integer3);
                            if (o != null) {
                                integer5 = integer;
                            } else {
                                float maxVolume = AudioTrack.getMaxVolume();
                                float minVolume = AudioTrack.getMinVolume();
                                Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) ((maxVolume > 0.0F ? 1
                                        : maxVolume == 0.0F ? 0 : -1) + 60227),
                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2,
                                        ImageFormat.getBitsPerPixel(0) + 1498);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                integer5 = integer;
                                Object[] os8 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os8);
                                o = c2.getMethod((String) os8[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer3, o);
                            }
                            intValue = (Integer) ((Method) o).invoke(null, os7);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        ((int[]) os4[4])[0] = intValue;
                    } else {
                        integer5 = integer;
                        Object[] os5 = new Object[5];
                        int[] is = (int[]) (os5[0] = new int[1]);
                        int[] is1 = (int[]) (os5[1] = new int[1]);
                        os5[4] = new int[1];
                        ((int[]) is)[0] = seedNonce;
                        ((int[]) is1)[0] = seedNonce;
                        os5[2] = null;
                        os5[3] = null;
                        os4 = os5;
                        int i24 = -1018961200 + (~(seedNonce | 0x2bc05222) | 0xc024a8d0) * 305
                                + (~(0x2bc05222 | i21) | 0xc864e8d2) * 305;
                        int intValue;
                        try {
                            Object[] os6 = new Object[3];
                            os6[2] = i24;
                            os6[1] = integer4;
                            os6[0] = callIndex;
                            Object[] os7 = os6;
                            Object o = CoreResultOuterClassCoreResult.reflectionCache.get(integer3);
                            if (o == null) {
                                Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (TextUtils.getTrimmedLength("")
                                        + 60228), 1 - TextUtils.lastIndexOf("", '0', 0),
                                        1497 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os8 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os8);
                                o = c2.getMethod((String) os8[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer3, o);
                            }
                            intValue = (Integer) ((Method) o).invoke(null, os7);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        ((int[]) os4[4])[0] = intValue;
                    }
                    if (((int[]) os4[1])[0] != seedNonce) {
                        return os4;
                    }
                    int i24 = KeyEvent.getMaxKeyCode() >> 16;
                    byte[] bs1 = {};
                    Object[] os5 = new Object[1];
                    decodeBytes((i24 & 0x7f) + (i24 | 0x7f), bs1, null, null, os5);
                    String s4 = (String) os5[0];
                    long longValue1;
                    try {
                        Object[] os6 = {s4};
                        Object o = CoreResultOuterClassCoreResult.reflectionCache.get(560399278);
                        if (o == null) {
                            Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) TextUtils.indexOf("", "", 0, 0),
                                    View.combineMeasuredStates(0, 0) + 2,
                                    1523 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            Object[] os7 = new Object[1];
                            decodeMemberName(b, b1, (byte) (b1 - 1), os7);
                            o = c2.getMethod((String) os7[0], String.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(560399278, o);
                        }
                        longValue1 = (Long) ((Method) o).invoke(null, os6);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    long l7 = longValue1;
                    long l8 = -790908908;
                    long l9 = -949;
                    long l10 = l4 ^ l2;
                    long l11 = l9 * l8 + l9 * l7 + 1900 * ((l7 ^ l2 | l10) ^ l2 | (l8 ^ l2 | l4) ^ l2)
                            + -950 * ((l10 | l8) ^ l2 | (l7 | l4) ^ l2) + 950 * ((l10 | l7) ^ l2 | (l8 | l4) ^ l2)
                            + -510761450;
                    int i25 = ~(0xe34791f8 | seedNonce);
                    int i26 = (int) (l11 >> 32) & -334238508 + (~(0xc70e185c | i21) | i25) * 1150
                            + (~(0x1cb86e07 | i21) | i25) * -575 + (~(0xc70e185c | seedNonce) | ~(0x38f1e7a3 | i21)) * 575;
                    int i27 = (int) l11 & -1929933607 + (~(0x33076822 | i21) | 0x22a2ed87 | ~(0xccf897dd | seedNonce)) * -564
                            + ~(0xeefaffdf | seedNonce) * 1128 + (~(0x22a2ed87 | i21) | 0x22026802) * 564;
                    Object[] os6;
                    if ((i27 & i26 | i26 ^ i27) != 0) {
                        Object[] os7 = new Object[5];
                        int[] is = (int[]) (os7[0] = new int[1]);
                        int[] is1 = (int[]) (os7[1] = new int[1]);
                        os7[4] = new int[1];
                        ((int[]) is)[0] = seedNonce;
                        ((int[]) is1)[0] = ~(seedNonce & 0x3c) & (seedNonce | 0x3c);
                        os7[2] = null;
                        os7[3] = null;
                        os6 = os7;
                        int i28 = ~(0x192ec0ea | seedNonce);
                        int i29 = 1035057622 + (0x42002805 | i28) * -814
                                + (i28 | (~(0xb5d3579a | i21) | 0x1102408a)) * 407
                                + (~(0xe6d13f15 | seedNonce) | 0x1102408a | ~(0x4a2ca865 | seedNonce)) * 407;
                        int intValue;
                        try {
                            Object[] os8 = new Object[3];
                            os8[2] = i29;
                            os8[1] = integer5;
                            os8[0] = callIndex;
                            Object[] os9 = os8;
                            Object o = CoreResultOuterClassCoreResult.reflectionCache.get(integer3);
                            if (o == null) {
                                Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (TextUtils.indexOf("", "")
                                        + 60228), 2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 1497);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os10 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os10);
                                o = c2.getMethod((String) os10[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer3, o);
                            }
                            intValue = (Integer) ((Method) o).invoke(null, os9);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        ((int[]) os6[4])[0] = intValue;
                    } else {
                        Object[] os7 = new Object[5];
                        int[] is = (int[]) (os7[0] = new int[1]);
                        int[] is1 = (int[]) (os7[1] = new int[1]);
                        os7[4] = new int[1];
                        ((int[]) is)[0] = seedNonce;
                        ((int[]) is1)[0] = seedNonce;
                        os7[2] = null;
                        os7[3] = null;
                        os6 = os7;
                        int i28 = ~(0xe7bcffd5 | seedNonce) * 521 - 1854206808 + (~(0xe7bcffd5 | i21) | 0x40185505) * 521;
                        int intValue;
                        try {
                            Object[] os8 = new Object[3];
                            os8[2] = i28;
                            os8[1] = integer4;
                            os8[0] = callIndex;
                            Object[] os9 = os8;
                            Object o = CoreResultOuterClassCoreResult.reflectionCache.get(integer3);
                            if (o == null) {
                                char c2 = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 60229);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass(c2,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1,
                                        1498 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os10 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os10);
                                o = c3.getMethod((String) os10[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer3, o);
                            }
                            intValue = (Integer) ((Method) o).invoke(null, os9);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        ((int[]) os6[4])[0] = intValue;
                    }
                    if (((int[]) os6[1])[0] != seedNonce) {
                        return os6;
                    }
                    float minVolume = AudioTrack.getMinVolume();
                    int i28 = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int i29 = ~i28;
                    int i30 = ~seedNonce;
                    int i31 = i30 & i29 | i29 ^ i30;
                    int i32 = i28 * -432 + 14440916 + ~(i31 & 0x81fa | i31 ^ 0x81fa) * 433;
                    int i33 = ~(~0x81fa & seedNonce | 0xffff7e05 ^ seedNonce);
                    int i34 = -(-((i33 & i29 | i29 ^ i33) * -433));
                    int i35 = ((i32 | i34) << 1) - (i34 ^ i32);
                    int i36 = (~(i28 & 0x81fa | i28 ^ 0x81fa) | ~(i29 ^ seedNonce | i29 & seedNonce)) * 433;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int i37 = -(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                    Object[] os7 = new Object[1];
                    decodeChars((char) ((i35 & i36) + (i36 | i35)), ((i37 | 0x25) << 1) - (i37 ^ 0x25), packedPositionType, os7);
                    String s5 = (String) os7[0];
                    long longValue2;
                    try {
                        Object[] os8 = {s5};
                        Object o = CoreResultOuterClassCoreResult.reflectionCache.get(137697452);
                        if (o == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            float minVolume1 = AudioTrack.getMinVolume();
                            Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) ((globalActionKeyTimeout < 0L
                                    ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                    (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 2,
                                    1523 - View.resolveSizeAndState(0, 0, 0));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 2);
                            Object[] os9 = new Object[1];
                            decodeMemberName(b, b1, (byte) (b1 - 3), os9);
                            o = c2.getMethod((String) os9[0], String.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(137697452, o);
                        }
                        longValue2 = (Long) ((Method) o).invoke(null, os8);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    long l12 = longValue2;
                    long l13 = -354860454;
                    long l14 = -209;
                    long l15 = 210;
                    long l16 = l13 ^ l2;
                    long l17 = l12 ^ l2;
                    long l18 = l14 * l13 + l14 * l12 + ((l16 | l17) ^ l2) * l15
                            + ((l17 | l10) ^ l2 | (l16 | l4) ^ l2) * l15
                            + l15 * ((l16 | l10 | l12) ^ l2 | (l17 | l13 | l4) ^ l2) + 1146758734;
                    int i38 = (int) (l18 >> 32)
                            & 931701346 + (0x9f53a7f4 | i21) * -490 + (~(0x9f5306e0 | seedNonce) | 0xa114) * 490 + 319609864;
                    int i39 = (int) l18 & 1650693045 + (~(0x5252efc3 | seedNonce) | 0xa7fd456d) * -668
                            + (0x5252efc3 | ~(0xa7fd456d | seedNonce)) * 1336 + (0xf7ffefef | seedNonce) * 668;
                    Object[] os8;
                    if ((i39 & i38 | i38 ^ i39) != 0) {
                        Object[] os9 = new Object[5];
                        int[] is = (int[]) (os9[0] = new int[1]);
                        int[] is1 = (int[]) (os9[1] = new int[1]);
                        os9[4] = new int[1];
                        ((int[]) is)[0] = seedNonce;
                        ((int[]) is1)[0] = ~(seedNonce & 0x50) & (seedNonce | 0x50);
                        os9[2] = null;
                        os9[3] = null;
                        os8 = os9;
                        int i40 = 1389950311 + (~(0xda936def | seedNonce) | ~(0xef7ffaf9 | i21)) * 920
                                + (~(0xd2912dc6 | i21) | 0x256c9210) * 920
                                + (~(0xda936def | i21) | ~(0xf7fdbfd6 | seedNonce) | ~(0xef7ffaf9 | seedNonce)) * 920;
                        int intValue;
                        try {
                            Object[] os10 = new Object[3];
                            os10[2] = i40;
                            os10[1] = integer5;
                            os10[0] = callIndex;
                            Object[] os11 = os10;
                            Object o = CoreResultOuterClassCoreResult.reflectionCache.get(integer3);
                            if (o == null) {
                                Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (Color.green(0) + 60228),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2,
                                        1497 - (ViewConfiguration.getEdgeSlop() >> 16));
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os12 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os12);
                                o = c2.getMethod((String) os12[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer3, o);
                            }
                            intValue = (Integer) ((Method) o).invoke(null, os11);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        ((int[]) os8[4])[0] = intValue;
                    } else {
                        Object[] os9 = new Object[5];
                        int[] is = (int[]) (os9[0] = new int[1]);
                        int[] is1 = (int[]) (os9[1] = new int[1]);
                        os9[4] = new int[1];
                        ((int[]) is)[0] = seedNonce;
                        ((int[]) is1)[0] = seedNonce;
                        os9[2] = null;
                        os9[3] = null;
                        os8 = os9;
                        int i40 = -1920324717 + (seedNonce | 0x271d23dc) * 140 + (~(0x271d23dc | i21) | 0x18224423) * -280
                                + (~(0x3c3e4573 | i21) | 0x301228c | ~(0xe7ddbbdc | seedNonce)) * 140;
                        int intValue;
                        try {
                            Object[] os10 = new Object[3];
                            os10[2] = i40;
                            os10[1] = integer4;
                            os10[0] = callIndex;
                            Object[] os11 = os10;
                            Object o = CoreResultOuterClassCoreResult.reflectionCache.get(integer3);
                            if (o == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60229
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                        2 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        View.getDefaultSize(0, 0) + 1497);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os12 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os12);
                                o = c2.getMethod((String) os12[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer3, o);
                            }
                            intValue = (Integer) ((Method) o).invoke(null, os11);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        ((int[]) os8[4])[0] = intValue;
                    }
                    if (((int[]) os8[1])[0] != seedNonce) {
                        return os8;
                    }
                    int i40 = -View.MeasureSpec.getSize(0);
                    byte[] bs2 = {};
                    Object[] os9 = new Object[1];
                    decodeBytes((i40 ^ 0x7f) + ((i40 & 0x7f) << 1), bs2, null, null, os9);
                    String s6 = (String) os9[0];
                    long longValue3;
                    try {
                        Object[] os10 = {s6};
                        Object o = CoreResultOuterClassCoreResult.reflectionCache.get(137697452);
                        if (o == null) {
                            Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (-1
                                    - android.os.Process.getGidForName("")), (android.os.Process.myPid() >> 22) + 2,
                                    Color.blue(0) + 1523);
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 2);
                            Object[] os11 = new Object[1];
                            decodeMemberName(b, b1, (byte) (b1 - 3), os11);
                            o = c2.getMethod((String) os11[0], String.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(137697452, o);
                        }
                        longValue3 = (Long) ((Method) o).invoke(null, os10);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    long l19 = longValue3;
                    long l20 = -1152060222;
                    long l21 = 959;
                    long l22 = l19 ^ l2;
                    long l23 = 960 * l20 + -1917 * l19 + ((l22 | l10) ^ l2 | (l20 | l4) ^ l2) * l21 + -959 * l22
                            + l21 * ((l22 | l4) ^ l2 | (l10 | l20) ^ l2) + 1943958502;
                    if (((int) (l23 >> 32) & 501358106 + (~(0x5fb35116 | seedNonce) | 0xa04ca6c1) * 336
                            + (~(0xb55da6c1 | seedNonce) | 0x4aa25116) * -168 + (0x5fb35116 | ~(0xb55da6c1 | i21)) * 168
                            | (int) l23 & 2005432269 + (~(0x9fc89de7 | seedNonce) | 0x40164018) * 104
                            + ~(0x6a3f6a3d | i21) * -104 + (0x4a1e483d | seedNonce) * 104) != 0) {
                        Object[] os10 = new Object[5];
                        int[] is = (int[]) (os10[0] = new int[1]);
                        int[] is1 = (int[]) (os10[1] = new int[1]);
                        os10[4] = new int[1];
                        ((int[]) is)[0] = seedNonce;
                        ((int[]) is1)[0] = seedNonce & ~0x5a | i21 & 0x5a;
                        os10[2] = null;
                        os10[3] = null;
                        Object[] os11 = os10;
                        int i41 = -42361475 + (~(0xc6762277 | i21) | ~(0xd62e7438 | seedNonce)) * -370
                                + (~(i21 | 0xd62e7438) | ~(0xc6762277 | seedNonce) | 0xc6262030) * -370 + 1662682464;
                        int intValue;
                        try {
                            Object[] os12 = new Object[3];
                            os12[2] = i41;
                            os12[1] = integer5;
                            os12[0] = callIndex;
                            Object[] os13 = os12;
                            Object o = CoreResultOuterClassCoreResult.reflectionCache.get(integer3);
                            if (o == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60229
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                        MotionEvent.axisFromString("") + 3,
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1497);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os14 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os14);
                                o = c2.getMethod((String) os14[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer3, o);
                            }
                            intValue = (Integer) ((Method) o).invoke(null, os13);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        ((int[]) os11[4])[0] = intValue;
                        return os11;
                    }
                    Object[] os10 = new Object[5];
                    int[] is = (int[]) (os10[0] = new int[1]);
                    int[] is1 = (int[]) (os10[1] = new int[1]);
                    os10[4] = new int[1];
                    ((int[]) is)[0] = seedNonce;
                    ((int[]) is1)[0] = seedNonce;
                    os10[2] = null;
                    os10[3] = null;
                    Object[] os11 = os10;
                    int i41 = -916542943 + (~(0xc4c1b2a3 | i21) | ~(0xd7e2e40c | seedNonce)) * 210
                            + (~(i21 | 0xfffeed5c) | ~(0xecddbbf3 | seedNonce)) * 210;
                    int intValue;
                    try {
                        Object[] os12 = new Object[3];
                        os12[2] = i41;
                        os12[1] = integer4;
                        os12[0] = callIndex;
                        Object[] os13 = os12;
                        Object o = CoreResultOuterClassCoreResult.reflectionCache.get(integer3);
                        if (o == null) {
                            Class c2 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (Color.argb(0, 0, 0, 0) + 60228),
                                    2 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 1497);
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 1);
                            Object[] os14 = new Object[1];
                            decodeMemberName(b, b1, (byte) -b1, os14);
                            o = c2.getMethod((String) os14[0], int.class, int.class, int.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(integer3, o);
                        }
                        intValue = (Integer) ((Method) o).invoke(null, os13);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    ((int[]) os11[4])[0] = intValue;
                    return os11;
                }
                Integer integer3 = integer;
                Integer integer4 = integer1;
                Integer integer5 = integer2;
                Throwable e1;
                l2: {
                    String s3;
                    int i20;
                    Class c2;
                    int i21;
                    byte[] bs;
                    try {
                        char c3 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int i22 = -(-(ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        int i23 = 35 - TextUtils.indexOf("", '0', 0, 0);
                        Object[] os3 = new Object[1];
                        decodeChars(c3, (i22 ^ 0x17) + ((i22 & 0x17) << 1), i23, os3);
                        Class<?> c4 = Class.forName((String) os3[0]);
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        int i24 = ~trimmedLength;
                        int i25 = ~(i24 & 0xbf8c | i24 ^ 0xbf8c);
                        int i26 = ~(seedNonce ^ 0xbf8c | seedNonce & 0xbf8c);
                        int i27 = trimmedLength * 71 - 3383484 + (i25 & i26 | i25 ^ i26) * -140;
                        int i28 = ~(trimmedLength | 0xbf8c | seedNonce) * 70;
                        int i29 = ~trimmedLength;
                        int i30 = ~(i29 & 0xbf8c | i29 ^ 0xbf8c)
                                | ~(~0xbf8c & trimmedLength | 0xffff4073 ^ trimmedLength);
                        int i31 = ~(trimmedLength & seedNonce | trimmedLength ^ seedNonce);
                        int i32 = 14 - KeyEvent.normalizeMetaState(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int i33 = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        Object[] os4 = new Object[1];
                        decodeChars((char) ((i27 & i28) + (i27 | i28) + (i31 & i30 | i30 ^ i31) * 70), i32,
                                ((i33 | 0x3c) << 1) - (i33 ^ 0x3c), os4);
                        s3 = (String) c4.getMethod((String) os4[0], null).invoke(context, null);
                        char c5 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int i34 = -TextUtils.lastIndexOf("", '0');
                        int i35 = (i34 & 0x16) + (i34 | 0x16);
                        int i36 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        int i37 = i36 * -523;
                        int i38 = ~i36;
                        int i39 = ~(i38 & 0x24 | i38 ^ 0x24);
                        int i40 = 0xffffffdb ^ i36 | ~0x24 & i36;
                        int i41 = ~i40 | i39;
                        int i42 = ~(0xffffffdb ^ seedNonce | ~0x24 & seedNonce);
                        int i43 = (i37 & 0x24fc) + (i37 | 0x24fc) - ~((i41 ^ i42 | i42 & i41) * 262) - 1
                                - ~(~(i36 | 0xffffffdb) * -786) - 1;
                        i20 = ~seedNonce;
                        int i44 = ~(0xffffffdb ^ i20 | ~0x24 & i20);
                        int i45 = i39 & i44 | i44 ^ i39;
                        int i46 = ~i40;
                        int i47 = (i45 & i46 | i45 ^ i46) * 262;
                        Object[] os5 = new Object[1];
                        decodeChars(c5, i35, ((i43 | i47) << 1) - (i47 ^ i43), os5);
                        c2 = Class.forName((String) os5[0]);
                        i21 = 127 - TextUtils.indexOf("", "", 0);
                        bs = new byte[18];
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l2;
                    }
                    bs[0] = -116;
                    bs[1] = -117;
                    bs[2] = -118;
                    bs[3] = -119;
                    bs[4] = -118;
                    bs[5] = -116;
                    bs[6] = -103;
                    bs[7] = -122;
                    bs[8] = -109;
                    bs[9] = -108;
                    bs[10] = -103;
                    bs[11] = -105;
                    bs[12] = -112;
                    bs[13] = -112;
                    bs[14] = -102;
                    bs[15] = -122;
                    bs[16] = -124;
                    bs[17] = -126;
                    byte[] bs1 = bs;
                    Object o;
                    try {
                        Object[] os3 = new Object[1];
                        decodeBytes(i21, bs1, null, null, os3);
                        o = c2.getMethod((String) os3[0], null).invoke(context, null);
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l2;
                    }
                    Object o1 = o;
                    int indexOf = ((String) Class.forName(s).getField(s1).get(o1)).indexOf(s3);
                    int i22;
                    Integer integer6;
                    Object[] os3;
                    l3: {
                        l4: {
                            if (indexOf > 0) {
                                String s4 = (String) Class.forName(s).getField(s1).get(o1);
                                Integer integer7;
                                l5: {
                                    if (s4.length() >= 16) {
                                        int i23 = 0;
                                        while (true) {
                                            int length = s4.length();
                                            int i24 = 3343 - ~(length * -209);
                                            int i25 = ~length;
                                            int i26 = ~(0xf ^ i25 | 0xf & i25) * 210;
                                            int i27 = (i24 & i26) + (i24 | i26);
                                            int i28 = ~length;
                                            int i29 = ~seedNonce;
                                            int i30 = (~(0xf ^ seedNonce | 0xf & seedNonce) | ~(i28 ^ i29 | i28 & i29)) * 210;
                                            int i31 = ~(0xf ^ i29 | 0xf & i29 | length);
                                            int i32 = i25 ^ 0xfffffff0 | i25 & ~0xf;
                                            int i33 = ~(i32 & seedNonce | i32 ^ seedNonce);
                                            if (i23 > (i27 & i30) + (i27 | i30) + (i31 & i33 | i31 ^ i33) * 210) {
                                                break;
                                            }
                                            int i34 = i23 * -279;
                                            int i35 = (0x8d0 ^ i34) + ((i34 & 0x8d0) << 1);
                                            int i36 = -(-((i23 | seedNonce) * 140));
                                            int i37 = ~(0xffffffef | i23);
                                            int i38 = ~(i20 ^ i23 | i20 & i23);
                                            int i39 = ~i23;
                                            int i40 = ~(i39 & 0x10 | i39 ^ 0x10);
                                            int i41 = ~(i29 ^ 0x10 | i29 & 0x10);
                                            int i42 = i40 & i41 | i40 ^ i41;
                                            int i43 = ~0x10 & i23 | 0xffffffef ^ i23;
                                            int i44 = ~(i43 & seedNonce | i43 ^ seedNonce);
                                            String s5 = s4.substring(i23,
                                                    ((i35 | i36) << 1) - (i36 ^ i35) - ~((i37 & i38 | i37 ^ i38) * -280)
                                                    - 1 + (i42 & i44 | i42 ^ i44) * 140);
                                            String s6;
                                            String s7;
                                            long longValue;
                                            try {
                                                Object[] os4 = new Object[2];
                                                os4[1] = 931995;
                                                os4[0] = s5;
                                                Object[] os5 = os4;
                                                Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(607112428);
                                                if (o2 != null) {
                                                    s7 = s2;
                                                    i22 = i20;
                                                    s6 = s4;
                                                } else {
                                                    char c3 = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                    Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass(c3,
                                                            3 - (zoomControlsTimeout < 0L ? -1
                                                            : zoomControlsTimeout == 0L ? 0 : 1),
                                                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1491);
                                                    byte b = (byte) 0;
                                                    byte b1 = (byte) (b + 3);
                                                    s6 = s4;
                                                    s7 = s2;
                                                    i22 = i20;
                                                    Object[] os6 = new Object[1];
                                                    decodeMemberName(b, b1, (byte) (b1 - 4), os6);
                                                    o2 = c4.getMethod((String) os6[0], String.class, int.class);
                                                    CoreResultOuterClassCoreResult.reflectionCache.put(607112428, o2);
                                                }
                                                longValue = (Long) ((Method) o2).invoke(null, os5);
                                            } catch (Throwable e2) {
                                                e = e2;
                                                break l1;
                                            }
                                            long l = longValue;
                                            long l1 = -727356655;
                                            Object o2 = o1;
                                            long l2 = 220;
                                            Integer integer8 = integer5;
                                            String s8 = s;
                                            int i45 = indexOf;
                                            long l3 = -1;
                                            int i46 = i29;
                                            long l4 = seedNonce;
                                            long l5 = l4 ^ l3;
                                            int i47 = i23;
                                            long l6 = 221 * l1 + -219 * l
                                                    + ((l1 ^ l3 | l ^ l3) ^ l3 | (l5 | l1 | l) ^ l3) * l2
                                                    + -440 * ((l5 | l) ^ l3 | l1) + l2 * (l1 | l | l4) + -319694321;
                                            int i48 = (int) (l6 >> 32) & 1438084408
                                                    + (~(0xd5f1f731 | i46) | 0x2b9c4cdc) * -602
                                                    + (~(0xd5f1f731 | seedNonce) | 0x2a0c08cc | ~(i46 | 0x2b9e4cde)) * -301
                                                    + ~(i46 | 0x2b9c4cdc) * 301;
                                            int i49 = ~(0x1e377a8 | seedNonce);
                                            int i50 = (int) l6 & 1924244225 + (0x52048801 | i49) * -280
                                                    + (i49 | ~(0x53c6de01 | seedNonce)) * 140 + (~(0x53e7ffa9 | seedNonce)
                                                    | ~(i46 | 0xadfb77fe) | ~(i46 | 0xffdede57)) * 140;
                                            if ((i48 & i50 | i48 ^ i50) == -725904754) {
                                                Object[] os4 = new Object[5];
                                                os4[0] = new int[1];
                                                os4[1] = new int[1];
                                                os4[4] = new int[1];
                                                os3 = os4;
                                                int i51 = ~seedNonce;
                                                String s9 = (String) Class.forName(s8).getField(s1).get(o2);
                                                ((int[]) os3[0])[0] = seedNonce;
                                                ((int[]) os3[1])[0] = seedNonce & ~0x14 | i51 & 0x14;
                                                os3[2] = null;
                                                os3[3] = s9;
                                                int i52 = -1325443903 + (~(0xa410f4dc | i51) | ~(0xf893a1d3 | seedNonce)) * 210
                                                        + (~(0xfbffabf3 | i51) | ~(0xa77cfefc | seedNonce)) * 210;
                                                int intValue;
                                                try {
                                                    Object[] os5 = new Object[3];
                                                    os5[2] = i52;
                                                    os5[1] = integer3;
                                                    os5[0] = callIndex;
                                                    Object[] os6 = os5;
                                                    Map cache = CoreResultOuterClassCoreResult.reflectionCache;
                                                    integer7 = integer8;
                                                    Object o3 = cache.get(integer7);
                                                    if (o3 == null) {
                                                        float maxVolume = AudioTrack.getMaxVolume();
                                                        Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60229
                                                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                                                (ViewConfiguration.getLongPressTimeout() >> 16) + 2,
                                                                android.os.Process.getGidForName("") + 1498);
                                                        byte b = (byte) 0;
                                                        byte b1 = (byte) (b + 1);
                                                        Object[] os7 = new Object[1];
                                                        decodeMemberName(b, b1, (byte) -b1, os7);
                                                        o3 = c3.getMethod((String) os7[0], int.class, int.class,
                                                                int.class);
                                                        CoreResultOuterClassCoreResult.reflectionCache.put(integer7, o3);
                                                    }
                                                    intValue = (Integer) ((Method) o3).invoke(null, os6);
                                                } catch (Throwable e2) {
                                                    e = e2;
                                                    break l1;
                                                }
                                                ((int[]) os3[4])[0] = intValue;
                                                break l5;
                                            }
                                            o1 = o2;
                                            i23 = (i47 ^ 1) + ((i47 & 1) << 1);
                                            integer5 = integer8;
                                            s4 = s6;
                                            i20 = i22;
                                            s2 = s7;
                                            indexOf = i45;
                                            s = s8;
                                        }
                                    }
                                    int i23 = indexOf;
                                    String s5 = s;
                                    String s6 = s2;
                                    i22 = i20;
                                    Integer integer8 = integer5;
                                    String s7 = (String) Class.forName(s5).getField(s1).get(o1);
                                    if (s7.length() >= 6) {
                                        int i24 = 0;
                                        while (true) {
                                            int length = s7.length();
                                            if (i24 > (length ^ 0xfffffffa) + ((length & ~5) << 1)) {
                                                break;
                                            }
                                            String s8 = s7.substring(i24, i24 + 6);
                                            long longValue;
                                            try {
                                                Object[] os4 = new Object[2];
                                                os4[1] = 931995;
                                                os4[0] = s8;
                                                Object[] os5 = os4;
                                                Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(607112428);
                                                if (o2 == null) {
                                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                            0);
                                                    Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) ((packedPositionForChild
                                                            < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                                                            2 - View.resolveSizeAndState(0, 0, 0),
                                                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
                                                            + 1491);
                                                    byte b = (byte) 0;
                                                    byte b1 = (byte) (b + 3);
                                                    Object[] os6 = new Object[1];
                                                    decodeMemberName(b, b1, (byte) (b1 - 4), os6);
                                                    o2 = c3.getMethod((String) os6[0], String.class, int.class);
                                                    CoreResultOuterClassCoreResult.reflectionCache.put(607112428, o2);
                                                }
                                                longValue = (Long) ((Method) o2).invoke(null, os5);
                                            } catch (Throwable e2) {
                                                e = e2;
                                                break l1;
                                            }
                                            long l = longValue;
                                            long l1 = -157633719;
                                            int i25 = i24;
                                            long l2 = 306;
                                            long l3 = 305;
                                            Integer integer9 = integer8;
                                            long l4 = -1;
                                            Object o2 = o1;
                                            String s9 = s7;
                                            long l5 = seedNonce;
                                            long l6 = 610 + l2 * l1 + l2 * l + ((l1 | l) ^ l4 | (l1 | l5) ^ l4) * l3
                                                    + l3 * (l4 ^ (l5 ^ l4 | l1) | l ^ l4) + -889417257;
                                            int i26 = ~seedNonce;
                                            int i27 = ~(0x26553e2 | i26);
                                            if (((int) l6 & (~(0xddaaeffe | i26) | ~(0xaa557dab | seedNonce)) * 988 - 1957656015
                                                    + (~(i26 | 0xaa557dab) | (~(0xddaac354 | seedNonce) | 0x2caa)) * 988
                                                    | (int) (l6 >> 32) & (0x50180 | i27 | ~(0xfd9aac1d | seedNonce)) * -338
                                                    + 1548112042 + (i27 | ~(0xfd9fad9d | seedNonce)) * 338) == -2096167706) {
                                                Object[] os4 = new Object[5];
                                                os4[0] = new int[1];
                                                os4[1] = new int[1];
                                                os4[4] = new int[1];
                                                os3 = os4;
                                                String s10 = (String) Class.forName(s5).getField(s1).get(o2);
                                                ((int[]) os3[0])[0] = seedNonce;
                                                ((int[]) os3[1])[0] = seedNonce ^ 0x14;
                                                os3[2] = null;
                                                os3[3] = s10;
                                                int i28 = ~seedNonce;
                                                int i29 = 894939039 + ~(0x24015dbc | i28) * -560
                                                        + ~(0xe4a5fdfc | seedNonce) * -560
                                                        + (~(i28 | 0x3f5a0b93) | 0x1542c) * 560;
                                                int intValue;
                                                try {
                                                    Object[] os5 = new Object[3];
                                                    os5[2] = i29;
                                                    os5[1] = integer3;
                                                    os5[0] = callIndex;
                                                    Object[] os6 = os5;
                                                    Map cache = CoreResultOuterClassCoreResult.reflectionCache;
                                                    integer7 = integer9;
                                                    Object o3 = cache.get(integer7);
                                                    if (o3 == null) {
                                                        Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) ((ViewConfiguration.getJumpTapTimeout()
                                                                >> 16) + 60228),
                                                                2 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                                                1497 - KeyEvent.keyCodeFromString(""));
                                                        byte b = (byte) 0;
                                                        byte b1 = (byte) (b + 1);
                                                        Object[] os7 = new Object[1];
                                                        decodeMemberName(b, b1, (byte) -b1, os7);
                                                        o3 = c3.getMethod((String) os7[0], int.class, int.class,
                                                                int.class);
                                                        CoreResultOuterClassCoreResult.reflectionCache.put(integer7, o3);
                                                    }
                                                    intValue = (Integer) ((Method) o3).invoke(null, os6);
                                                } catch (Throwable e2) {
                                                    e = e2;
                                                    break l1;
                                                }
                                                ((int[]) os3[4])[0] = intValue;
                                                break l5;
                                            }
                                            integer8 = integer9;
                                            i24 = ((i25 | 1) << 1) - (i25 ^ 1);
                                            o1 = o2;
                                            s7 = s9;
                                        }
                                    }
                                    Object o2 = o1;
                                    String s8 = ((String) Class.forName(s5).getField(s1).get(o2)).substring(0, i23);
                                    int i24 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    byte[] bs2 = {-127};
                                    Object[] os4 = new Object[1];
                                    decodeBytes((i24 & 0x7f) + (i24 | 0x7f), bs2, null, null, os4);
                                    String[] ss = s8.split((String) os4[0]);
                                    int length = ss.length;
                                    int i25 = 0;
                                    int i26;
                                    for (; i25 < length; length = i26) {
                                        String s9 = ss[i25];
                                        char c3 = (char) (TextUtils.getCapsMode("", 0, 0) + 31102);
                                        int i27 = 3 - TextUtils.indexOf("", "", 0);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        int i28 = 114 - ~-(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                        Object[] os5 = new Object[1];
                                        decodeChars(c3, i27, i28, os5);
                                        String[] ss1;
                                        Integer integer9;
                                        int i29;
                                        Object o3;
                                        String s10;
                                        l8: {
                                            if (s9.split((String) os5[0]).length > 1) {
                                                Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) ((ViewConfiguration.getJumpTapTimeout()
                                                        >> 16) + 59441), 24 - (ViewConfiguration.getTapTimeout() >> 16),
                                                        TextUtils.lastIndexOf("", '0') + 1077);
                                                Integer integer10;
                                                Object o4;
                                                String s11;
                                                l9: {
                                                    synchronized (c4) {
                                                        l10: {
                                                            Throwable e2;
                                                            l11: {
                                                                l12: {
                                                                    IOException e3;
                                                                    l13: {
                                                                        l14: {
                                                                            l15: {
                                                                                l16: {
                                                                                    l17: {
                                                                                        l18: {
                                                                                            l19: {
                                                                                                IOException e4;
                                                                                                String s12;
                                                                                                Exception e5;
                                                                                                Runtime runtime;
                                                                                                int i30;
                                                                                                byte[] bs3;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                char c5 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                                                                                int i31 = 16 - View.MeasureSpec.getSize(0);
                                                                                                int i32 = 116
                                                                                                        - ~-TextUtils.getOffsetBefore("", 0);
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeChars(c5, i31, i32, os6);
                                                                                                s12 = (String) os6[0];
                                                                                                try {
                                                                                                runtime = Runtime.getRuntime();
                                                                                                int i33 = -KeyEvent.normalizeMetaState(0);
                                                                                                i30 = (i33 ^ 0x7f) + ((i33 & 0x7f) << 1);
                                                                                                bs3 = new byte[2];
                                                                                                } catch (Exception e6) {
                                                                                                e5 = e6;
                                                                                                break l18;
                                                                                                }
                                                                                                } catch (IOException e6) {
                                                                                                e4 = e6;
                                                                                                break l19;
                                                                                                }
                                                                                                byte[] bs4;
                                                                                                try {
                                                                                                bs3[0] = -111;
                                                                                                bs3[1] = -123;
                                                                                                bs4 = bs3;
                                                                                                } catch (Throwable e6) {
                                                                                                e2 = e6;
                                                                                                break l10;
                                                                                                }
                                                                                                Process process;
                                                                                                InputStream inputStream;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                try {
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeBytes(i30, bs4, null, null, os6);
                                                                                                process = runtime.exec((String) os6[0], null,
                                                                                                        null);
                                                                                                inputStream = process.getInputStream();
                                                                                                } catch (Exception e6) {
                                                                                                e5 = e6;
                                                                                                break l18;
                                                                                                }
                                                                                                } catch (IOException e6) {
                                                                                                e4 = e6;
                                                                                                break l19;
                                                                                                }
                                                                                                l20: {
                                                                                                Throwable e6;
                                                                                                Exception e7;
                                                                                                l21: {
                                                                                                Object o5;
                                                                                                l22: {
                                                                                                try {
                                                                                                Throwable e8;
                                                                                                l23: {
                                                                                                l24: {
                                                                                                Object[] os6;
                                                                                                try {
                                                                                                os6 = new Object[1];
                                                                                                } catch (Throwable e9) {
                                                                                                e8 = e9;
                                                                                                break l24;
                                                                                                }
                                                                                                Object[] os7;
                                                                                                try {
                                                                                                os6[0] = inputStream;
                                                                                                os7 = os6;
                                                                                                } catch (Throwable e9) {
                                                                                                e8 = e9;
                                                                                                ss1 = ss;
                                                                                                break l23;
                                                                                                }
                                                                                                l25: {
                                                                                                Object o6;
                                                                                                l26: {
                                                                                                l27: {
                                                                                                char c5;
                                                                                                int i31;
                                                                                                int i32;
                                                                                                try {
                                                                                                o6 = CoreResultOuterClassCoreResult.reflectionCache.get(-1432058593);
                                                                                                if (o6 != null) {
                                                                                                break l27;
                                                                                                }
                                                                                                float complexToFraction = TypedValue.complexToFraction(0,
                                                                                                        0.0F, 0.0F);
                                                                                                c5 = (char) (60640 - (complexToFraction > 0.0F
                                                                                                        ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                                                                                i31 = 14 - ExpandableListView.getPackedPositionGroup(0L);
                                                                                                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                                                                                                ss1 = ss;
                                                                                                i32 = (scrollFriction1 > 0.0F ? 1
                                                                                                        : scrollFriction1 == 0.0F ? 0 : -1)
                                                                                                        + 1039;
                                                                                                } catch (Throwable e9) {
                                                                                                e8 = e9;
                                                                                                break l24;
                                                                                                }
                                                                                                try {
                                                                                                o6 = ((Class) CoreResultOuterClassCoreResult.resolveClass(c5,
                                                                                                        i31, i32))
                                                                                                        .getDeclaredConstructor(InputStream.class);
                                                                                                CoreResultOuterClassCoreResult.reflectionCache.put(-1432058593,
                                                                                                        o6);
                                                                                                break l26;
                                                                                                } catch (Throwable e9) {
                                                                                                e8 = e9;
                                                                                                break l25;
                                                                                                }
                                                                                                }
                                                                                                ss1 = ss;
                                                                                                }
                                                                                                try {
                                                                                                o5 = ((Constructor) o6).newInstance(os7);
                                                                                                break l22;
                                                                                                } catch (Throwable e9) {
                                                                                                e8 = e9;
                                                                                                }
                                                                                                }
                                                                                                break l23;
                                                                                                }
                                                                                                ss1 = ss;
                                                                                                }
                                                                                                i26 = length;
                                                                                                integer9 = integer8;
                                                                                                i29 = i25;
                                                                                                o3 = o2;
                                                                                                s10 = s1;
                                                                                                e6 = e8;
                                                                                                break l21;
                                                                                                } catch (Throwable e8) {
                                                                                                e2 = e8;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                InputStream errorStream;
                                                                                                try {
                                                                                                errorStream = process.getErrorStream();
                                                                                                } catch (Exception e8) {
                                                                                                try {
                                                                                                break l16;
                                                                                                } catch (Throwable e9) {
                                                                                                e2 = e9;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                Throwable e8;
                                                                                                l28: {
                                                                                                Object o6;
                                                                                                l29: {
                                                                                                try {
                                                                                                Throwable e9;
                                                                                                l30: {
                                                                                                l31: {
                                                                                                Object[] os6;
                                                                                                try {
                                                                                                os6 = new Object[1];
                                                                                                } catch (Throwable e10) {
                                                                                                e9 = e10;
                                                                                                break l31;
                                                                                                }
                                                                                                Object[] os7;
                                                                                                try {
                                                                                                os6[0] = errorStream;
                                                                                                os7 = os6;
                                                                                                } catch (Throwable e10) {
                                                                                                e9 = e10;
                                                                                                i26 = length;
                                                                                                break l30;
                                                                                                }
                                                                                                l32: {
                                                                                                Object o7;
                                                                                                l33: {
                                                                                                l34: {
                                                                                                char c5;
                                                                                                int i31;
                                                                                                try {
                                                                                                o7 = CoreResultOuterClassCoreResult.reflectionCache.get(-1432058593);
                                                                                                if (o7 != null) {
                                                                                                break l34;
                                                                                                }
                                                                                                c5 = (char) (60640
                                                                                                        - (android.os.Process.myTid() >> 22));
                                                                                                i31 = 13 - TextUtils.lastIndexOf("", '0');
                                                                                                i26 = length;
                                                                                                } catch (Throwable e10) {
                                                                                                e9 = e10;
                                                                                                break l31;
                                                                                                }
                                                                                                try {
                                                                                                o7 = ((Class) CoreResultOuterClassCoreResult.resolveClass(c5,
                                                                                                        i31,
                                                                                                        Drawable.resolveOpacity(0, 0) + 1040))
                                                                                                        .getDeclaredConstructor(InputStream.class);
                                                                                                CoreResultOuterClassCoreResult.reflectionCache.put(-1432058593,
                                                                                                        o7);
                                                                                                break l33;
                                                                                                } catch (Throwable e10) {
                                                                                                e9 = e10;
                                                                                                break l32;
                                                                                                }
                                                                                                }
                                                                                                i26 = length;
                                                                                                }
                                                                                                try {
                                                                                                o6 = ((Constructor) o7).newInstance(os7);
                                                                                                break l29;
                                                                                                } catch (Throwable e10) {
                                                                                                e9 = e10;
                                                                                                }
                                                                                                }
                                                                                                break l30;
                                                                                                }
                                                                                                i26 = length;
                                                                                                }
                                                                                                integer9 = integer8;
                                                                                                i29 = i25;
                                                                                                o3 = o2;
                                                                                                s10 = s1;
                                                                                                e8 = e9;
                                                                                                break l28;
                                                                                                } catch (Throwable e9) {
                                                                                                e2 = e9;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                OutputStream stream;
                                                                                                try {
                                                                                                OutputStream outputStream = process.getOutputStream();
                                                                                                stream = new DataOutputStream(outputStream);
                                                                                                } catch (Exception e9) {
                                                                                                try {
                                                                                                break l14;
                                                                                                } catch (Throwable e10) {
                                                                                                e2 = e10;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                Throwable e9;
                                                                                                l35: {
                                                                                                Throwable e10;
                                                                                                l36: {
                                                                                                l37: {
                                                                                                try {
                                                                                                Throwable e11;
                                                                                                l38: {
                                                                                                l39: {
                                                                                                Class c5;
                                                                                                char c6;
                                                                                                try {
                                                                                                c5 = Class.forName(s6);
                                                                                                c6 = (char) ((android.os.Process.myPid() >> 22)
                                                                                                        + 19119);
                                                                                                i29 = i25;
                                                                                                } catch (Throwable e12) {
                                                                                                e11 = e12;
                                                                                                integer9 = integer8;
                                                                                                i29 = i25;
                                                                                                break l39;
                                                                                                }
                                                                                                int i31;
                                                                                                try {
                                                                                                int i32 = -View.getDefaultSize(0, 0);
                                                                                                int i33 = i32 * -661;
                                                                                                integer10 = integer8;
                                                                                                int i34 = ~(~i32 | 0xfffffffa);
                                                                                                int i35 = (i33 & ~0xce8) + (i33 | 0xfffff317)
                                                                                                        + (i22 ^ i34 | i22 & i34) * 1324;
                                                                                                int i36 = ~(i32 ^ seedNonce | i32 & seedNonce);
                                                                                                o4 = o2;
                                                                                                int i37 = ~(seedNonce ^ 5 | seedNonce & 5);
                                                                                                int i38 = (i36 ^ i37 | i37 & i36) * -1324;
                                                                                                int i39 = ~i32;
                                                                                                int i40 = ~(i39 & 5 | i39 ^ 5);
                                                                                                int i41 = ~(~5 & i32 | 0xfffffffa ^ i32);
                                                                                                i31 = (i35 ^ i38) + ((i35 & i38) << 1)
                                                                                                        - ~-(-((i40 & i41 | i40 ^ i41) * 662))
                                                                                                        - 1;
                                                                                                } catch (Throwable e12) {
                                                                                                e11 = e12;
                                                                                                integer9 = integer8;
                                                                                                break l39;
                                                                                                }
                                                                                                try {
                                                                                                int i32 = 148
                                                                                                        - ~-(-(ViewConfiguration.getTapTimeout()
                                                                                                        >> 16));
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeChars(c6, i31, i32, os6);
                                                                                                c5.getMethod((String) os6[0], null)
                                                                                                        .invoke(o5, null);
                                                                                                } catch (Throwable e12) {
                                                                                                e11 = e12;
                                                                                                s10 = s1;
                                                                                                integer9 = integer10;
                                                                                                o3 = o4;
                                                                                                break l38;
                                                                                                }
                                                                                                try {
                                                                                                Class<?> c7 = Class.forName(s6);
                                                                                                char c8 = (char) (19118
                                                                                                        - ~-(-(android.os.Process.myPid() >> 22)));
                                                                                                int i32 = 4 - ~-(-View.MeasureSpec.getMode(0));
                                                                                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                                                                                int i33 = (packedPositionForGroup < 0L ? -1
                                                                                                        : packedPositionForGroup == 0L ? 0 : 1)
                                                                                                        + 149;
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeChars(c8, i32, i33, os6);
                                                                                                c7.getMethod((String) os6[0], null)
                                                                                                        .invoke(o6, null);
                                                                                                break l37;
                                                                                                } catch (Throwable e12) {
                                                                                                s10 = s1;
                                                                                                integer9 = integer10;
                                                                                                o3 = o4;
                                                                                                e10 = e12;
                                                                                                break l36;
                                                                                                }
                                                                                                }
                                                                                                o3 = o2;
                                                                                                s10 = s1;
                                                                                                }
                                                                                                e9 = e11;
                                                                                                break l35;
                                                                                                } catch (Throwable e11) {
                                                                                                e2 = e11;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                l40: {
                                                                                                l41: {
                                                                                                String s13;
                                                                                                char c5;
                                                                                                int i31;
                                                                                                int i32;
                                                                                                int i33;
                                                                                                try {
                                                                                                StringBuilder builder = new StringBuilder()
                                                                                                        .append(s12);
                                                                                                int i34 = -AndroidCharacter.getMirror('0');
                                                                                                int i35 = i34 * -317;
                                                                                                int i36 = ((i35 | 0xda11) << 1) - (i35 ^ 0xda11);
                                                                                                int i37 = ~i34;
                                                                                                int i38 = ~(i37 & ~0xaf | i37 ^ 0xffffff50 | seedNonce);
                                                                                                int i39 = i22 ^ i34 | i22 & i34;
                                                                                                int i40 = ~(i39 & 0xaf | i39 ^ 0xaf);
                                                                                                int i41 = -(-((i38 & i40 | i38 ^ i40) * -318));
                                                                                                int i42 = (i36 ^ i41) + ((i41 & i36) << 1);
                                                                                                int i43 = ~(~0xaf & i34 | 0xffffff50 ^ i34);
                                                                                                int i44 = ~(i34 | seedNonce);
                                                                                                int i45 = (i43 & i44 | i43 ^ i44) * -318;
                                                                                                int i46 = ~i34;
                                                                                                int i47 = ~(i46 & seedNonce | i46 ^ seedNonce);
                                                                                                byte[] bs5 = {-101};
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeBytes(((i42 | i45) << 1) - (i45 ^ i42)
                                                                                                        + (i47 & ~0xaf | 0xffffff50 ^ i47) * 318,
                                                                                                        bs5, null, null, os6);
                                                                                                String s14 = builder.append((String) os6[0])
                                                                                                        .toString();
                                                                                                char c6 = (char) (47743
                                                                                                        - ~-TextUtils.getOffsetBefore("", 0));
                                                                                                int i48 = 5
                                                                                                        - View.MeasureSpec.makeMeasureSpec(0, 0);
                                                                                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                                                                                int i49 = -(convertQuartSecToDecDegrees > 0.0
                                                                                                        ? 1
                                                                                                        : convertQuartSecToDecDegrees == 0.0 ? 0
                                                                                                        : -1);
                                                                                                Object[] os7 = new Object[1];
                                                                                                decodeChars(c6, i48, (i49 & 0x9a) + (i49 | 0x9a), os7);
                                                                                                stream.write(s14.getBytes((String) os7[0]));
                                                                                                stream.flush();
                                                                                                int i50 = -(ViewConfiguration.getKeyRepeatTimeout()
                                                                                                        >> 16);
                                                                                                int i51 = -TextUtils.indexOf("", '0', 0);
                                                                                                int i52 = 158
                                                                                                        - ExpandableListView.getPackedPositionChild(0L);
                                                                                                Object[] os8 = new Object[1];
                                                                                                decodeChars((char) ((i50 ^ 0xccf0) + ((i50 & 0xccf0) << 1)),
                                                                                                        ((i51 | 4) << 1) - (i51 ^ 4), i52, os8);
                                                                                                s13 = (String) os8[0];
                                                                                                char mirror = AndroidCharacter.getMirror('0');
                                                                                                c5 = (char) ((mirror ^ 0xba50)
                                                                                                        + ((0xba50 & mirror) << 1));
                                                                                                int i53 = -Color.red(0);
                                                                                                int i54 = ~(~i53 | 5)
                                                                                                        | ~(0xfffffffa ^ i53 | ~5 & i53);
                                                                                                int i55 = ~(0xfffffffa | seedNonce);
                                                                                                int i56 = i53 * -523 + 1315
                                                                                                        + (i54 & i55 | i54 ^ i55) * 262;
                                                                                                int i57 = -(-(~(0xfffffffa | i53) * -786));
                                                                                                int i58 = (i56 ^ i57) + ((i56 & i57) << 1);
                                                                                                i31 = ~seedNonce;
                                                                                                int i59 = ~(0xfffffffa ^ i31 | ~5 & i31);
                                                                                                int i60 = ~(~i53 | 5);
                                                                                                int i61 = i59 ^ i60 | i59 & i60;
                                                                                                int i62 = ~(0xfffffffa ^ i53 | i53 & ~5);
                                                                                                int i63 = (i62 & i61 | i61 ^ i62) * 262;
                                                                                                i32 = (i58 & i63) + (i63 | i58);
                                                                                                int i64 = -KeyEvent.normalizeMetaState(0);
                                                                                                int i65 = i64 * -958;
                                                                                                int i66 = ((i65 | 0xfffdbfb4) << 1)
                                                                                                        - (i65 ^ 0xfffdbfb4);
                                                                                                int i67 = ~(0xffffff65 | i31);
                                                                                                int i68 = ~(~i64 | seedNonce);
                                                                                                int i69 = i67 ^ i68 | i67 & i68;
                                                                                                int i70 = ~(i31 ^ i64 | i31 & i64);
                                                                                                int i71 = -(-((i69 ^ i70 | i69 & i70) * 959));
                                                                                                s11 = s1;
                                                                                                int i72 = ~i64;
                                                                                                int i73 = ~(i72 & i31 | i72 ^ i31);
                                                                                                int i74 = ~(0xffffff65 ^ seedNonce | ~0x9a & seedNonce);
                                                                                                int i75 = i73 ^ i74 | i73 & i74;
                                                                                                int i76 = ~(i64 & seedNonce | i64 ^ seedNonce);
                                                                                                i33 = ((i66 | i71) << 1) - (i66 ^ i71)
                                                                                                        + ~(i64 & 0x9a | i64 ^ 0x9a) * -959
                                                                                                        + (i76 & i75 | i75 ^ i76) * 959;
                                                                                                } catch (Exception e11) {
                                                                                                try {
                                                                                                s10 = s1;
                                                                                                integer9 = integer10;
                                                                                                break l41;
                                                                                                } catch (Throwable e12) {
                                                                                                e2 = e12;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                l42: {
                                                                                                IOException e11;
                                                                                                l43: {
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                try {
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeChars(c5, i32, i33, os6);
                                                                                                stream.write(s13.getBytes((String) os6[0]));
                                                                                                stream.flush();
                                                                                                break l43;
                                                                                                } catch (Exception e12) {
                                                                                                Exception e13 = e12;
                                                                                                }
                                                                                                } catch (IOException e12) {
                                                                                                e11 = e12;
                                                                                                break l42;
                                                                                                }
                                                                                                try {
                                                                                                integer9 = integer10;
                                                                                                s10 = s11;
                                                                                                break l41;
                                                                                                } catch (Throwable e12) {
                                                                                                e2 = e12;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                Process process1;
                                                                                                Throwable e12;
                                                                                                l44: {
                                                                                                String s14;
                                                                                                Object o7;
                                                                                                Object o8;
                                                                                                l45: {
                                                                                                try {
                                                                                                Throwable e13;
                                                                                                l46: {
                                                                                                InterruptedException e14;
                                                                                                l47: {
                                                                                                InterruptedException e15;
                                                                                                l48: {
                                                                                                l49: {
                                                                                                long nanoTime;
                                                                                                long toNanos;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (InterruptedException) null;
                                                                                                }
                                                                                                nanoTime = System.nanoTime();
                                                                                                toNanos = TimeUnit.MILLISECONDS.toNanos(2000L);
                                                                                                } catch (InterruptedException e16) {
                                                                                                e15 = e16;
                                                                                                process1 = process;
                                                                                                break l48;
                                                                                                } catch (Throwable e16) {
                                                                                                e13 = e16;
                                                                                                process1 = process;
                                                                                                break l49;
                                                                                                }
                                                                                                while (true) {
                                                                                                l51: {
                                                                                                InterruptedException e16;
                                                                                                l52: {
                                                                                                l53: {
                                                                                                l54: {
                                                                                                Throwable e17;
                                                                                                l55: {
                                                                                                l56: {
                                                                                                Object o9;
                                                                                                Object o10;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (InterruptedException) null;
                                                                                                }
                                                                                                process.exitValue();
                                                                                                o9 = o5;
                                                                                                o10 = o6;
                                                                                                s14 = s9;
                                                                                                process1 = process;
                                                                                                } catch (IllegalThreadStateException e18) {
                                                                                                l57: {
                                                                                                if (toNanos > 0L) {
                                                                                                long min;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (InterruptedException) null;
                                                                                                }
                                                                                                min = Math.min(TimeUnit.NANOSECONDS.toMillis(toNanos)
                                                                                                        + 1L, 3L);
                                                                                                } catch (InterruptedException e19) {
                                                                                                e16 = e19;
                                                                                                process1 = process;
                                                                                                break l52;
                                                                                                } catch (Throwable e19) {
                                                                                                e17 = e19;
                                                                                                process1 = process;
                                                                                                break l55;
                                                                                                }
                                                                                                Throwable e19;
                                                                                                l58: {
                                                                                                Object[] os6;
                                                                                                Class c6;
                                                                                                char c7;
                                                                                                int i34;
                                                                                                int i35;
                                                                                                try {
                                                                                                os6 = new Object[]{min};
                                                                                                c6 = Class.forName(s6);
                                                                                                c7 = (char) (ViewConfiguration.getLongPressTimeout()
                                                                                                        >> 16);
                                                                                                i34 = ExpandableListView.getPackedPositionGroup(0L)
                                                                                                        + 5;
                                                                                                s14 = s9;
                                                                                                int i36 = -View.getDefaultSize(0, 0);
                                                                                                int i37 = i36 * 860;
                                                                                                int i38 = (i37 & ~0x225a7) + (i37 | 0xfffdda58)
                                                                                                        - ~-(-((i36 ^ seedNonce | i36 & seedNonce) * -859)) - 1;
                                                                                                int i39 = ~(i31 ^ i36 | i31 & i36);
                                                                                                process1 = process;
                                                                                                int i40 = ~i36;
                                                                                                o10 = o6;
                                                                                                o9 = o5;
                                                                                                int i41 = ~(i40 ^ 0xffffff5b | i40 & ~0xa4 | seedNonce);
                                                                                                int i42 = (i41 & i39 | i39 ^ i41) * 859;
                                                                                                int i43 = (i38 ^ i42) + ((i38 & i42) << 1);
                                                                                                int i44 = ~(~0xa4 & i31 | 0xffffff5b ^ i31);
                                                                                                int i45 = ~(~0xa4 & i36 | 0xffffff5b ^ i36);
                                                                                                int i46 = -(-((i45 & i44 | i44 ^ i45) * 859));
                                                                                                i35 = (i43 & i46) + (i46 | i43);
                                                                                                } catch (Throwable e20) {
                                                                                                e19 = e20;
                                                                                                process1 = process;
                                                                                                break l58;
                                                                                                }
                                                                                                try {
                                                                                                Object[] os7 = new Object[1];
                                                                                                decodeChars(c7, i34, i35, os7);
                                                                                                c6.getMethod((String) os7[0], long.class)
                                                                                                        .invoke(null, os6);
                                                                                                break l57;
                                                                                                } catch (Throwable e20) {
                                                                                                e19 = e20;
                                                                                                }
                                                                                                }
                                                                                                Throwable e20 = e19;
                                                                                                try {
                                                                                                Throwable cause = e20.getCause();
                                                                                                if (cause != null) {
                                                                                                throw cause;
                                                                                                }
                                                                                                throw e20;
                                                                                                } catch (InterruptedException e21) {
                                                                                                e16 = e21;
                                                                                                break l53;
                                                                                                } catch (Throwable e21) {
                                                                                                e17 = e21;
                                                                                                break l56;
                                                                                                }
                                                                                                }
                                                                                                o9 = o5;
                                                                                                o10 = o6;
                                                                                                s14 = s9;
                                                                                                process1 = process;
                                                                                                }
                                                                                                long toNanos1;
                                                                                                long nanoTime1;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (InterruptedException) null;
                                                                                                }
                                                                                                toNanos1 = TimeUnit.MILLISECONDS.toNanos(2000L);
                                                                                                nanoTime1 = System.nanoTime();
                                                                                                } catch (InterruptedException e19) {
                                                                                                e15 = e19;
                                                                                                break l48;
                                                                                                } catch (Throwable e19) {
                                                                                                e13 = e19;
                                                                                                break;
                                                                                                }
                                                                                                toNanos = toNanos1 - (nanoTime1 - nanoTime);
                                                                                                if (toNanos > 0L) {
                                                                                                s9 = s14;
                                                                                                process = process1;
                                                                                                o6 = o10;
                                                                                                o5 = o9;
                                                                                                continue;
                                                                                                }
                                                                                                } catch (InterruptedException e18) {
                                                                                                e14 = e18;
                                                                                                process1 = process;
                                                                                                break l51;
                                                                                                } catch (Throwable e18) {
                                                                                                e12 = e18;
                                                                                                process1 = process;
                                                                                                break l54;
                                                                                                }
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (InterruptedException) null;
                                                                                                }
                                                                                                try {
                                                                                                stream.close();
                                                                                                } catch (IOException e18) {
                                                                                                IOException e19 = e18;
                                                                                                }
                                                                                                } catch (InterruptedException e18) {
                                                                                                e16 = e18;
                                                                                                break l53;
                                                                                                } catch (Throwable e18) {
                                                                                                e17 = e18;
                                                                                                break l56;
                                                                                                }
                                                                                                Integer integer11;
                                                                                                InterruptedException e18;
                                                                                                l59: {
                                                                                                Throwable e19;
                                                                                                l60: {
                                                                                                Throwable e20;
                                                                                                l61: {
                                                                                                Object[] os6;
                                                                                                Class c6;
                                                                                                int i34;
                                                                                                byte[] bs5;
                                                                                                try {
                                                                                                os6 = new Object[]{100L};
                                                                                                c6 = Class.forName(s6);
                                                                                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                                                                                i34 = (convertQuartSecToDecDegrees > 0.0 ? 1
                                                                                                        : convertQuartSecToDecDegrees == 0.0 ? 0
                                                                                                        : -1) + 127;
                                                                                                bs5 = new byte[4];
                                                                                                } catch (Throwable e21) {
                                                                                                e20 = e21;
                                                                                                break l61;
                                                                                                }
                                                                                                bs5[0] = -118;
                                                                                                bs5[1] = -103;
                                                                                                bs5[2] = -116;
                                                                                                bs5[3] = -100;
                                                                                                byte[] bs6 = bs5;
                                                                                                try {
                                                                                                Object[] os7 = new Object[1];
                                                                                                decodeBytes(i34, bs6, null, null, os7);
                                                                                                Method method = c6.getMethod((String) os7[0],
                                                                                                        long.class);
                                                                                                o7 = o9;
                                                                                                method.invoke(o7, os6);
                                                                                                } catch (Throwable e21) {
                                                                                                e20 = e21;
                                                                                                break l61;
                                                                                                }
                                                                                                Throwable e21;
                                                                                                l62: {
                                                                                                Object[] os7;
                                                                                                Class c7;
                                                                                                int i35;
                                                                                                byte[] bs7;
                                                                                                try {
                                                                                                os7 = new Object[]{10L};
                                                                                                c7 = Class.forName(s6);
                                                                                                int rgb = Color.rgb(0, 0, 0);
                                                                                                int i36 = rgb * -559 - -822154831;
                                                                                                int i37 = -(-(~(i31 | rgb) * -560));
                                                                                                int i38 = 0xfeffff80 & rgb | 0xfeffff80 ^ rgb;
                                                                                                int i39 = (i36 & i37) + (i36 | i37)
                                                                                                        + ~(i38 & seedNonce | i38 ^ seedNonce) * -560;
                                                                                                int i40 = ~rgb;
                                                                                                int i41 = ~(i40 & 0x100007f | i40 ^ 0x100007f);
                                                                                                int i42 = ~(0x100007f | i31);
                                                                                                int i43 = (i41 & i42 | i41 ^ i42) * 560;
                                                                                                i35 = ((i39 | i43) << 1) - (i43 ^ i39);
                                                                                                bs7 = new byte[4];
                                                                                                } catch (Throwable e22) {
                                                                                                e21 = e22;
                                                                                                break l62;
                                                                                                }
                                                                                                bs7[0] = -118;
                                                                                                bs7[1] = -103;
                                                                                                bs7[2] = -116;
                                                                                                bs7[3] = -100;
                                                                                                byte[] bs8 = bs7;
                                                                                                try {
                                                                                                Object[] os8 = new Object[1];
                                                                                                decodeBytes(i35, bs8, null, null, os8);
                                                                                                Method method = c7.getMethod((String) os8[0],
                                                                                                        long.class);
                                                                                                o8 = o10;
                                                                                                method.invoke(o8, os7);
                                                                                                break l45;
                                                                                                } catch (Throwable e22) {
                                                                                                e21 = e22;
                                                                                                }
                                                                                                }
                                                                                                integer11 = integer10;
                                                                                                s10 = s11;
                                                                                                o3 = o4;
                                                                                                Throwable e22 = e21;
                                                                                                try {
                                                                                                Throwable cause = e22.getCause();
                                                                                                if (cause != null) {
                                                                                                throw cause;
                                                                                                }
                                                                                                throw e22;
                                                                                                } catch (InterruptedException e23) {
                                                                                                e18 = e23;
                                                                                                break l59;
                                                                                                } catch (Throwable e23) {
                                                                                                e19 = e23;
                                                                                                break l60;
                                                                                                }
                                                                                                }
                                                                                                integer11 = integer10;
                                                                                                s10 = s11;
                                                                                                o3 = o4;
                                                                                                Throwable e21 = e20;
                                                                                                try {
                                                                                                Throwable cause = e21.getCause();
                                                                                                if (cause != null) {
                                                                                                throw cause;
                                                                                                }
                                                                                                throw e21;
                                                                                                } catch (InterruptedException e22) {
                                                                                                e18 = e22;
                                                                                                break l59;
                                                                                                } catch (Throwable e22) {
                                                                                                e19 = e22;
                                                                                                }
                                                                                                }
                                                                                                e12 = e19;
                                                                                                integer9 = integer11;
                                                                                                break l44;
                                                                                                }
                                                                                                e14 = e18;
                                                                                                integer9 = integer11;
                                                                                                break l47;
                                                                                                }
                                                                                                }
                                                                                                e12 = e17;
                                                                                                }
                                                                                                integer9 = integer10;
                                                                                                s10 = s11;
                                                                                                o3 = o4;
                                                                                                break l44;
                                                                                                }
                                                                                                }
                                                                                                e14 = e16;
                                                                                                }
                                                                                                integer9 = integer10;
                                                                                                s10 = s11;
                                                                                                o3 = o4;
                                                                                                break l47;
                                                                                                }
                                                                                                }
                                                                                                integer9 = integer10;
                                                                                                s10 = s11;
                                                                                                o3 = o4;
                                                                                                break l46;
                                                                                                }
                                                                                                integer9 = integer10;
                                                                                                s10 = s11;
                                                                                                o3 = o4;
                                                                                                e14 = e15;
                                                                                                }
                                                                                                try {
                                                                                                throw e14;
                                                                                                } catch (Throwable e15) {
                                                                                                e13 = e15;
                                                                                                }
                                                                                                }
                                                                                                e12 = e13;
                                                                                                break l44;
                                                                                                } catch (Throwable e13) {
                                                                                                e2 = e13;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                l63: {
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                try {
                                                                                                process1.destroy();
                                                                                                break l63;
                                                                                                } catch (Exception e13) {
                                                                                                Exception e14 = e13;
                                                                                                }
                                                                                                } catch (IOException e13) {
                                                                                                e11 = e13;
                                                                                                break l42;
                                                                                                }
                                                                                                try {} catch (Throwable e13) {
                                                                                                e2 = e13;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                l64: {
                                                                                                l65: {
                                                                                                IOException e13;
                                                                                                String s15;
                                                                                                int i34;
                                                                                                l66: {
                                                                                                l67: {
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                try {
                                                                                                StringBuilder builder = new StringBuilder();
                                                                                                Class c6 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (View.resolveSizeAndState(0,
                                                                                                        0, 0) + 60640),
                                                                                                        TextUtils.getTrimmedLength("") + 14,
                                                                                                        1039 - TextUtils.lastIndexOf("", '0', 0));
                                                                                                byte b = (byte) 0;
                                                                                                byte b1 = (byte) (b + 2);
                                                                                                byte b2 = (byte) (b1 - 3);
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeMemberName(b, b1, b2, os6);
                                                                                                StringBuilder builder1 = builder.append(c6.getField((String) os6[0])
                                                                                                        .get(o7).toString());
                                                                                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                                                                                Class c7 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60640
                                                                                                        - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                                                                        : convertQuartSecToDecDegrees == 0.0 ? 0
                                                                                                        : -1)),
                                                                                                        TextUtils.getOffsetBefore("", 0) + 14,
                                                                                                        (ViewConfiguration.getTapTimeout() >> 16)
                                                                                                        + 1040);
                                                                                                Object[] os7 = new Object[1];
                                                                                                decodeMemberName(b, b1, b2, os7);
                                                                                                s15 = builder1.append(c7.getField((String) os7[0])
                                                                                                        .get(o8).toString()).toString();
                                                                                                } catch (Exception e14) {
                                                                                                Exception e15 = e14;
                                                                                                break l67;
                                                                                                }
                                                                                                i34 = View.combineMeasuredStates(0, 0) + 127;
                                                                                                break l66;
                                                                                                } catch (IOException e14) {
                                                                                                e13 = e14;
                                                                                                break l65;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                s10 = s11;
                                                                                                o3 = o4;
                                                                                                integer9 = integer10;
                                                                                                break l13;
                                                                                                } catch (Throwable e14) {
                                                                                                e2 = e14;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                l68: {
                                                                                                IOException e14;
                                                                                                byte[] bs5;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                bs5 = new byte[]{-101};
                                                                                                } catch (IOException e15) {
                                                                                                e14 = e15;
                                                                                                break l68;
                                                                                                }
                                                                                                String[] ss2;
                                                                                                int length1;
                                                                                                int i35;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeBytes(i34, bs5, null, null, os6);
                                                                                                ss2 = s15.split((String) os6[0]);
                                                                                                length1 = ss2.length;
                                                                                                i35 = 0;
                                                                                                } catch (IOException e15) {
                                                                                                e13 = e15;
                                                                                                break l65;
                                                                                                }
                                                                                                while (true) {
                                                                                                try {
                                                                                                if (i35 >= length1) {
                                                                                                break l64;
                                                                                                }
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                String s16;
                                                                                                int i36;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                s16 = ss2[i35];
                                                                                                int i37 = -View.resolveSize(0, 0);
                                                                                                i36 = (i37 & 0x7f) + (i37 | 0x7f);
                                                                                                } catch (IOException e15) {
                                                                                                e13 = e15;
                                                                                                break l65;
                                                                                                }
                                                                                                byte[] bs6;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                bs6 = new byte[19];
                                                                                                } catch (IOException e15) {
                                                                                                e14 = e15;
                                                                                                break;
                                                                                                }
                                                                                                byte[] bs7;
                                                                                                try {
                                                                                                bs6[0] = -106;
                                                                                                bs6[1] = -124;
                                                                                                bs6[2] = -105;
                                                                                                bs6[3] = -126;
                                                                                                bs6[4] = -116;
                                                                                                bs6[5] = -116;
                                                                                                bs6[6] = -126;
                                                                                                bs6[7] = -106;
                                                                                                bs6[8] = -114;
                                                                                                bs6[9] = -116;
                                                                                                bs6[10] = -108;
                                                                                                bs6[11] = -98;
                                                                                                bs6[12] = -124;
                                                                                                bs6[13] = -126;
                                                                                                bs6[14] = -109;
                                                                                                bs6[15] = -99;
                                                                                                bs6[16] = -108;
                                                                                                bs6[17] = -109;
                                                                                                bs6[18] = -112;
                                                                                                bs7 = bs6;
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                boolean startsWith;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeBytes(i36, bs7, null, null, os6);
                                                                                                startsWith = s16.startsWith((String) os6[0]);
                                                                                                } catch (IOException e15) {
                                                                                                e13 = e15;
                                                                                                break l65;
                                                                                                }
                                                                                                Integer integer11;
                                                                                                String s17;
                                                                                                String s18;
                                                                                                l70: {
                                                                                                l71: {
                                                                                                try {
                                                                                                if (startsWith) {
                                                                                                break l71;
                                                                                                }
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                boolean startsWith1;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                char c6 = (char) (25969
                                                                                                        - ~-(ViewConfiguration.getScrollBarFadeDuration()
                                                                                                        >> 16));
                                                                                                float complexToFloat = TypedValue.complexToFloat(0);
                                                                                                int i37 = 20 - (complexToFloat > 0.0F ? 1
                                                                                                        : complexToFloat == 0.0F ? 0 : -1);
                                                                                                int i38 = 196
                                                                                                        - ~TextUtils.lastIndexOf("", '0', 0, 0);
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeChars(c6, i37, i38, os6);
                                                                                                startsWith1 = s16.startsWith((String) os6[0]);
                                                                                                } catch (IOException e15) {
                                                                                                e13 = e15;
                                                                                                break l65;
                                                                                                }
                                                                                                try {
                                                                                                if (startsWith1) {
                                                                                                break l71;
                                                                                                }
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                int i37;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                float maxVolume = AudioTrack.getMaxVolume();
                                                                                                int i38 = -(maxVolume > 0.0F ? 1
                                                                                                        : maxVolume == 0.0F ? 0 : -1);
                                                                                                i37 = ((i38 | 0x80) << 1) - (i38 ^ 0x80);
                                                                                                } catch (IOException e15) {
                                                                                                e13 = e15;
                                                                                                break l65;
                                                                                                }
                                                                                                byte[] bs8;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                bs8 = new byte[8];
                                                                                                } catch (IOException e15) {
                                                                                                e14 = e15;
                                                                                                break;
                                                                                                }
                                                                                                byte[] bs9;
                                                                                                try {
                                                                                                bs8[0] = -98;
                                                                                                bs8[1] = -124;
                                                                                                bs8[2] = -126;
                                                                                                bs8[3] = -109;
                                                                                                bs8[4] = -99;
                                                                                                bs8[5] = -108;
                                                                                                bs8[6] = -109;
                                                                                                bs8[7] = -112;
                                                                                                bs9 = bs8;
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                boolean startsWith2;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeBytes(i37, bs9, null, null, os6);
                                                                                                startsWith2 = s16.startsWith((String) os6[0]);
                                                                                                } catch (IOException e15) {
                                                                                                e13 = e15;
                                                                                                break l65;
                                                                                                }
                                                                                                try {
                                                                                                if (!startsWith2) {
                                                                                                break l71;
                                                                                                }
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                String[] ss3;
                                                                                                int length2;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                                                                char c6 = (char) (37864
                                                                                                        - ~-(currentThreadTimeMillis < -1L ? -1
                                                                                                        : currentThreadTimeMillis == -1L ? 0 : 1));
                                                                                                int i38 = -TextUtils.indexOf("", '0', 0);
                                                                                                int i39 = ViewConfiguration.getMaximumFlingVelocity()
                                                                                                        >> 16;
                                                                                                Object[] os6 = new Object[1];
                                                                                                decodeChars(c6, i38, (i39 & 0xd8) + (i39 | 0xd8), os6);
                                                                                                ss3 = s16.split((String) os6[0]);
                                                                                                length2 = ss3.length;
                                                                                                } catch (IOException e15) {
                                                                                                e13 = e15;
                                                                                                break l65;
                                                                                                }
                                                                                                try {
                                                                                                if (length2 <= 1) {
                                                                                                break l71;
                                                                                                }
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                boolean equalsIgnoreCase;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                String s19 = ss3[1];
                                                                                                s18 = s14;
                                                                                                equalsIgnoreCase = s19.equalsIgnoreCase(s18);
                                                                                                } catch (IOException e15) {
                                                                                                e13 = e15;
                                                                                                break l65;
                                                                                                }
                                                                                                try {
                                                                                                if (!equalsIgnoreCase) {
                                                                                                integer11 = integer10;
                                                                                                s17 = s11;
                                                                                                break l70;
                                                                                                }
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                break l9;
                                                                                                }
                                                                                                try {
                                                                                                integer11 = integer10;
                                                                                                s17 = s11;
                                                                                                s18 = s14;
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                i35 = (i35 | 1) + (i35 & 1);
                                                                                                integer10 = integer11;
                                                                                                s14 = s18;
                                                                                                s11 = s17;
                                                                                                } catch (Throwable e15) {
                                                                                                e2 = e15;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                s10 = s11;
                                                                                                o3 = o4;
                                                                                                integer9 = integer10;
                                                                                                break l11;
                                                                                                } catch (Throwable e14) {
                                                                                                e2 = e14;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                try {} catch (Throwable e13) {
                                                                                                e2 = e13;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                s10 = s11;
                                                                                                o3 = o4;
                                                                                                integer9 = integer10;
                                                                                                break l11;
                                                                                                } catch (Throwable e13) {
                                                                                                e2 = e13;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                l72: {
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                try {
                                                                                                process1.destroy();
                                                                                                break l72;
                                                                                                } catch (Exception e13) {
                                                                                                Exception e14 = e13;
                                                                                                }
                                                                                                } catch (IOException e13) {
                                                                                                e3 = e13;
                                                                                                break l12;
                                                                                                }
                                                                                                try {} catch (Throwable e13) {
                                                                                                e2 = e13;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                try {
                                                                                                throw e12;
                                                                                                } catch (Exception e13) {
                                                                                                e7 = e13;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e13) {
                                                                                                e3 = e13;
                                                                                                break l12;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                integer9 = integer10;
                                                                                                s10 = s11;
                                                                                                break l40;
                                                                                                } catch (Throwable e11) {
                                                                                                e2 = e11;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                o3 = o4;
                                                                                                break l13;
                                                                                                } catch (Throwable e11) {
                                                                                                e2 = e11;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                o3 = o4;
                                                                                                break l11;
                                                                                                } catch (Throwable e11) {
                                                                                                e2 = e11;
                                                                                                break l10;
                                                                                                }
                                                                                                }
                                                                                                Throwable cause;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                try {
                                                                                                cause = e10.getCause();
                                                                                                } catch (Exception e11) {
                                                                                                e7 = e11;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e11) {
                                                                                                e3 = e11;
                                                                                                break l12;
                                                                                                }
                                                                                                l73: {
                                                                                                Throwable e11;
                                                                                                try {
                                                                                                e11 = cause;
                                                                                                if (e11 == null) {
                                                                                                break l73;
                                                                                                }
                                                                                                } catch (Throwable e12) {
                                                                                                e2 = e12;
                                                                                                break l10;
                                                                                                }
                                                                                                try {
                                                                                                try {
                                                                                                throw e11;
                                                                                                } catch (Exception e12) {
                                                                                                e7 = e12;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e12) {
                                                                                                e3 = e12;
                                                                                                break l12;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                try {
                                                                                                throw e10;
                                                                                                } catch (Exception e11) {
                                                                                                e7 = e11;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e11) {
                                                                                                e3 = e11;
                                                                                                break l12;
                                                                                                }
                                                                                                }
                                                                                                Throwable cause;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                try {
                                                                                                cause = e9.getCause();
                                                                                                } catch (Exception e10) {
                                                                                                e7 = e10;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e10) {
                                                                                                e3 = e10;
                                                                                                break l12;
                                                                                                }
                                                                                                l74: {
                                                                                                Throwable e10;
                                                                                                try {
                                                                                                e10 = cause;
                                                                                                if (e10 == null) {
                                                                                                break l74;
                                                                                                }
                                                                                                } catch (Throwable e11) {
                                                                                                e2 = e11;
                                                                                                break l10;
                                                                                                }
                                                                                                try {
                                                                                                try {
                                                                                                throw e10;
                                                                                                } catch (Exception e11) {
                                                                                                e7 = e11;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e11) {
                                                                                                e3 = e11;
                                                                                                break l12;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                try {
                                                                                                throw e9;
                                                                                                } catch (Exception e10) {
                                                                                                e7 = e10;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e10) {
                                                                                                e3 = e10;
                                                                                                break l12;
                                                                                                }
                                                                                                }
                                                                                                Throwable cause;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                try {
                                                                                                cause = e8.getCause();
                                                                                                } catch (Exception e9) {
                                                                                                e7 = e9;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e9) {
                                                                                                e3 = e9;
                                                                                                break l12;
                                                                                                }
                                                                                                l75: {
                                                                                                Throwable e9;
                                                                                                try {
                                                                                                e9 = cause;
                                                                                                if (e9 == null) {
                                                                                                break l75;
                                                                                                }
                                                                                                } catch (Throwable e10) {
                                                                                                e2 = e10;
                                                                                                break l10;
                                                                                                }
                                                                                                try {
                                                                                                try {
                                                                                                throw e9;
                                                                                                } catch (Exception e10) {
                                                                                                e7 = e10;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e10) {
                                                                                                e3 = e10;
                                                                                                break l12;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                try {
                                                                                                throw e8;
                                                                                                } catch (Exception e9) {
                                                                                                e7 = e9;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e9) {
                                                                                                e3 = e9;
                                                                                                break l12;
                                                                                                }
                                                                                                }
                                                                                                Throwable cause;
                                                                                                try {
                                                                                                if (false) {
                                                                                                throw (IOException) null;
                                                                                                }
                                                                                                try {
                                                                                                cause = e6.getCause();
                                                                                                } catch (Exception e8) {
                                                                                                e7 = e8;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e8) {
                                                                                                e3 = e8;
                                                                                                break l12;
                                                                                                }
                                                                                                l76: {
                                                                                                Throwable e8;
                                                                                                try {
                                                                                                e8 = cause;
                                                                                                if (e8 == null) {
                                                                                                break l76;
                                                                                                }
                                                                                                } catch (Throwable e9) {
                                                                                                e2 = e9;
                                                                                                break l10;
                                                                                                }
                                                                                                try {
                                                                                                try {
                                                                                                throw e8;
                                                                                                } catch (Exception e9) {
                                                                                                e7 = e9;
                                                                                                break l20;
                                                                                                }
                                                                                                } catch (IOException e9) {
                                                                                                e3 = e9;
                                                                                                break l12;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                try {
                                                                                                throw e6;
                                                                                                } catch (Exception e8) {
                                                                                                e7 = e8;
                                                                                                }
                                                                                                } catch (IOException e8) {
                                                                                                e3 = e8;
                                                                                                break l12;
                                                                                                }
                                                                                                }
                                                                                                try {
                                                                                                break l13;
                                                                                                } catch (Throwable e6) {
                                                                                                e2 = e6;
                                                                                                break l10;
                                                                                                }
                                                                                            }
                                                                                            try {
                                                                                                ss1 = ss;
                                                                                                break l17;
                                                                                            } catch (Throwable e4) {
                                                                                                e2 = e4;
                                                                                                break l10;
                                                                                            }
                                                                                        }
                                                                                        try {
                                                                                            ss1 = ss;
                                                                                            break l16;
                                                                                        } catch (Throwable e4) {
                                                                                            e2 = e4;
                                                                                            break l10;
                                                                                        }
                                                                                    }
                                                                                    try {
                                                                                        i26 = length;
                                                                                        break l15;
                                                                                    } catch (Throwable e4) {
                                                                                        e2 = e4;
                                                                                        break l10;
                                                                                    }
                                                                                }
                                                                                try {
                                                                                    i26 = length;
                                                                                    break l14;
                                                                                } catch (Throwable e4) {
                                                                                    e2 = e4;
                                                                                    break l10;
                                                                                }
                                                                            }
                                                                            try {
                                                                                integer9 = integer8;
                                                                                i29 = i25;
                                                                                o3 = o2;
                                                                                s10 = s1;
                                                                                break l11;
                                                                            } catch (Throwable e4) {
                                                                                e2 = e4;
                                                                                break l10;
                                                                            }
                                                                        }
                                                                        try {
                                                                            integer9 = integer8;
                                                                            i29 = i25;
                                                                            o3 = o2;
                                                                            s10 = s1;
                                                                        } catch (Throwable e4) {
                                                                            e2 = e4;
                                                                            break l10;
                                                                        }
                                                                    }
                                                                    try {
                                                                        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                                                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                                                0);
                                                                        int i30 = 27 - ~-(-(packedPositionForChild < 0L
                                                                                ? -1
                                                                                : packedPositionForChild == 0L ? 0 : 1));
                                                                        int i31 = 169
                                                                                - View.resolveSizeAndState(0, 0, 0);
                                                                        Object[] os6 = new Object[1];
                                                                        decodeChars((char) ((packedPositionType ^ 0xf9e2)
                                                                                + ((packedPositionType & 0xf9e2) << 1)),
                                                                                i30, i31, os6);
                                                                        String s12 = (String) os6[0];
                                                                        throw new IOException(s12);
                                                                    } catch (IOException e4) {
                                                                        e3 = e4;
                                                                    }
                                                                }
                                                                try {} catch (Throwable e3) {
                                                                    e2 = e3;
                                                                    break l10;
                                                                }
                                                            }
                                                            try {
                                                                break l8;
                                                            } catch (Throwable e3) {
                                                                e2 = e3;
                                                            }
                                                        }
                                                        throw new IllegalMonitorStateException();
                                                    }
                                                }
                                                Object[] os6 = new Object[5];
                                                os6[0] = new int[1];
                                                os6[1] = new int[1];
                                                os6[4] = new int[1];
                                                os3 = os6;
                                                String s12 = (String) Class.forName(s5).getField(s11).get(o4);
                                                ((int[]) os3[0])[0] = seedNonce;
                                                ((int[]) os3[1])[0] = ~(seedNonce & 0x14) & (seedNonce | 0x14);
                                                os3[2] = null;
                                                os3[3] = s12;
                                                int i30 = ~seedNonce;
                                                int i31 = ~(i30 | 0x55ae67b2);
                                                int i32 = -44435653 + (~(0xf252fe62 | i30) | 0x5ac0190
                                                        | ~(0xaa51984d | i30) | ~(0x5daf67bf | seedNonce)) * -84
                                                        + (~(0xaa51984d | seedNonce) | 0xdad019d | i31) * -84
                                                        + (i31 | 0xa2509840) * 84;
                                                Integer integer11;
                                                int intValue;
                                                try {
                                                    Object[] os7 = new Object[3];
                                                    os7[2] = i32;
                                                    os7[1] = integer3;
                                                    os7[0] = callIndex;
                                                    Object[] os8 = os7;
                                                    Map cache = CoreResultOuterClassCoreResult.reflectionCache;
                                                    integer11 = integer10;
                                                    Object o5 = cache.get(integer11);
                                                    if (o5 == null) {
                                                        Class c5 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60228
                                                                - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                                                TextUtils.indexOf("", "", 0) + 2,
                                                                (android.os.Process.myPid() >> 22) + 1497);
                                                        byte b = (byte) 0;
                                                        byte b1 = (byte) (b + 1);
                                                        Object[] os9 = new Object[1];
                                                        decodeMemberName(b, b1, (byte) -b1, os9);
                                                        o5 = c5.getMethod((String) os9[0], int.class, int.class,
                                                                int.class);
                                                        CoreResultOuterClassCoreResult.reflectionCache.put(integer11, o5);
                                                    }
                                                    intValue = (Integer) ((Method) o5).invoke(null, os8);
                                                } catch (Throwable e2) {
                                                    e = e2;
                                                    break l1;
                                                }
                                                ((int[]) os3[4])[0] = intValue;
                                                integer6 = integer11;
                                                break l3;
                                            }
                                            ss1 = ss;
                                            i26 = length;
                                            integer9 = integer8;
                                            i29 = i25;
                                            o3 = o2;
                                            s10 = s1;
                                        }
                                        i25 = i29 + 1;
                                        integer8 = integer9;
                                        s1 = s10;
                                        o2 = o3;
                                        ss = ss1;
                                    }
                                    integer6 = integer8;
                                    break l4;
                                }
                                integer6 = integer7;
                                break l3;
                            }
                            i22 = i20;
                            integer6 = integer5;
                        }
                        Object[] os4 = new Object[5];
                        int[] is = (int[]) (os4[0] = new int[1]);
                        int[] is1 = (int[]) (os4[1] = new int[1]);
                        os4[4] = new int[1];
                        ((int[]) is)[0] = seedNonce;
                        ((int[]) is1)[0] = seedNonce;
                        os4[2] = null;
                        os4[3] = null;
                        Object[] os5 = os4;
                        int i23 = ~seedNonce;
                        int i24 = -295471641 + (seedNonce | 0x33aee88f) * 140 + (~(0x33aee88f | i23) | 0xc000040) * -280
                                + (~(0x2fac80c0 | i23) | 0x1002680f | ~(0xf3ffffbf | seedNonce)) * 140;
                        int intValue;
                        try {
                            Object[] os6 = new Object[3];
                            os6[2] = i24;
                            os6[1] = integer4;
                            os6[0] = callIndex;
                            Object[] os7 = os6;
                            Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer6);
                            if (o2 == null) {
                                Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (ImageFormat.getBitsPerPixel(0)
                                        + 60229), (ViewConfiguration.getWindowTouchSlop() >> 8) + 2,
                                        (KeyEvent.getMaxKeyCode() >> 16) + 1497);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os8 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os8);
                                o2 = c3.getMethod((String) os8[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer6, o2);
                            }
                            intValue = (Integer) ((Method) o2).invoke(null, os7);
                        } catch (Throwable e2) {
                            e = e2;
                            break l1;
                        }
                        ((int[]) os5[4])[0] = intValue;
                        os3 = os5;
                    }
                    if (((int[]) os3[1])[0] != seedNonce) {
                        return os3;
                    }
                    Object[] os4 = new Object[5];
                    int[] is = (int[]) (os4[0] = new int[1]);
                    int[] is1 = (int[]) (os4[1] = new int[1]);
                    os4[4] = new int[1];
                    ((int[]) is)[0] = seedNonce;
                    ((int[]) is1)[0] = seedNonce;
                    os4[2] = null;
                    os4[3] = null;
                    Object[] os5 = os4;
                    int i23 = ~seedNonce;
                    int i24 = 1178509034 + ~(0xfffdffdb | i23) * -783 + (~(0x51bd349b | i23) | 0xee61cb4b) * 783;
                    int intValue;
                    try {
                        Object[] os6 = new Object[3];
                        os6[2] = i24;
                        os6[1] = integer4;
                        os6[0] = callIndex;
                        Object[] os7 = os6;
                        Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer6);
                        if (o2 == null) {
                            char c3 = (char) (ExpandableListView.getPackedPositionChild(0L) + 60229);
                            float length = PointF.length(0.0F, 0.0F);
                            Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass(c3,
                                    2 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    1497 - Drawable.resolveOpacity(0, 0));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 1);
                            Object[] os8 = new Object[1];
                            decodeMemberName(b, b1, (byte) -b1, os8);
                            o2 = c4.getMethod((String) os8[0], int.class, int.class, int.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(integer6, o2);
                        }
                        intValue = (Integer) ((Method) o2).invoke(null, os7);
                    } catch (Throwable e2) {
                        e = e2;
                        break l1;
                    }
                    ((int[]) os5[4])[0] = intValue;
                    if (((int[]) os5[1])[0] != seedNonce) {
                        return os5;
                    }
                    int i25;
                    if ((unusedFlag & 1) == 0) {
                        Object[] os6;
                        l77: {
                            if (Build.VERSION.SDK_INT < 21) {
                                Object[] os7 = new Object[5];
                                int[] is2 = (int[]) (os7[0] = new int[1]);
                                int[] is3 = (int[]) (os7[1] = new int[1]);
                                os7[4] = new int[1];
                                ((int[]) is2)[0] = seedNonce;
                                ((int[]) is3)[0] = seedNonce;
                                os7[2] = null;
                                os7[3] = null;
                                os6 = os7;
                                int i26 = (~(0xe7bed9dd | seedNonce) | 0x402408d) * 449 - 919529197
                                        + (0x402408d | ~(0xe7bed9dd | i23)) * 449;
                                int intValue1;
                                try {
                                    Object[] os8 = new Object[3];
                                    os8[2] = i26;
                                    os8[1] = integer4;
                                    os8[0] = callIndex;
                                    Object[] os9 = os8;
                                    Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer6);
                                    if (o2 == null) {
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        char c3 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                                + 60227);
                                        int i27 = KeyEvent.getDeadChar(0, 0) + 2;
                                        float scrollFriction1 = ViewConfiguration.getScrollFriction();
                                        Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass(c3, i27,
                                                (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 1496);
                                        byte b = (byte) 0;
                                        byte b1 = (byte) (b + 1);
                                        Object[] os10 = new Object[1];
                                        decodeMemberName(b, b1, (byte) -b1, os10);
                                        o2 = c4.getMethod((String) os10[0], int.class, int.class, int.class);
                                        CoreResultOuterClassCoreResult.reflectionCache.put(integer6, o2);
                                    }
                                    intValue1 = (Integer) ((Method) o2).invoke(null, os9);
                                } catch (Throwable e2) {
                                    e = e2;
                                    break l1;
                                }
                                ((int[]) os6[4])[0] = intValue1;
                                i25 = i22;
                            } else {
                                float minVolume = AudioTrack.getMinVolume();
                                int i26 = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int i27 = i26 * 193;
                                int i28 = ~i26;
                                int i29 = ~(i28 | 0x7f);
                                int i30 = ((i27 | 0x5fbf) << 1) - (i27 ^ 0x5fbf) + (i29 & i23 | i23 ^ i29) * -192;
                                int i31 = i28 & ~0x7f | i28 ^ 0xffffff80;
                                int i32 = ~i31;
                                int i33 = ~(0xffffff80 | i23);
                                int i34 = (i32 & i33 | i32 ^ i33) * -384;
                                int i35 = ~0x7f & i23 | 0xffffff80 ^ i23;
                                int i36 = ~(i35 & i26 | i35 ^ i26) | ~(i31 & seedNonce | i31 ^ seedNonce);
                                int i37 = i26 & 0x7f | i26 ^ 0x7f;
                                int i38 = ~(i37 & seedNonce | i37 ^ seedNonce);
                                byte[] bs2 = {};
                                Object[] os7 = new Object[1];
                                decodeBytes((i30 ^ i34) + ((i30 & i34) << 1) - ~-(-((i38 & i36 | i36 ^ i38) * 192)) - 1, bs2,
                                        null, null, os7);
                                String s4 = (String) os7[0];
                                l78: {
                                    Throwable e2;
                                    l79: {
                                        Object o2;
                                        Class c3;
                                        int i39;
                                        byte[] bs3;
                                        try {
                                            Object[] os8 = {s4};
                                            float complexToFloat = TypedValue.complexToFloat(0);
                                            char c4 = (char) (complexToFloat > 0.0F ? 1
                                                    : complexToFloat == 0.0F ? 0 : -1);
                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                            int i40 = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                                            int i41 = i40 * 495 - 10846;
                                            int i42 = (i40 ^ 0xffffffe9 | i40 & ~0x16) * -988;
                                            int i43 = ~i40;
                                            int i44 = i43 & 0x16 | i43 ^ 0x16;
                                            int i45 = (i41 ^ i42) + ((i41 & i42) << 1)
                                                    - ~-(-((i44 & i22 | i44 ^ i22) * 494)) - 1;
                                            int i46 = ~(~i40 | 0xffffffe9);
                                            int i47 = ~(i23 | 0x16);
                                            int i48 = i46 & i47 | i46 ^ i47;
                                            int i49 = ~(i40 ^ 0x16 | i40 & 0x16);
                                            int i50 = (i48 & i49 | i48 ^ i49) * 494;
                                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            int i51 = packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1;
                                            Object[] os9 = new Object[1];
                                            decodeChars(c4, (i45 & i50) + (i50 | i45), (i51 ^ 0x25) + ((i51 & 0x25) << 1), os9);
                                            Class<?> c5 = Class.forName((String) os9[0]);
                                            int i52 = KeyEvent.getMaxKeyCode() >> 16;
                                            int i53 = ~(~0x1299 & i22 | 0xffffed66 ^ i22);
                                            int i54 = ~i52;
                                            int i55 = ~(i54 & seedNonce | i54 ^ seedNonce);
                                            int i56 = i53 & i55 | i53 ^ i55;
                                            int i57 = ~(i22 ^ i52 | i22 & i52);
                                            int i58 = i52 * -958 - 4561038 + (i56 & i57 | i56 ^ i57) * 959;
                                            int i59 = ~(i52 ^ 0x1299 | i52 & 0x1299) * -959;
                                            int i60 = (i58 ^ i59) + ((i58 & i59) << 1);
                                            int i61 = ~(~i52 | i22);
                                            int i62 = ~(~0x1299 & seedNonce | 0xffffed66 ^ seedNonce);
                                            int i63 = i61 & i62 | i61 ^ i62;
                                            int i64 = ~(i52 & seedNonce | i52 ^ seedNonce);
                                            int i65 = -(-((i64 & i63 | i63 ^ i64) * 959));
                                            char c6 = (char) ((i60 & i65) + (i65 | i60));
                                            int threadPriority = android.os.Process.getThreadPriority(0);
                                            int i66 = -(-(threadPriority * -978));
                                            int i67 = ((0x4c90 | i66) << 1) - (i66 ^ 0x4c90)
                                                    - ~-(-(~(~threadPriority | i22) * 979)) - 1
                                                    - ~-(-((seedNonce ^ 0x14 | seedNonce & 0x14) * -979)) - 1;
                                            int i68 = (~(~threadPriority | seedNonce) | ~(i22 ^ 0x14 | i22 & 0x14)) * 979;
                                            int i69 = (i67 & i68) + (i68 | i67) >> 6;
                                            int i70 = i69 * 615;
                                            int i71 = ~i69;
                                            int i72 = ~(i71 ^ 0x10 | i71 & 0x10);
                                            int i73 = i72 & seedNonce | seedNonce ^ i72;
                                            int i74 = ~(~0x10 & i69 | 0xffffffef ^ i69);
                                            int i75 = (i70 & ~0x264f) + (i70 | 0xffffd9b0)
                                                    + (i73 & i74 | i73 ^ i74) * 614;
                                            int i76 = ~i69;
                                            int i77 = ~(i71 | i23) | ~(i76 & 0x10 | i76 ^ 0x10);
                                            int i78 = ~(i23 ^ 0x10 | i23 & 0x10);
                                            int i79 = -(-((i77 & i78 | i77 ^ i78) * -1228));
                                            int i80 = i71 | 0xffffffef;
                                            int i81 = -android.os.Process.getGidForName("");
                                            Object[] os10 = new Object[1];
                                            decodeChars(c6, (i75 ^ i79) + ((i75 & i79) << 1)
                                                    + (~(i69 & i23 | i23 ^ i69 | 0x10) | ~(i80 & i22 | i80 ^ i22)) * 614,
                                                    (i81 & 0xd8) + (i81 | 0xd8), os10);
                                            o2 = c5.getMethod((String) os10[0], String.class).invoke(context, os8);
                                            if (o2 == null) {
                                                break l78;
                                            }
                                            int i82 = -Color.alpha(0);
                                            char c7 = (char) ((i82 ^ 0x27) + ((i82 & 0x27) << 1));
                                            byte b = (byte) KeyEvent.getModifierMetaStateMask();
                                            int i83 = b * 306;
                                            int i84 = (i83 & 0x262) + (i83 | 0x262);
                                            int i85 = (i84 & 0x2d6c) + (i84 | 0x2d6c);
                                            int i86 = ~(b | 0x26);
                                            int i87 = ~(b | seedNonce);
                                            int i88 = (i86 & i87 | i86 ^ i87) * 305;
                                            int i89 = (i85 & i88) + (i85 | i88);
                                            int i90 = ~(i22 | b);
                                            int i91 = -(-((i90 & ~0x26 | 0xffffffd9 ^ i90) * 305));
                                            int i92 = (i89 ^ i91) + ((i91 & i89) << 1);
                                            long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            int i93 = packedPositionForChild1 < 0L ? -1
                                                    : packedPositionForChild1 == 0L ? 0 : 1;
                                            int i94 = i93 * -958;
                                            int i95 = ((i94 | 0xfffc9454) << 1) - (0xfffc9454 ^ i94);
                                            int i96 = ~i93;
                                            int i97 = ~(0xffffff15 ^ i22 | ~0xea & i22) | ~(i96 & seedNonce | i96 ^ seedNonce);
                                            int i98 = ~(i23 ^ i93 | i23 & i93);
                                            int i99 = -(-((i97 & i98 | i97 ^ i98) * 959));
                                            int i100 = (i95 ^ i99) + ((i99 & i95) << 1);
                                            int i101 = -(-(~(i93 | 0xea) * -959));
                                            int i102 = ((i100 | i101) << 1) - (i101 ^ i100);
                                            int i103 = ~(~i93 | i23);
                                            int i104 = ~(0xffffff15 ^ seedNonce | ~0xea & seedNonce);
                                            int i105 = -(-((i103 & i104 | i103 ^ i104 | ~(i93 ^ seedNonce | i93 & seedNonce)) * 959));
                                            Object[] os11 = new Object[1];
                                            decodeChars(c7, i92, (i102 ^ i105) + ((i105 & i102) << 1), os11);
                                            c3 = Class.forName((String) os11[0]);
                                            int i106 = -TextUtils.indexOf("", "", 0, 0);
                                            i39 = (i106 & 0x7f) + (i106 | 0x7f);
                                            bs3 = new byte[15];
                                        } catch (Throwable e3) {
                                            e2 = e3;
                                            break l79;
                                        }
                                        bs3[0] = -123;
                                        bs3[1] = -118;
                                        bs3[2] = -103;
                                        bs3[3] = -114;
                                        bs3[4] = -107;
                                        bs3[5] = -102;
                                        bs3[6] = -124;
                                        bs3[7] = -113;
                                        bs3[8] = -103;
                                        bs3[9] = -122;
                                        bs3[10] = -108;
                                        bs3[11] = -102;
                                        bs3[12] = -122;
                                        bs3[13] = -124;
                                        bs3[14] = -126;
                                        byte[] bs4 = bs3;
                                        List list;
                                        try {
                                            Object[] os8 = new Object[1];
                                            decodeBytes(i39, bs4, null, null, os8);
                                            list = (List) c3.getMethod((String) os8[0], null).invoke(o2, null);
                                            if (list == null) {
                                                break l78;
                                            }
                                        } catch (Throwable e3) {
                                            e2 = e3;
                                            break l79;
                                        }
                                        Iterator iterator = list.iterator();
                                        while (true) {
                                            if (!iterator.hasNext()) {
                                                break l78;
                                            }
                                            Object o3 = iterator.next();
                                            String s5;
                                            int i40;
                                            boolean booleanValue;
                                            try {
                                                char c4 = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16)
                                                        + 49047);
                                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                int i41 = -(zoomControlsTimeout < 0L ? -1
                                                        : zoomControlsTimeout == 0L ? 0 : 1);
                                                int i42 = -(ViewConfiguration.getTouchSlop() >> 8);
                                                Object[] os8 = new Object[1];
                                                decodeChars(c4, (i41 & 0x1e) + (i41 | 0x1e), (i42 ^ 0x10e) + ((i42 & 0x10e) << 1),
                                                        os8);
                                                Class<?> c5 = Class.forName((String) os8[0]);
                                                char c6 = (char) (TextUtils.indexOf("", '0') + 49037);
                                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                                int i43 = 14 - ~-(elapsedRealtimeNanos < 0L ? -1
                                                        : elapsedRealtimeNanos == 0L ? 0 : 1);
                                                int i44 = -View.MeasureSpec.getMode(0);
                                                Object[] os9 = new Object[1];
                                                decodeChars(c6, i43, (i44 & 0x3b) + (i44 | 0x3b), os9);
                                                s5 = (String) c5.getMethod((String) os9[0], null).invoke(o3, null);
                                                Object[] os10 = {s5};
                                                int i45 = -View.getDefaultSize(0, 0);
                                                int i46 = ~i45;
                                                int i47 = ~(i46 ^ 0x27 | i46 & 0x27);
                                                int i48 = ~i45;
                                                int i49 = ~(i48 ^ seedNonce | i48 & seedNonce);
                                                int i50 = i45 * 141 - 5421 + (i47 & i49 | i47 ^ i49) * -280;
                                                int i51 = ~(i46 ^ seedNonce | i46 & seedNonce);
                                                int i52 = ~(0xffffffd8 ^ seedNonce | ~0x27 & seedNonce);
                                                int i53 = (i51 & i52 | i51 ^ i52) * 140;
                                                int i54 = (i50 ^ i53) + ((i50 & i53) << 1);
                                                int i55 = i46 ^ 0xffffffd8 | i46 & ~0x27;
                                                int i56 = ~(i55 & seedNonce | i55 ^ seedNonce);
                                                int i57 = i48 ^ i23 | i48 & i23;
                                                int i58 = ~(i57 & 0x27 | i57 ^ 0x27);
                                                int i59 = i56 & i58 | i56 ^ i58;
                                                int i60 = ~0x27 & i22 | 0xffffffd8 ^ i22;
                                                int i61 = ~(i45 & i60 | i60 ^ i45);
                                                int i62 = (i61 & i59 | i59 ^ i61) * 140;
                                                int i63 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                                                int i64 = -TextUtils.indexOf("", '0', 0, 0);
                                                Object[] os11 = new Object[1];
                                                decodeChars((char) (((i54 | i62) << 1) - (i62 ^ i54)),
                                                        ((i63 | 0x25) << 1) - (i63 ^ 0x25),
                                                        (i64 ^ 0xe8) + ((i64 & 0xe8) << 1), os11);
                                                Class<?> c7 = Class.forName((String) os11[0]);
                                                int i65 = -MotionEvent.axisFromString("");
                                                int i66 = i65 * -112 + 112;
                                                i40 = i22;
                                                int i67 = ~i40;
                                                int i68 = (i67 & i65 | i65 ^ i67) * 226;
                                                int i69 = ((i66 | i68) << 1) - (i66 ^ i68);
                                                int i70 = ~i65;
                                                int i71 = ~(i70 & seedNonce | i70 ^ seedNonce);
                                                int i72 = ~(i65 & i40 | i40 ^ i65);
                                                int i73 = -(-((i72 & i71 | i71 ^ i72) * -113));
                                                int i74 = 16 - ~-KeyEvent.normalizeMetaState(0);
                                                int i75 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 299;
                                                Object[] os12 = new Object[1];
                                                decodeChars((char) (((i69 | i73) << 1) - (i73 ^ i69) - ~(~seedNonce * 113) - 1), i74, i75,
                                                        os12);
                                                booleanValue = (Boolean) c7.getMethod((String) os12[0], String.class)
                                                        .invoke(o2, os10);
                                            } catch (Throwable e3) {
                                                e2 = e3;
                                                break;
                                            }
                                            if (booleanValue && s5.length() >= 20) {
                                                int i41 = 0;
                                                while (true) {
                                                    int length = s5.length();
                                                    if (i41 > (length ^ 0xffffffec) + ((length & ~0x13) << 1)) {
                                                        break;
                                                    }
                                                    String s6 = s5.substring(i41, (i41 & 0x14) + (i41 | 0x14));
                                                    long longValue;
                                                    try {
                                                        Object[] os8 = new Object[2];
                                                        os8[1] = 931995;
                                                        os8[0] = s6;
                                                        Object[] os9 = os8;
                                                        Object o4 = CoreResultOuterClassCoreResult.reflectionCache.get(607112428);
                                                        if (o4 == null) {
                                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                            Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (packedPositionForGroup
                                                                    < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                                                    3 - (zoomControlsTimeout < 0L ? -1
                                                                    : zoomControlsTimeout == 0L ? 0 : 1),
                                                                    (android.os.Process.myTid() >> 22) + 1491);
                                                            byte b = (byte) 0;
                                                            byte b1 = (byte) (b + 3);
                                                            Object[] os10 = new Object[1];
                                                            decodeMemberName(b, b1, (byte) (b1 - 4), os10);
                                                            o4 = c4.getMethod((String) os10[0], String.class, int.class);
                                                            CoreResultOuterClassCoreResult.reflectionCache.put(607112428, o4);
                                                        }
                                                        longValue = (Long) ((Method) o4).invoke(null, os9);
                                                    } catch (Throwable e3) {
                                                        e = e3;
                                                        break l1;
                                                    }
                                                    long l = longValue;
                                                    long l1 = 532617837;
                                                    long l2 = -375;
                                                    long l3 = 376;
                                                    Object o4 = o2;
                                                    Iterator iterator1 = iterator;
                                                    long l4 = seedNonce;
                                                    i25 = i40;
                                                    long l5 = -1;
                                                    long l6 = l1 ^ l5;
                                                    long l7 = (l1 | l) ^ l5;
                                                    String s7 = s5;
                                                    int i42 = i41;
                                                    long l8 = l2 * l1 + l2 * l + (l4 | (l6 | l ^ l5) ^ l5 | l7) * l3
                                                            + -376 * ((l4 ^ l5 | l1) ^ l5 | l7)
                                                            + l3 * ((l6 | l4) ^ l5 | l) + -1579668813;
                                                    int i43 = (int) (l8 >> 32) & 1759356606 + (0xa5498952 | seedNonce) * 614
                                                            + (~(0x68f1083 | i23) | 0xa1408950 | ~(0x5c39662e | i23))
                                                            * -1228 + (~(0xa7cf99d3 | i23) | ~(0xfd79ef7e | i23)) * 614;
                                                    int i44 = (int) l8 & -1200074815
                                                            + (~(0x67f39d2f | seedNonce) | 0x42620d26) * -756
                                                            + (0x67f39d2f | i23) * 756;
                                                    if ((i44 & i43 | i43 ^ i44) == 1245577864) {
                                                        Object[] os8 = new Object[5];
                                                        int[] is2 = (int[]) (os8[0] = new int[1]);
                                                        int[] is3 = (int[]) (os8[1] = new int[1]);
                                                        os8[4] = new int[1];
                                                        ((int[]) is2)[0] = seedNonce;
                                                        ((int[]) is3)[0] = seedNonce & ~0x46 | i23 & 0x46;
                                                        os8[2] = null;
                                                        os8[3] = null;
                                                        os6 = os8;
                                                        int i45 = 1097488083 + (seedNonce | 0x4b41c98c) * 140
                                                                + (~(0x4b41c98c | i23) | 0x10181643) * -280
                                                                + (~(0x18199fc3 | i23) | 0x4340400c | ~(0xefe7e9bc | seedNonce))
                                                                * 140;
                                                        int intValue1;
                                                        try {
                                                            Object[] os9 = new Object[3];
                                                            os9[2] = i45;
                                                            os9[1] = integer3;
                                                            os9[0] = callIndex;
                                                            Object[] os10 = os9;
                                                            Object o5 = CoreResultOuterClassCoreResult.reflectionCache.get(integer6);
                                                            if (o5 == null) {
                                                                Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) ((KeyEvent.getMaxKeyCode()
                                                                        >> 16) + 60228),
                                                                        2 - (android.os.Process.getThreadPriority(0)
                                                                        + 20 >> 6),
                                                                        1497 - (ViewConfiguration.getLongPressTimeout()
                                                                        >> 16));
                                                                byte b = (byte) 0;
                                                                byte b1 = (byte) (b + 1);
                                                                Object[] os11 = new Object[1];
                                                                decodeMemberName(b, b1, (byte) -b1, os11);
                                                                o5 = c4.getMethod((String) os11[0], int.class,
                                                                        int.class, int.class);
                                                                CoreResultOuterClassCoreResult.reflectionCache.put(integer6, o5);
                                                            }
                                                            intValue1 = (Integer) ((Method) o5).invoke(null, os10);
                                                        } catch (Throwable e3) {
                                                            e = e3;
                                                            break l1;
                                                        }
                                                        ((int[]) os6[4])[0] = intValue1;
                                                        break l77;
                                                    }
                                                    i41 = i42 + 1;
                                                    o2 = o4;
                                                    iterator = iterator1;
                                                    i40 = i25;
                                                    s5 = s7;
                                                }
                                            }
                                            i22 = i40;
                                        }
                                    }
                                    Throwable e3 = e2;
                                    Throwable cause = e3.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e3;
                                }
                                i25 = i22;
                                Object[] os8 = new Object[5];
                                int[] is2 = (int[]) (os8[0] = new int[1]);
                                int[] is3 = (int[]) (os8[1] = new int[1]);
                                os8[4] = new int[1];
                                ((int[]) is2)[0] = seedNonce;
                                ((int[]) is3)[0] = seedNonce;
                                os8[2] = null;
                                os8[3] = null;
                                os6 = os8;
                                int i39 = -1392956237 + (~(0x62f73cff | i23) | 0x642c50) * 220
                                        + (~(0x62f73cf0 | i23) | 0x642c5f) * -440 + (0x62f73cff | seedNonce) * 220;
                                int intValue1;
                                try {
                                    Object[] os9 = new Object[3];
                                    os9[2] = i39;
                                    os9[1] = integer4;
                                    os9[0] = callIndex;
                                    Object[] os10 = os9;
                                    Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer6);
                                    if (o2 == null) {
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60227
                                                - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1)),
                                                3 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                                TextUtils.getOffsetAfter("", 0) + 1497);
                                        byte b = (byte) 0;
                                        byte b1 = (byte) (b + 1);
                                        Object[] os11 = new Object[1];
                                        decodeMemberName(b, b1, (byte) -b1, os11);
                                        o2 = c3.getMethod((String) os11[0], int.class, int.class, int.class);
                                        CoreResultOuterClassCoreResult.reflectionCache.put(integer6, o2);
                                    }
                                    intValue1 = (Integer) ((Method) o2).invoke(null, os10);
                                } catch (Throwable e2) {
                                    e = e2;
                                    break l1;
                                }
                                ((int[]) os6[4])[0] = intValue1;
                            }
                        }
                        if (((int[]) os6[1])[0] != seedNonce) {
                            return os6;
                        }
                    } else {
                        i25 = i22;
                    }
                    int threadPriority = android.os.Process.getThreadPriority(0);
                    int i26 = threadPriority * -282;
                    int i27 = ~(0xffffffeb ^ threadPriority | ~0x14 & threadPriority);
                    int i28 = ~(0xffffffeb ^ seedNonce | ~0x14 & seedNonce);
                    int i29 = (0x1630 & i26) + (i26 | 0x1630) + (i27 & i28 | i27 ^ i28) * -283;
                    int i30 = ~threadPriority;
                    int i31 = -(-(~(i30 ^ 0x14 | i30 & 0x14) * 283));
                    int i32 = (i29 & i31) + (i31 | i29);
                    int i33 = ~0x14 & i30 | 0xffffffeb ^ i30;
                    int i34 = ~(i33 & seedNonce | i33 ^ seedNonce) * 283;
                    int i35 = ((i32 | i34) << 1) - (i34 ^ i32) >> 6;
                    byte[] bs2 = {};
                    Object[] os6 = new Object[1];
                    decodeBytes(((i35 | 0x7f) << 1) - (i35 ^ 0x7f), bs2, null, null, os6);
                    String s4 = (String) os6[0];
                    long longValue;
                    try {
                        Object[] os7 = {s4};
                        Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(560399278);
                        if (o2 == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) ((elapsedRealtime < 0L ? -1
                                    : elapsedRealtime == 0L ? 0 : 1) - 1), Color.red(0) + 2,
                                    1522 - ImageFormat.getBitsPerPixel(0));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            Object[] os8 = new Object[1];
                            decodeMemberName(b, b1, (byte) (b1 - 1), os8);
                            o2 = c3.getMethod((String) os8[0], String.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(560399278, o2);
                        }
                        longValue = (Long) ((Method) o2).invoke(null, os7);
                    } catch (Throwable e2) {
                        e = e2;
                        break l1;
                    }
                    long l = longValue;
                    long l1 = -484822777;
                    long l2 = -1;
                    long l3 = l1 ^ l2;
                    long l4 = 333;
                    long l5 = seedNonce;
                    long l6 = l5 ^ l2;
                    long l7 = -665 * l1 + 334 * l + -333 * l3 + ((l3 | l6) ^ l2 | (l | l5) ^ l2) * l4
                            + l4 * ((l6 | l) ^ l2 | (l3 | l5) ^ l2) + -816847581;
                    int i36 = (int) (l7 >> 32) & 2038856378 + (~(0xfe3faa54 | seedNonce) | ~(0xafd7ffef | i23)) * 920
                            + (~(0xfc3e0010 | i23) | 0x1c055ab) * 920
                            + (~(0xfe3faa54 | i23) | ~(0xfdfe55bb | seedNonce) | ~(0xafd7ffef | seedNonce)) * 920;
                    int i37 = (int) l7 & 1607951029 + (~(i23 | 0xd8f950b9) | 0x2602a642 | ~(0x2fa7af67 | seedNonce)) * 717
                            + (~(0xd8f950b9 | seedNonce) | (~(0x2fa7af67 | i23) | 0x2602a642)) * 717;
                    Object[] os7;
                    if ((i36 & i37 | i36 ^ i37) != 0) {
                        Object[] os8 = new Object[5];
                        int[] is2 = (int[]) (os8[0] = new int[1]);
                        int[] is3 = (int[]) (os8[1] = new int[1]);
                        os8[4] = new int[1];
                        ((int[]) is2)[0] = seedNonce;
                        ((int[]) is3)[0] = seedNonce & ~0x32 | i23 & 0x32;
                        os8[2] = null;
                        os8[3] = null;
                        os7 = os8;
                        int i38 = 519461021 + (~(seedNonce | 0x55048fc0) | 0xe56d98f) * 191
                                + (~(0x55048fc0 | i23) | 0xa52500f) * 191;
                        int intValue1;
                        try {
                            Object[] os9 = new Object[3];
                            os9[2] = i38;
                            os9[1] = integer3;
                            os9[0] = callIndex;
                            Object[] os10 = os9;
                            Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer6);
                            if (o2 == null) {
                                Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60228
                                        - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                                        2 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        View.getDefaultSize(0, 0) + 1497);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os11 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os11);
                                o2 = c3.getMethod((String) os11[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer6, o2);
                            }
                            intValue1 = (Integer) ((Method) o2).invoke(null, os10);
                        } catch (Throwable e2) {
                            e = e2;
                            break l1;
                        }
                        ((int[]) os7[4])[0] = intValue1;
                    } else {
                        Object[] os8 = new Object[5];
                        int[] is2 = (int[]) (os8[0] = new int[1]);
                        int[] is3 = (int[]) (os8[1] = new int[1]);
                        os8[4] = new int[1];
                        ((int[]) is2)[0] = seedNonce;
                        ((int[]) is3)[0] = seedNonce;
                        os8[2] = null;
                        os8[3] = null;
                        os7 = os8;
                        int i38 = -630395854 + (~(0xb344a9f8 | i23) | 0x16a01348) * -90
                                + (~(0xb344a9f8 | seedNonce) | 0xa144a8b0) * -45
                                + (0xb344a9f8 | ~(0xe95fecb7 | seedNonce) | ~(i23 | 0x16a01348)) * 45;
                        int intValue1;
                        try {
                            Object[] os9 = new Object[3];
                            os9[2] = i38;
                            os9[1] = integer4;
                            os9[0] = callIndex;
                            Object[] os10 = os9;
                            Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer6);
                            if (o2 == null) {
                                char c3 = (char) (android.os.Process.getGidForName("") + 60229);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass(c3,
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1,
                                        ExpandableListView.getPackedPositionType(0L) + 1497);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os11 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os11);
                                o2 = c4.getMethod((String) os11[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer6, o2);
                            }
                            intValue1 = (Integer) ((Method) o2).invoke(null, os10);
                        } catch (Throwable e2) {
                            e = e2;
                            break l1;
                        }
                        ((int[]) os7[4])[0] = intValue1;
                    }
                    if (((int[]) os7[1])[0] != seedNonce) {
                        return os7;
                    }
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int i38 = -(-(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    byte[] bs3 = {};
                    Object[] os8 = new Object[1];
                    decodeBytes(((i38 | 0x7e) << 1) - (i38 ^ 0x7e), bs3, null, null, os8);
                    String s5 = (String) os8[0];
                    long longValue1;
                    try {
                        Object[] os9 = {s5};
                        Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(560399278);
                        if (o2 == null) {
                            Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (TextUtils.indexOf("", '0', 0, 0)
                                    + 1), ImageFormat.getBitsPerPixel(0) + 3,
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 1523);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            Object[] os10 = new Object[1];
                            decodeMemberName(b, b1, (byte) (b1 - 1), os10);
                            o2 = c3.getMethod((String) os10[0], String.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(560399278, o2);
                        }
                        longValue1 = (Long) ((Method) o2).invoke(null, os9);
                    } catch (Throwable e2) {
                        e = e2;
                        break l1;
                    }
                    long l8 = longValue1;
                    long l9 = 90899505;
                    long l10 = 253;
                    long l11 = -252;
                    long l12 = l8 ^ l2;
                    long l13 = l12 | l6;
                    long l14 = l8 | l9;
                    long l15 = (l14 | l5) ^ l2;
                    long l16 = l10 * l9 + l10 * l8 + ((l9 ^ l2 | l12) ^ l2 | l13 ^ l2 | l15) * l11 + l11 * l14
                            + 252 * ((l13 | l9) ^ l2 | l15) + -1392569863;
                    int i39 = (int) (l16 >> 32)
                            & 60637252 + (0x7dfaf7ff | seedNonce) * -381 + (~(0x71f2b6e6 | i23) | 0x6dbad7dd) * 381 - 2122520576;
                    int i40 = ~(0x9a82239f | i23);
                    int i41 = (int) l16 & 843706361 + (~(0x657ddc60 | seedNonce) | ~(0xfd386b6 | i23) | i40) * -516
                            + (~(0xf57dfd69 | seedNonce) | ~(0xfaae7bdf | i23)) * 516 + (0x5518420 | i40) * 516;
                    Object[] os9;
                    if ((i39 & i41 | i39 ^ i41) != 0) {
                        Object[] os10 = new Object[5];
                        int[] is2 = (int[]) (os10[0] = new int[1]);
                        int[] is3 = (int[]) (os10[1] = new int[1]);
                        os10[4] = new int[1];
                        ((int[]) is2)[0] = seedNonce;
                        ((int[]) is3)[0] = seedNonce ^ 0x3c;
                        os10[2] = null;
                        os10[3] = null;
                        os9 = os10;
                        int i42 = -1373463003 + (~(0xb15125a3 | i23) | ~(0xeb53710c | seedNonce)) * 1900
                                + (~(i23 | 0x14ac8ef3) | ~(seedNonce | 0x4eaeda5c)) * -950
                                + (~(0x14ac8ef3 | seedNonce) | ~(i23 | 0x4eaeda5c)) * 950;
                        int intValue1;
                        try {
                            Object[] os11 = new Object[3];
                            os11[2] = i42;
                            os11[1] = integer3;
                            os11[0] = callIndex;
                            Object[] os12 = os11;
                            Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer6);
                            if (o2 == null) {
                                Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) ((ViewConfiguration.getKeyRepeatDelay()
                                        >> 16) + 60228), TextUtils.indexOf("", "", 0) + 2,
                                        1497 - (ViewConfiguration.getScrollBarSize() >> 8));
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os13 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os13);
                                o2 = c3.getMethod((String) os13[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer6, o2);
                            }
                            intValue1 = (Integer) ((Method) o2).invoke(null, os12);
                        } catch (Throwable e2) {
                            e = e2;
                            break l1;
                        }
                        ((int[]) os9[4])[0] = intValue1;
                    } else {
                        Object[] os10 = new Object[5];
                        int[] is2 = (int[]) (os10[0] = new int[1]);
                        int[] is3 = (int[]) (os10[1] = new int[1]);
                        os10[4] = new int[1];
                        ((int[]) is2)[0] = seedNonce;
                        ((int[]) is3)[0] = seedNonce;
                        os10[2] = null;
                        os10[3] = null;
                        os9 = os10;
                        int i42 = 376802913 + (~(0xeaa68384 | i23) | ~(seedNonce | 0x4e01ecd4)) * 333
                                + (~(0xeaa68384 | seedNonce) | ~(i23 | 0x4e01ecd4)) * 333;
                        int intValue1;
                        try {
                            Object[] os11 = new Object[3];
                            os11[2] = i42;
                            os11[1] = integer4;
                            os11[0] = callIndex;
                            Object[] os12 = os11;
                            Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer6);
                            if (o2 == null) {
                                Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60227
                                        - android.os.Process.getGidForName("")), Color.red(0) + 2,
                                        KeyEvent.keyCodeFromString("") + 1497);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os13 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os13);
                                o2 = c3.getMethod((String) os13[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer6, o2);
                            }
                            intValue1 = (Integer) ((Method) o2).invoke(null, os12);
                        } catch (Throwable e2) {
                            e = e2;
                            break l1;
                        }
                        ((int[]) os9[4])[0] = intValue1;
                    }
                    if (((int[]) os9[1])[0] != seedNonce) {
                        return os9;
                    }
                    int i42 = ViewConfiguration.getPressedStateDuration() >> 16;
                    int i43 = i42 * 217;
                    int i44 = (i43 & ~0x6d28f5) + (i43 | 0xff92d70a);
                    int i45 = ~(i42 ^ seedNonce | i42 & seedNonce) * 216;
                    int i46 = ((i44 | i45) << 1) - (i45 ^ i44);
                    int i47 = ~0x81fa & i42 | i42 ^ 0xffff7e05;
                    int i48 = (i47 & i25 | i47 ^ i25) * -216;
                    int i49 = (i46 ^ i48) + ((i48 & i46) << 1);
                    int i50 = ~(i25 | i42);
                    int i51 = -(-((i50 & 0x81fa | i50 ^ 0x81fa) * 216));
                    int green = Color.green(0);
                    int i52 = ViewConfiguration.getJumpTapTimeout() >> 16;
                    Object[] os10 = new Object[1];
                    decodeChars((char) (((i49 | i51) << 1) - (i51 ^ i49)), (green & 0x24) + (green | 0x24), i52, os10);
                    String s6 = (String) os10[0];
                    long longValue2;
                    try {
                        Object[] os11 = {s6};
                        Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(137697452);
                        if (o2 == null) {
                            Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) View.getDefaultSize(0, 0),
                                    2 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    ExpandableListView.getPackedPositionType(0L) + 1523);
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 2);
                            Object[] os12 = new Object[1];
                            decodeMemberName(b, b1, (byte) (b1 - 3), os12);
                            o2 = c3.getMethod((String) os12[0], String.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(137697452, o2);
                        }
                        longValue2 = (Long) ((Method) o2).invoke(null, os11);
                    } catch (Throwable e2) {
                        e = e2;
                        break l1;
                    }
                    long l17 = longValue2;
                    long l18 = -851489967;
                    long l19 = 959;
                    long l20 = l17 ^ l2;
                    Integer integer7 = integer6;
                    int i53 = i23;
                    long l21 = 960 * l18 + -1917 * l17 + ((l20 | l6) ^ l2 | (l18 | l5) ^ l2) * l19 + -959 * l20
                            + l19 * ((l20 | l5) ^ l2 | (l6 | l18) ^ l2) + 1643388247;
                    int i54 = (~(0x7ecc8901 | i53) | 0x803256ac) * -241 - 1333140074
                            + (~(i53 | 0xfefedfad) | 0x54448800) * 241 & (int) (l21 >> 32);
                    int i55 = (int) l21 & 81494847 + (~(0xbbffbf9f | seedNonce) | ~(i53 | 0x665569f5)) * -318
                            + (~(0x665549f5 | seedNonce) | 0x2000) * -318 + (~(0x99aab60a | seedNonce) | 0xbbff9f9f) * 318;
                    Integer integer8;
                    Object[] os11;
                    if ((i54 & i55 | i54 ^ i55) != 0) {
                        Object[] os12 = new Object[5];
                        int[] is2 = (int[]) (os12[0] = new int[1]);
                        int[] is3 = (int[]) (os12[1] = new int[1]);
                        os12[4] = new int[1];
                        ((int[]) is2)[0] = seedNonce;
                        ((int[]) is3)[0] = seedNonce & ~0x50 | i53 & 0x50;
                        os12[2] = null;
                        os12[3] = null;
                        os11 = os12;
                        int i56 = 475420600 + (~(0xda91d11d | i53) | 0xc212c592) * -933
                                + (~(0xc212c592 | i53) | 0x1881100d) * 933 + 1192206160;
                        int intValue1;
                        try {
                            Object[] os13 = new Object[3];
                            os13[2] = i56;
                            os13[1] = integer3;
                            os13[0] = callIndex;
                            Object[] os14 = os13;
                            Map cache = CoreResultOuterClassCoreResult.reflectionCache;
                            integer8 = integer7;
                            Object o2 = cache.get(integer8);
                            if (o2 == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60228
                                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                        2 - TextUtils.indexOf("", "", 0, 0), -16775719 - Color.rgb(0, 0, 0));
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os15 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os15);
                                o2 = c3.getMethod((String) os15[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer8, o2);
                            }
                            intValue1 = (Integer) ((Method) o2).invoke(null, os14);
                        } catch (Throwable e2) {
                            e = e2;
                            break l1;
                        }
                        ((int[]) os11[4])[0] = intValue1;
                    } else {
                        integer8 = integer7;
                        Object[] os12 = new Object[5];
                        int[] is2 = (int[]) (os12[0] = new int[1]);
                        int[] is3 = (int[]) (os12[1] = new int[1]);
                        os12[4] = new int[1];
                        ((int[]) is2)[0] = seedNonce;
                        ((int[]) is3)[0] = seedNonce;
                        os12[2] = null;
                        os12[3] = null;
                        os11 = os12;
                        int i56 = -504295460 + (~(0xf79df729 | i53) | ~(0xa5069f86 | i53)) * -867
                                + (~(0xf79df729 | seedNonce) | 0x8600050 | ~(0xa5069f86 | seedNonce)) * -1734
                                + (~(0xf79fffaf | i53) | ~(0xfffdf779 | seedNonce) | ~(0xad669fd6 | seedNonce)) * 867;
                        int intValue1;
                        try {
                            Object[] os13 = new Object[3];
                            os13[2] = i56;
                            os13[1] = integer4;
                            os13[0] = callIndex;
                            Object[] os14 = os13;
                            Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer8);
                            if (o2 == null) {
                                char c3 = (char) (60228 - ExpandableListView.getPackedPositionType(0L));
                                int i57 = 2 - TextUtils.indexOf("", "", 0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass(c3, i57,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1496);
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os15 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os15);
                                o2 = c4.getMethod((String) os15[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer8, o2);
                            }
                            intValue1 = (Integer) ((Method) o2).invoke(null, os14);
                        } catch (Throwable e2) {
                            e = e2;
                            break l1;
                        }
                        ((int[]) os11[4])[0] = intValue1;
                    }
                    if (((int[]) os11[1])[0] != seedNonce) {
                        return os11;
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int i56 = 127 - ~-(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    byte[] bs4 = {};
                    Object[] os12 = new Object[1];
                    decodeBytes(i56, bs4, null, null, os12);
                    String s7 = (String) os12[0];
                    long longValue3;
                    try {
                        Object[] os13 = {s7};
                        Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(137697452);
                        if (o2 == null) {
                            char c3 = (char) View.MeasureSpec.getMode(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass(c3,
                                    3 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    1522 - ExpandableListView.getPackedPositionChild(0L));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 2);
                            Object[] os14 = new Object[1];
                            decodeMemberName(b, b1, (byte) (b1 - 3), os14);
                            o2 = c4.getMethod((String) os14[0], String.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(137697452, o2);
                        }
                        longValue3 = (Long) ((Method) o2).invoke(null, os13);
                    } catch (Throwable e2) {
                        e = e2;
                        break l1;
                    }
                    long l22 = longValue3;
                    long l23 = -98904242;
                    long l24 = 420;
                    long l25 = l23 ^ l2;
                    long l26 = -419 * l23 + 421 * l22 + ((l5 | l22) ^ l2) * l24 + -420 * (l22 | l25)
                            + l24 * ((l6 | l22) ^ l2 | (l25 | l22 ^ l2) ^ l2) + 890802522;
                    int i57 = (int) (l26 >> 32) & -1153123274 + (i53 | 0xf5fbba6b) * 1444
                            + (~(0x2dd74d1f | seedNonce) | 0xd028b260 | ~(0x27d3088b | seedNonce)) * -1444 + 1074543464;
                    int i58 = (int) l26 & 130429301 + (~(i53 | 0x2ace1905) | 0x803066aa) * -160
                            + (0x2ace1905 | ~(0x80786eaf | i53)) * 160;
                    if ((i57 & i58 | i57 ^ i58) != 0) {
                        Object[] os13 = new Object[5];
                        int[] is2 = (int[]) (os13[0] = new int[1]);
                        int[] is3 = (int[]) (os13[1] = new int[1]);
                        os13[4] = new int[1];
                        ((int[]) is2)[0] = seedNonce;
                        ((int[]) is3)[0] = ~(seedNonce & 0x5a) & (seedNonce | 0x5a);
                        os13[2] = null;
                        os13[3] = null;
                        Object[] os14 = os13;
                        int i59 = -678890215 + (0xdbdb7dff | i53) * -490 + (~(0xc0db38f0 | seedNonce) | 0x1b00450f) * 490
                                - 1351782506;
                        int intValue1;
                        try {
                            Object[] os15 = new Object[3];
                            os15[2] = i59;
                            os15[1] = integer3;
                            os15[0] = callIndex;
                            Object[] os16 = os15;
                            Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer8);
                            if (o2 == null) {
                                char c3 = (char) (TextUtils.lastIndexOf("", '0', 0) + 60229);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class c4 = (Class) CoreResultOuterClassCoreResult.resolveClass(c3,
                                        3 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        1497 - (android.os.Process.myTid() >> 22));
                                byte b = (byte) 0;
                                byte b1 = (byte) (b + 1);
                                Object[] os17 = new Object[1];
                                decodeMemberName(b, b1, (byte) -b1, os17);
                                o2 = c4.getMethod((String) os17[0], int.class, int.class, int.class);
                                CoreResultOuterClassCoreResult.reflectionCache.put(integer8, o2);
                            }
                            intValue1 = (Integer) ((Method) o2).invoke(null, os16);
                        } catch (Throwable e2) {
                            e = e2;
                            break l1;
                        }
                        ((int[]) os14[4])[0] = intValue1;
                        return os14;
                    }
                    Object[] os13 = new Object[5];
                    int[] is2 = (int[]) (os13[0] = new int[1]);
                    int[] is3 = (int[]) (os13[1] = new int[1]);
                    os13[4] = new int[1];
                    ((int[]) is2)[0] = seedNonce;
                    ((int[]) is3)[0] = seedNonce;
                    os13[2] = null;
                    os13[3] = null;
                    Object[] os14 = os13;
                    int i59 = (~(seedNonce | 0xa97ebab1) | 0x5a5b614f) * 398 + 1882365867
                            + (~(0xa97ebab1 | i53) | 0x5a5b614f) * 398;
                    int intValue1;
                    try {
                        Object[] os15 = new Object[3];
                        os15[2] = i59;
                        os15[1] = integer4;
                        os15[0] = callIndex;
                        Object[] os16 = os15;
                        Object o2 = CoreResultOuterClassCoreResult.reflectionCache.get(integer8);
                        if (o2 == null) {
                            Class c3 = (Class) CoreResultOuterClassCoreResult.resolveClass((char) (60228
                                    - (android.os.Process.myPid() >> 22)),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 2,
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1497);
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 1);
                            Object[] os17 = new Object[1];
                            decodeMemberName(b, b1, (byte) -b1, os17);
                            o2 = c3.getMethod((String) os17[0], int.class, int.class, int.class);
                            CoreResultOuterClassCoreResult.reflectionCache.put(integer8, o2);
                        }
                        intValue1 = (Integer) ((Method) o2).invoke(null, os16);
                    } catch (Throwable e2) {
                        e = e2;
                        break l1;
                    }
                    ((int[]) os14[4])[0] = intValue1;
                    return os14;
                }
                Throwable e2 = e1;
                Throwable cause = e2.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e2;
            }
            Throwable e1 = e;
            Throwable cause = e1.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e1;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Retrieve the errors from a response.
     *
     * @return The errors.
     */
    public ArrayList<PinValidationError> getErrors() {
        int zero = 2 % 2;
        int next = ValidatePinResp.stepCounter + 39;
        int state = branchCounter = next % 128;
        int parity = next % 2;
        ArrayList<PinValidationError> errors = this.errors;
        int after = state + 103;
        ValidatePinResp.stepCounter = after % 128;
        int afterParity = after % 2;
        return errors;
    }

    /**
     * Decodes a reflective member name from NAME_DATA into out[0].
     */
    private static void decodeMemberName(byte lengthKey, int baseKey, byte indexKey, Object[] out) {
        int index = indexKey + 4;
        byte[] table = NAME_DATA;
        int current = 100 - baseKey;
        int scaled = lengthKey * 4;
        byte[] chars = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos = -1;
        if (table == null) {
            current = index + last;
        }
        while (true) {
            pos++;
            chars[pos] = (byte) current;
            if (pos == last) {
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            current += table[index];
        }
    }

    /**
     * Decodes a string from AUX_NAME_DATA into out[0].
     */
    private static void decodeAuxString(int lengthKey, byte indexKey, byte baseKey, Object[] out) {
        int doubled = lengthKey * 2;
        byte[] table = AUX_NAME_DATA;
        int index = 3 - indexKey * 4;
        int current = 112 - baseKey;
        byte[] chars = new byte[1 - doubled];
        int last = 0 - doubled;
        int pos = 0;
        if (table == null) {
            current = last + current;
        }
        while (true) {
            chars[pos] = (byte) current;
            index++;
            if (pos == last) {
                out[0] = new String(chars, 0);
                return;
            }
            pos++;
            current += table[index];
        }
    }

    /**
     * Throws any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
