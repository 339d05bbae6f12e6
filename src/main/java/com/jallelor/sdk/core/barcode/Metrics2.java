/*
 * Holds nine immutable layout values, one float scale and eight ints, and returns each through a
 * public accessor. Each accessor wraps its arguments in an array, takes memory samples and passes
 * them with a fixed pair of selector constants to the static dispatch method. Dispatch routes the
 * call to a private static worker, which reads the field from args[0] and steps the two shared
 * static counters with bitwise arithmetic. Each worker then throws or returns depending on the
 * parity of a stepped value. computeHash and compareFields walk the fields in the constructor's
 * parameter order.
 */
package com.jallelor.sdk.core.barcode;

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate;
import com.jallelor.sdk.core.defaults.MemorySampler;

/**
 * Only the constructor writes instance fields, so an instance never changes after construction;
 * the only state that changes lives in the two static counters.
 */
@DataClassGenerate
public final class Metrics2 {
    // Counters stepped by the opaque predicates in every accessor.
    private static int primaryCounter = 1;
    /**
     * Starts at zero while primaryCounter starts at one; both are static, so every instance and
     * every worker reads and rewrites the same pair, and whether a worker throws depends on the
     * calls made before it anywhere in the process.
     */
    private static int secondaryCounter;
    /**
     * Declaration order differs from the constructor's parameter order; the hash and comparison
     * follow the constructor's order.
     */
    private final int offsetX;
    private final int offsetY;
    private final int width;
    private final int height;
    private final int depth;
    private final int radius;
    private final int margin;
    private final int padding;
    /**
     * The only float field, compared with Float.compare, so two NaN scales count as equal while
     * 0.0f and -0.0f count as different.
     */
    private final float scale;

    /**
     * Parameters run scale, width, height, depth, margin, padding, offsetX, offsetY, radius and
     * are stored without checks, so zero or negative sizes are kept as given.
     */
    public Metrics2(
        float scale,
        int width,
        int height,
        int depth,
        int margin,
        int padding,
        int offsetX,
        int offsetY,
        int radius
    ) {
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.margin = margin;
        this.padding = padding;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.radius = radius;
    }

    public final int getOffsetX() {
        Object[] args = {this};
        // Four readings are taken per call, the fourth inline as the noise3 argument; the returned
        // Object is unboxed by cast, which throws ClassCastException if the selected worker
        // returns a different boxed type.
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return ((Integer) dispatch(sm, 988835022, sm2, MemorySampler.sampleFreeMemory(), sm3, -988835012, args)).intValue();
    }

    public final int getPadding() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        // Same calling shape as getOffsetX; only the two selector constants differ.
        return ((Integer) dispatch(sm, -1608486612, sm2, MemorySampler.sampleFreeMemory(), sm3, 1608486614, args)).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        // obj may be null or of any type; it travels as args[1], and only args[0] is cast to
        // Metrics2.
        Object[] args = {this, obj};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return ((Boolean) dispatch(sm, -1969679451, sm2, MemorySampler.sampleFreeMemory(), sm3, 1969679455, args)).booleanValue();
    }

    public final int getWidth() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return ((Integer) dispatch(sm, 433611436, sm2, MemorySampler.sampleFreeMemory(), sm3, -433611431, args)).intValue();
    }

    /**
     * Builds the hash in four stages: a plain chain for scale, width and height, then multi-term
     * blocks for depth, margin, padding and offsetY, plain additions for offsetX and radius, and a
     * final counter step that can throw before the value is returned.
     */
    private static Object computeHash(Object[] args) {
        Metrics2 metrics2 = (Metrics2) args[0];
        int i = secondaryCounter;
        // (i & 0x2b) + (i | 0x2b) equals i + 0x2b, so primaryCounter becomes (secondaryCounter +
        // 43) % 128; for example 10 gives 53.
        primaryCounter = ((i & 0x2b) + (i | 0x2b)) % 128;
        // x * 31 - ~y - 1 equals x * 31 + y because ~y is -y - 1, so this is a 31-multiplier chain
        // over scale, width and height that wraps on int overflow.
        int i1 = (Float.hashCode(metrics2.scale) * 31 - ~Integer.hashCode(metrics2.width) - 1) * 31 + Integer.hashCode(metrics2.height);
        int i2 = i1 * 31;
        int hashCode = Integer.hashCode(metrics2.depth);
        int sample = MemorySampler.sampleFreeMemory();
        // Depth's hash is folded into i1 here through products and bitwise terms that also read a
        // memory sample; i6 alone reduces to i3 + i4, since ((a ^ b | a & b) << 1) - ((a | b) &
        // ~(a & b)) is 2(a | b) - (a ^ b).
        int i3 = hashCode * -958;
        int i4 = i1 * -29698;
        int i5 = i3 & i4;
        int i6 = ((i3 ^ i4 | i5) << 1) - ((i4 | i3) & ~i5);
        int i7 = ~i2;
        int i8 = ~sample;
        int i9 = (i8 | sample) & i8;
        int i10 = ~i9 & i7 | ~i7 & i9;
        int i11 = i9 & i7;
        int i12 = ~(i11 ^ i10 | i11 & i10);
        int i13 = ~hashCode;
        int i14 = (i13 | hashCode) & i13;
        int i15 = ~(i14 ^ sample | i14 & sample);
        int i16 = i12 ^ i15 | i12 & i15;
        int i17 = ~(i8 | hashCode);
        int i18 = (i16 ^ i17 | i16 & i17) * 959;
        int i19 = i6 ^ i18;
        int i20 = (i18 & i6 | i19) << 1;
        int i21 = -i19;
        int i22 = (i20 ^ i21) + ((i20 & i21) << 1);
        int i23 = ~(i2 & i13 | i7 & hashCode | i2 & hashCode) * -959;
        int i24 = i22 & i23;
        int i25 = (i23 | i22) & ~i24;
        int i26 = i24 << 1;
        int i27 = (i25 & i26) + (i25 | i26);
        int i28 = ~i8 & i13 | ~i13 & i8;
        int i29 = i8 & i13;
        int i30 = ~(i28 ^ i29 | i28 & i29);
        int i31 = i7 & sample;
        int i32 = (i7 | sample) & ~i31;
        int i33 = ~(i32 ^ i31 | i32 & i31);
        int i34 = i33 ^ i30 | i33 & i30;
        int i35 = hashCode & sample;
        int i36 = ~(i35 | (hashCode | sample) & ~i35);
        int i37 = i34 ^ i36;
        int i38 = i34 & i36;
        int i39 = (i38 ^ i37 | i38 & i37) * 959;
        int i40 = i27 & i39;
        int i41 = i39 | i27;
        int i42 = (i40 & i41) + (i41 | i40);
        int i43 = i42 * 31;
        // Margin's hash and a fresh sample are folded in the same manner, starting from i43 = i42
        // * 31.
        int hashCode1 = Integer.hashCode(metrics2.margin);
        int sample1 = MemorySampler.sampleFreeMemory();
        int i44 = hashCode1 * 615;
        int i45 = i42 * -19003;
        int i46 = (i44 ^ i45 | i44 & i45) << 1;
        int i47 = -(~i45 & i44 | ~i44 & i45);
        int i48 = ((i46 | i47) << 1) - (i47 ^ i46);
        int i49 = ~hashCode1;
        int i50 = (i49 | hashCode1) & i49;
        int i51 = ~i43;
        int i52 = i50 & i51 | ~i50 & i43;
        int i53 = i50 & i43;
        int i54 = i53 ^ i52 | i53 & i52;
        int i55 = ~i54;
        int i56 = (i54 | i55) & i55;
        int i57 = sample1 & i56;
        int i58 = (i56 | sample1) & ~i57;
        int i59 = i58 ^ i57 | i58 & i57;
        int i60 = ~(i51 | hashCode1);
        int i61 = i59 ^ i60;
        int i62 = i59 & i60;
        int i63 = (i62 ^ i61 | i62 & i61) * 614;
        int i64 = (i48 & i63) + (i48 | i63);
        int i65 = ~sample1;
        int i66 = i49 & i65;
        int i67 = (i49 | i65) & ~i66;
        int i68 = ~(i66 ^ i67 | i67 & i66);
        int i69 = ~i49;
        int i70 = i49 & i51 | i69 & i43;
        int i71 = i49 & i43;
        int i72 = i70 ^ i71 | i70 & i71;
        int i73 = ~i72;
        int i74 = (i72 | i73) & i73;
        int i75 = i68 ^ i74 | i68 & i74;
        int i76 = i65 & i43;
        int i77 = ~i76 & (i65 | i43);
        int i78 = i76 ^ i77 | i76 & i77;
        int i79 = ~i78;
        int i80 = (i78 | i79) & i79;
        int i81 = ~i80 & i75 | ~i75 & i80;
        int i82 = i75 & i80;
        int i83 = -~((i82 ^ i81 | i82 & i81) * -1228);
        int i84 = ((i64 | i83) << 1) - (i83 ^ i64);
        int i85 = (i51 | i43) & i51;
        int i86 = ~i85 & i49 | i69 & i85;
        int i87 = i49 & i85;
        int i88 = i87 ^ i86 | i87 & i86;
        int i89 = (sample1 | i65) & i65;
        int i90 = i88 & i89;
        int i91 = (i88 | i89) & ~i90 | i90;
        int i92 = ~i91;
        int i93 = (i91 | i92) & i92;
        int i94 = i65 & hashCode1;
        int i95 = (hashCode1 | i65) & ~i94;
        int i96 = i95 ^ i94 | i95 & i94;
        int i97 = ~(i43 ^ i96 | i43 & i96);
        int i98 = i93 & i97;
        int i99 = (i97 | i93) & ~i98;
        int i100 = ~i84 + (i84 << 1) - ~-~((i99 ^ i98 | i99 & i98) * 614) - 2;
        int i101 = i100 * 31;
        // Padding's hash is combined with i100 and i101 = i100 * 31 using the same kind of product
        // and bitwise terms.
        int hashCode2 = Integer.hashCode(metrics2.padding);
        int sample2 = MemorySampler.sampleFreeMemory();
        int i102 = hashCode2 * -183;
        int i103 = i100 * 5735;
        int i104 = (i102 ^ i103) + ((i103 & i102) << 1);
        int i105 = ~hashCode2;
        int i106 = ~i101;
        int i107 = ~i105 & i101 | i105 & i106;
        int i108 = i101 & i105;
        int i109 = (i107 ^ i108 | i107 & i108) * -368;
        int i110 = i104 ^ i109;
        int i111 = ((i104 & i109 | i110) << 1) - ~-i110 - 1;
        int i112 = hashCode2 & i106;
        int i113 = i112 | (i106 | hashCode2) & ~i112;
        int i114 = ~sample2;
        int i115 = i113 & i114;
        int i116 = (i113 | i114) & ~i115;
        int i117 = (i116 ^ i115 | i116 & i115) * 184;
        int i118 = (i111 ^ i117) + ((i111 & i117) << 1);
        int i119 = i105 & (i105 | hashCode2);
        int i120 = ~i106 & i119 | ~i119 & i106;
        int i121 = i119 & i106;
        int i122 = i121 ^ i120 | i121 & i120;
        int i123 = ~i122;
        int i124 = (i122 | i123) & i123;
        int i125 = i114 ^ hashCode2;
        int i126 = i114 & hashCode2;
        int i127 = i126 ^ i125 | i126 & i125;
        int i128 = ~i127;
        int i129 = (i127 | i128) & i128;
        int i130 = i124 ^ i129 | i124 & i129;
        int i131 = hashCode2 & i101;
        int i132 = (i101 | hashCode2) & ~i131;
        int i133 = ~(i132 ^ i131 | i132 & i131);
        int i134 = ~i133 & i130 | ~i130 & i133;
        int i135 = i133 & i130;
        int i136 = (i135 ^ i134 | i135 & i134) * 184;
        int i137 = i118 ^ i136;
        int i138 = (i136 & i118) << 1;
        int i139 = ((i137 & i138) + (i138 | i137)) * 31;
        // -~x is x + 1, and i142 = ~i141 + 2 * i141 = i141 - 1, so i142 is i139 plus offsetX's
        // hash with no leftover constant.
        int i140 = -~Integer.hashCode(metrics2.offsetX);
        int i141 = (i139 & i140) + (i140 | i139);
        int i142 = ~i141 + (i141 << 1);
        int i143 = i142 * 31;
        // OffsetY's hash and a third sample are folded into i142 and i143 = i142 * 31 in the same
        // multi-term way.
        int hashCode3 = Integer.hashCode(metrics2.offsetY);
        int sample3 = MemorySampler.sampleFreeMemory();
        int i144 = hashCode3 * -1965;
        int i145 = i142 * 30504;
        int i146 = i144 ^ i145;
        int i147 = (i145 & i144) << 1;
        int i148 = ~i143;
        int i149 = ~hashCode3;
        int i150 = ~i148 & hashCode3 | i148 & i149;
        int i151 = i148 & hashCode3;
        int i152 = -2 - ~(((i146 | i147) << 1) - (i147 ^ i146) - ~((i151 & i150 | i150 ^ i151) * 983));
        int i153 = (hashCode3 | i149) & i149;
        int i154 = (i148 | i143) & i148;
        int i155 = ~sample3;
        int i156 = ~i155 & i154 | ~i154 & i155;
        int i157 = i154 & i155;
        int i158 = ~(i157 ^ i156 | i157 & i156);
        int i159 = (i158 ^ i153 | i158 & i153) * -983;
        int i160 = i152 & i159;
        int i161 = i152 ^ i159 | i160;
        int i162 = ((i160 | i161) << 1) - (i161 ^ i160);
        int i163 = i149 & i155;
        int i164 = (i155 | i149) & ~i163;
        int i165 = ~(i163 ^ i164 | i164 & i163);
        int i166 = i153 & i148 | ~i153 & i143;
        int i167 = i143 & i153;
        int i168 = ~(i167 ^ i166 | i167 & i166);
        int i169 = (i165 ^ i168 | i165 & i168) * 983;
        int i170 = i162 & i169;
        int i171 = (((i162 ^ i169 | i170) << 1) - ((i169 | i162) & ~i170)) * 31;
        int hashCode4 = Integer.hashCode(metrics2.radius);
        int i172 = i171 & hashCode4;
        int i173 = hashCode4 ^ i171 | i172;
        int i174 = primaryCounter;
        // i175 is primaryCounter + 68 and i176 = ~i175 + 2 * i175 = i175 - 1, so secondaryCounter
        // becomes (primaryCounter + 67) % 128; an odd sum throws NullPointerException, e.g. 53 +
        // 67 = 120 is even and the hash is returned.
        int i175 = (i174 ^ 0x44) + ((i174 & 0x44) << 1);
        int i176 = ~i175 + (i175 << 1);
        secondaryCounter = i176 % 128;
        if (i176 % 2 != 0) {
            throw null;
        }
        // i172 is i171 & h and i173 reduces to i171 | h; (a ^ b) + ((a & b) << 1) is a + b and (x
        // & y) + (x | y) is x + y, so the result is i171 plus radius's hash.
        return (i172 ^ i173) + ((i173 & i172) << 1);
    }

    private static Object getDepth(Object[] args) {
        Metrics2 metrics2 = (Metrics2) args[0];
        int i = primaryCounter;
        // (i ^ c) + ((i & c) << 1) is i + c, so secondaryCounter becomes (primaryCounter + 65) %
        // 128; an odd sum throws NullPointerException, e.g. 53 + 65 = 118 returns depth.
        int i1 = (i & ~0x41 | ~i & 0x41) + ((i & 0x41) << 1);
        secondaryCounter = i1 % 128;
        int depth = metrics2.depth;
        if (i1 % 2 != 0) {
            throw null;
        }
        return depth;
    }

    public final int getHeight() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return ((Integer) dispatch(sm, 603165181, sm2, MemorySampler.sampleFreeMemory(), sm3, -603165181, args)).intValue();
    }

    @Override
    public final int hashCode() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return ((Integer) dispatch(sm, -702705464, sm2, MemorySampler.sampleFreeMemory(), sm3, 702705472, args)).intValue();
    }

    public final int getOffsetY() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return ((Integer) dispatch(sm, 1349700838, sm2, MemorySampler.sampleFreeMemory(), sm3, -1349700832, args)).intValue();
    }

    /**
     * Compares args[0] with args[1]: reference identity first, then type, then each field in
     * constructor order, leaving at the first field that differs; every exit path steps one or
     * both counters.
     */
    private static Object compareFields(Object[] args) {
        Boolean bool = Boolean.FALSE;
        boolean z = false;
        Metrics2 metrics2 = (Metrics2) args[0];
        Boolean bool2 = Boolean.TRUE;
        Object obj = args[1];
        int i = primaryCounter;
        // i1 is primaryCounter + 5; an odd sum throws before anything is compared.
        int i1 = i + 5;
        secondaryCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        // Reference identity exits before any field is read; the stepped value here is
        // primaryCounter + 69.
        if (metrics2 == obj) {
            i += 69;
            secondaryCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return bool2;
        }
        // instanceof is false for null, so a null argument leaves here; (i ^ c) - ~((i & c) << 1)
        // - 1 reduces to i + 0x6b, i.e. primaryCounter + 107.
        if (!(obj instanceof Metrics2)) {
            int i2 = (i & ~0x6b | ~i & 0x6b) - ~((i & 0x6b) << 1) - 1;
            secondaryCounter = i2 % 128;
            return i2 % 2 != 0 ? true : z;
        }
        Metrics2 other = (Metrics2) obj;
        if (Float.compare(metrics2.scale, other.scale) != 0) {
            int i2 = primaryCounter;
            secondaryCounter = ((i2 & ~0x27 | ~i2 & 0x27) + ((i2 & 0x27) << 1)) % 128;
            int i3 = i2 & 0x63;
            int i4 = i3 + (i2 ^ 0x63 | i3);
            secondaryCounter = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return bool;
        }
        if (metrics2.width != other.width) {
            int i2 = secondaryCounter;
            int i3 = i2 & 0xb;
            // Each field branch's arithmetic reduces to an addition of a constant; here 2(i2 |
            // 0xb) - (i2 ^ 0xb) gives secondaryCounter + 11, stored mod 128 in primaryCounter.
            int i4 = ((i2 ^ 0xb | i3) << 1) - ~-((i2 | 0xb) & ~i3) - 1;
            int i5 = i4 % 128;
            primaryCounter = i5;
            boolean z1 = i4 % 2 == 0 ? true : z;
            secondaryCounter = ((i5 & 0xe) + (i5 | 0xe) - 1) % 128;
            return z1;
        }
        if (metrics2.height != other.height) {
            int i2 = secondaryCounter;
            int i3 = i2 & 0x17;
            int i4 = i2 | 0x17;
            primaryCounter = ((i3 ^ i4) + ((i3 & i4) << 1)) % 128;
            primaryCounter = (((i2 | 0x2c) << 1) - (i2 ^ 0x2c) - 1) % 128;
            return bool;
        }
        if (metrics2.depth != other.depth) {
            int i2 = secondaryCounter;
            int i3 = i2 & 0x61;
            int i4 = i3 - ~(i2 ^ 0x61 | i3) - 1;
            primaryCounter = i4 % 128;
            return i4 % 2 == 0 ? true : z;
        }
        if (metrics2.margin != other.margin) {
            int i2 = secondaryCounter;
            int i3 = i2 | 0x67;
            int i4 = i3 << 1;
            int i5 = -(~(i2 & 0x67) & i3);
            secondaryCounter = ((primaryCounter = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128) + 93) % 128;
            return bool;
        }
        if (metrics2.padding != other.padding) {
            int i2 = secondaryCounter;
            int i3 = (i2 ^ 0x4d) + ((i2 & 0x4d) << 1);
            primaryCounter = i3 % 128;
            return i3 % 2 == 0 ? true : z;
        }
        if (metrics2.offsetX != other.offsetX) {
            int i2 = primaryCounter;
            secondaryCounter = (i2 + 29) % 128;
            secondaryCounter = (-2 - ~((i2 & 0x22) + (i2 | 0x22))) % 128;
            return bool;
        }
        if (metrics2.offsetY != other.offsetY) {
            int i2 = primaryCounter;
            int i3 = -2 - ~((i2 ^ 0xa) + ((i2 & 0xa) << 1));
            secondaryCounter = i3 % 128;
            return i3 % 2 != 0 ? true : z;
        }
        if (metrics2.radius != other.radius) {
            int i2 = primaryCounter;
            int i3 = i2 & 0x61;
            int i4 = i2 ^ 0x61 | i3;
            secondaryCounter = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
            return bool;
        }
        // All nine fields matched; ((i2 & c | i2 ^ c) << 1) - (i2 ^ c) is i2 + c, so
        // primaryCounter becomes (secondaryCounter + 17) % 128, and an even value throws.
        int i2 = secondaryCounter;
        int i3 = i2 ^ 0x11;
        int i4 = ((i2 & 0x11 | i3) << 1) - i3;
        primaryCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return bool2;
    }

    public final int getDepth() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return ((Integer) dispatch(sm, 1700027824, sm2, MemorySampler.sampleFreeMemory(), sm3, -1700027821, args)).intValue();
    }

    public final int getMargin() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return ((Integer) dispatch(sm, -950447228, sm2, MemorySampler.sampleFreeMemory(), sm3, 950447235, args)).intValue();
    }

    @Override
    public final String toString() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return (String) dispatch(sm, -1064077178, sm2, MemorySampler.sampleFreeMemory(), sm3, 1064077189, args);
    }

    public static Object dispatch(
            int noise1,
            int selector,
            int noise2,
            int noise3,
            int noise4,
            int selectorComplement,
            Object[] args
    ) {
        int notSelector = ~selector;
        int notComplement = ~selectorComplement;
        // ret, ret2 and ret3 are bitwise combinations of selector, selectorComplement and noise1;
        // ret4 adds the selectors to weighted noise values, ret5 squares it, and g mixes them all
        // before being squared into the switch value.
        int ret = ~(notSelector | notComplement | noise1) | ~(selector | selectorComplement | noise1);
        int notNoise1 = ~noise1;
        int ret2 = ~(notComplement | notNoise1) | ~(notComplement | selector);
        int ret3 = ~(noise1 | selectorComplement) | ~(notSelector | notNoise1);
        // Every product here wraps on int overflow, and the switch value relies on that wrapping
        // arithmetic.
        int ret4 = selector + selectorComplement + noise2 + -564018846 * noise4 + 483938512 * noise3;
        int ret5 = ret4 * ret4;
        int g = 1456092922 * selector - 824780772 + 1456095553 * selectorComplement + ret * -877 + ret2 * -1754 + ret3 * 877
                + 1456093799 * noise2 + 578355822 * noise4 + 1098359728 * noise3 + 1868693504 * ret5;
        // Mixed boolean arithmetic: the case taken depends only on the selector pair.
        switch (selector * 1473915126 + 752877568 + selectorComplement * -1516524009 + ret * 996813045 + ret2 * 1993626090
                + ret3 * -996813045 + noise2 * 477102080 + noise4 * 1390411776 + noise3 * 452984832 + ret5 * -1135738880
                + g * g * 2110914560) {
            // Most cases delegate to a private static worker below; cases 5 and 7 read a field
            // inline, and any value not listed falls to the default branch.
            case 1:
                return getRadius(args);
            case 2:
                return getPadding(args);
            case 3:
                return getDepth(args);
            case 4:
                return compareFields(args);
            case 5:
                {
                    Metrics2 metrics2 = (Metrics2) args[0];
                    int i15 = primaryCounter;
                    // 2(i15 | 0x6b) minus (i15 ^ 0x6b) is i15 + 107, since -~-x - 1 is -x;
                    // secondaryCounter gets that mod 128, then primaryCounter gets it plus 0x51,
                    // and this case has no throwing branch.
                    int i16 = (((i15 | 0x6b) << 1) - ~-(i15 & ~0x6b | ~i15 & 0x6b) - 1) % 128;
                    secondaryCounter = i16;
                    int width = metrics2.width;
                    int i17 = i16 ^ 0x51;
                    primaryCounter = (((i16 & 0x51 | i17) << 1) - ~-i17 - 1) % 128;
                    return width;
                }
            case 6:
                return getOffsetY(args);
            case 7:
                {
                    Metrics2 metrics2 = (Metrics2) args[0];
                    int i15 = primaryCounter;
                    int i16 = i15 & 0x4b;
                    int i17 = i15 ^ 0x4b | i16;
                    // (a & c) + (a | c) is a + c, so secondaryCounter is (primaryCounter + 75) %
                    // 128 and primaryCounter then gets that plus 123, mod 128; like case 5 it has
                    // no parity check.
                    int i18 = ((i16 & i17) + (i17 | i16)) % 128;
                    secondaryCounter = i18;
                    int margin = metrics2.margin;
                    int i19 = i18 & 0x7b;
                    int i20 = (i18 | 0x7b) & ~i19;
                    int i21 = i19 << 1;
                    primaryCounter = ((i20 & i21) + (i21 | i20)) % 128;
                    return margin;
                }
            case 8:
                return computeHash(args);
            case 9:
                return getScale(args);
            case 10:
                return getOffsetX(args);
            case 11:
                return toString(args);
            default:
                return getHeight(args);
        }
    }

    public final int getRadius() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        return ((Integer) dispatch(sm, -181819994, sm2, MemorySampler.sampleFreeMemory(), sm3, 181819995, args)).intValue();
    }

    private static Object toString(Object[] args) {
        Metrics2 metrics2 = (Metrics2) args[0];
        int i = secondaryCounter;
        // (i ^ 0x6c) + ((i & 0x6c) << 1) - 1 is secondaryCounter + 107; superToString runs before
        // the parity test, and an even value throws ArithmeticException instead of returning the
        // string.
        int i1 = (i ^ 0x6c) + ((i & 0x6c) << 1) - 1;
        primaryCounter = i1 % 128;
        String obj = metrics2.superToString();
        if (i1 % 2 == 0) {
            throw new ArithmeticException();
        }
        return obj;
    }

    private static Object getOffsetY(Object[] args) {
        Metrics2 metrics2 = (Metrics2) args[0];
        int i = primaryCounter;
        int i1 = i ^ 0x6b;
        int i2 = (i & 0x6b) << 1;
        // secondaryCounter is first set to primaryCounter + 107, because (a & b) + (a | b) adds
        // the xor and the shifted AND, then overwritten with primaryCounter + 47; only that second
        // value decides the throw.
        secondaryCounter = ((i1 & i2) + (i1 | i2)) % 128;
        int offsetY = metrics2.offsetY;
        int i3 = i + 47;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return offsetY;
    }

    public final float getScale() {
        Object[] args = {this};
        int sm = MemorySampler.sampleFreeMemory();
        int sm2 = MemorySampler.sampleFreeMemory();
        int sm3 = MemorySampler.sampleFreeMemory();
        // Unboxes a Float rather than an Integer, matching the float the scale worker returns.
        return ((Float) dispatch(sm, -1823927711, sm2, MemorySampler.sampleFreeMemory(), sm3, 1823927720, args)).floatValue();
    }

    private static Object getHeight(Object[] args) {
        Metrics2 metrics2 = (Metrics2) args[0];
        int i = primaryCounter;
        // (i ^ 0x77) + ((i & 0x77) << 1) is primaryCounter + 119, stored mod 128; an odd sum
        // throws before height is returned.
        int i1 = (i ^ 0x77) + ((i & 0x77) << 1);
        secondaryCounter = i1 % 128;
        int height = metrics2.height;
        if (i1 % 2 != 0) {
            throw null;
        }
        return height;
    }

    private static Object getScale(Object[] args) {
        Metrics2 metrics2 = (Metrics2) args[0];
        // The parity test uses the unreduced sum primaryCounter + 67, which has the same parity as
        // its mod-128 value while the sum stays non-negative.
        int i = primaryCounter + 67;
        int i1 = i % 128;
        secondaryCounter = i1;
        float f = metrics2.scale;
        if (i % 2 != 0) {
            throw null;
        }
        // i2 + i3 is 2(i1 | 0x77) - (i1 ^ 0x77), which is i1 + 119, so primaryCounter advances
        // only after the float has been read.
        int i2 = (i1 | 0x77) << 1;
        int i3 = -(i1 ^ 0x77);
        primaryCounter = ((i2 & i3) + (i2 | i3)) % 128;
        return f;
    }

    private static Object getRadius(Object[] args) {
        Metrics2 metrics2 = (Metrics2) args[0];
        int i = secondaryCounter;
        int i1 = i & 0x65;
        int i2 = i | 0x65;
        // (a & c) ^ (a | c) plus their shifted AND gives a + c, so primaryCounter =
        // (secondaryCounter + 101) % 128; an even sum throws, e.g. 20 gives 121, odd, so radius is
        // returned.
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        primaryCounter = i3 % 128;
        int radius = metrics2.radius;
        if (i3 % 2 == 0) {
            throw null;
        }
        return radius;
    }

    private static Object getOffsetX(Object[] args) {
        Metrics2 metrics2 = (Metrics2) args[0];
        int i = secondaryCounter;
        int i1 = i & 0x11;
        int i2 = i ^ 0x11 | i1;
        // The first write is secondaryCounter + 17; it is replaced at once by secondaryCounter +
        // 67, from 2(i | 0x43) minus i ^ 0x43, and that second value's parity decides the
        // ArithmeticException.
        primaryCounter = (((i1 | i2) << 1) - (i1 ^ i2)) % 128;
        int offsetX = metrics2.offsetX;
        int i3 = i | 0x43;
        int i4 = i3 << 1;
        int i5 = -(~(i & 0x43) & i3);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        primaryCounter = i6 % 128;
        if (i6 % 2 == 0) {
            throw new ArithmeticException();
        }
        return offsetX;
    }

    private static Object getPadding(Object[] args) {
        Metrics2 metrics2 = (Metrics2) args[0];
        int i = primaryCounter;
        int i1 = i & 0xf;
        // (i | 0xf) & ~(i & 0xf) is i ^ 0xf and - ~x - 1 is + x, so i2 = primaryCounter + 15; an
        // odd i2 throws ArithmeticException, then i6 = i3 + 101 and an even i6 throws
        // NullPointerException.
        int i2 = ((i | 0xf) & ~i1) - ~(i1 << 1) - 1;
        int i3 = i2 % 128;
        secondaryCounter = i3;
        int padding = metrics2.padding;
        if (i2 % 2 != 0) {
            throw new ArithmeticException();
        }
        int i4 = i3 & 0x65;
        int i5 = i3 ^ 0x65 | i4;
        int i6 = (i4 & i5) + (i4 | i5);
        primaryCounter = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return padding;
    }

    private String superToString() {
        // Object.toString formats the class name, '@' and the hex of hashCode(), so this calls
        // back into the overridden hashCode, and so into dispatch and computeHash, stepping the
        // counters again.
        return super.toString();
    }

}
