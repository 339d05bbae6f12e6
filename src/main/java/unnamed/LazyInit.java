/*
 * Builds a ColorStateList from a selector XML resource. The public a loads the XML and turns any
 * failure into null. The first d skips to the root start tag, c requires that root to be a
 * selector, and the private d walks its item children, collecting one state set and one color per
 * item. Each item's color comes either from a plain color value or from a nested selector's
 * default color, and a() then adjusts it by an alpha multiplier and an optional target lightness.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LazyInit {
    /**
     * Any exception, such as a missing resource or malformed XML, is swallowed and reported as
     * null, so callers must handle a null result.
     */
    public static ColorStateList a(Resources resources, int resId, Resources.Theme theme) {
        try {
            return d(resources, resources.getXml(resId), theme);
        } catch (Exception unused) {
            return null;
        }
    }

    public static ColorStateList d(Resources resources, XmlPullParser xmlPullParser, Resources.Theme theme) throws XmlPullParserException, IOException {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlPullParser);
        int next;
        // In XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT, so text and comments before the
        // root element are skipped.
        do {
            next = xmlPullParser.next();
        } while (next != 2 && next != 1);
        if (next == 2) {
            return c(resources, xmlPullParser, asAttributeSet, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    public static ColorStateList c(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        String name = xmlPullParser.getName();
        // Only a root named selector is accepted, and the error message begins with the parser
        // position so the bad tag can be located.
        if (!name.equals("selector")) {
            StringBuilder message = new StringBuilder().append(xmlPullParser.getPositionDescription()).append(": invalid color state list tag ").append(name);
            throw new XmlPullParserException(message.toString());
        }
        return d(resources, xmlPullParser, attributeSet, theme);
    }

    private static ColorStateList d(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        // Items must sit exactly one level below the selector. Deeper tags are ignored, and the
        // loop ends when an end tag takes the depth back under this value.
        int innerDepth = xmlPullParser.getDepth() + 1;
        // Both arrays start with room for 20 items and grow in step, and count tracks how many
        // slots are filled.
        int[][] stateSpecs = new int[20][];
        int count = 0;
        int[] colors = new int[20];
        while (true) {
            int next = xmlPullParser.next();
            if (next != 1) {
                int depth = xmlPullParser.getDepth();
                // 3 is END_TAG, so an end tag shallower than the items closes the selector.
                // END_DOCUMENT (1) also ends the loop through the else branch.
                if (depth < innerDepth && next == 3) {
                    break;
                } else if (next == 2 && depth <= innerDepth && xmlPullParser.getName().equals("item")) {
                    TypedArray obtainAttributes = d(resources, theme, attributeSet, ForOverride.RemoteActionCompatParcelizer.b);
                    // The result is -1 when the color attribute is not a resource reference, for
                    // example when a literal color is written inline.
                    int resourceId = obtainAttributes.getResourceId(ForOverride.RemoteActionCompatParcelizer.d, -1);
                    int baseColor;
                    // A reference that does not resolve to a plain color value is parsed as a
                    // nested selector, and that selector's default color is used.
                    if (resourceId != -1 && !d(resources, resourceId)) {
                        try {
                            baseColor = d(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception unused) {
                            baseColor = obtainAttributes.getColor(ForOverride.RemoteActionCompatParcelizer.d, -65281);
                        }
                    } else {
                        baseColor = obtainAttributes.getColor(ForOverride.RemoteActionCompatParcelizer.d, -65281);
                    }
                    float alpha = 1.0f;
                    // The alpha multiplier is read from index e if that index is set, otherwise
                    // from index c. It defaults to 1.0, which leaves the alpha unchanged.
                    if (obtainAttributes.hasValue(ForOverride.RemoteActionCompatParcelizer.e)) {
                        alpha = obtainAttributes.getFloat(ForOverride.RemoteActionCompatParcelizer.e, 1.0f);
                    } else if (obtainAttributes.hasValue(ForOverride.RemoteActionCompatParcelizer.c)) {
                        alpha = obtainAttributes.getFloat(ForOverride.RemoteActionCompatParcelizer.c, 1.0f);
                    }
                    // -1 means no target lightness, because a() applies lStar only when it lies
                    // within 0 to 100. Which index is read depends on the API level and on whether
                    // index 2 holds a value.
                    float lStar = -1.0f;
                    if (Build.VERSION.SDK_INT >= 31) {
                        int lStarIndex = ForOverride.RemoteActionCompatParcelizer.a;
                        if (obtainAttributes.hasValue(2)) {
                            lStar = obtainAttributes.getFloat(ForOverride.RemoteActionCompatParcelizer.a, -1.0f);
                        } else {
                            lStar = obtainAttributes.getFloat(ForOverride.RemoteActionCompatParcelizer.h, -1.0f);
                        }
                    } else {
                        lStar = obtainAttributes.getFloat(ForOverride.RemoteActionCompatParcelizer.h, -1.0f);
                    }
                    obtainAttributes.recycle();
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] stateSet = new int[attributeCount];
                    int stateCount = 0;
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(index);
                        // The two numeric attribute ids and the alpha and lStar attributes are
                        // left out; every other attribute becomes a state entry.
                        if (!(attributeNameResource == 16843173 || attributeNameResource == 16843551 || attributeNameResource == com.smart_id.R.attr.alpha || attributeNameResource == com.smart_id.R.attr.lStar)) {
                            if (!attributeSet.getAttributeBooleanValue(index, false)) {
                                // An attribute set to false is stored negated and means the state
                                // must be absent. For example, state_pressed="true" with
                                // state_enabled="false" yields [pressed id, -enabled id].
                                attributeNameResource = -attributeNameResource;
                            }
                            stateSet[stateCount] = attributeNameResource;
                            stateCount++;
                        }
                    }
                    int[] trimStateSet = StateSet.trimStateSet(stateSet, stateCount);
                    int compositeColor = a(baseColor, alpha, lStar);
                    int length = colors.length;
                    int newCount = count + 1;
                    if (newCount > length) {
                        // A small array grows to 8 slots, otherwise the size doubles. From the
                        // initial 20, the 21st item (count 20) grows the arrays to 40.
                        int[] grownColors = new int[(count <= 4 ? 8 : count << 1)];
                        System.arraycopy(colors, 0, grownColors, 0, count);
                        colors = grownColors;
                    }
                    colors[count] = compositeColor;
                    if (newCount > stateSpecs.length) {
                        stateSpecs = (int[][]) Arrays.copyOf(stateSpecs, (count <= 4 ? 8 : count << 1));
                    }
                    stateSpecs[count] = trimStateSet;
                    count = newCount;
                }
            } else {
                break;
            }
        }
        // The results are copied into arrays of exactly count entries, so a selector with no items
        // gives a list with no entries.
        int[] resultColors = new int[count];
        int[][] resultSpecs = new int[count][];
        System.arraycopy(colors, 0, resultColors, 0, count);
        System.arraycopy(stateSpecs, 0, resultSpecs, 0, count);
        return new ColorStateList(resultSpecs, resultColors);
    }

    /**
     * Resolves the resource through its references and reports whether the final type code lies in
     * 28 to 31. The caller treats true as a plain color instead of parsing selector XML.
     */
    private static boolean d(Resources resources, int resId) {
        TypedValue obtainTypedValue = c();
        resources.getValue(resId, obtainTypedValue, true);
        return obtainTypedValue.type >= 28 && obtainTypedValue.type <= 31;
    }

    /**
     * One TypedValue per thread is reused across calls, which avoids an allocation per call
     * without sharing an instance between threads.
     */
    private static final ThreadLocal<TypedValue> d = new ThreadLocal<>();

    private static TypedValue c() {
        ThreadLocal<TypedValue> threadLocal = d;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        return typedValue;
    }

    private static TypedArray d(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        // Without a theme, attributes are read unstyled, so references to theme attributes are not
        // applied. With a theme, no default style attribute or resource is used.
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, attrs);
        }
        return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Returns the color with its alpha scaled by alphaMod and, when lStar is in 0..100, with its
     * RGB replaced by a color of that lightness.
     */
    private static int a(int color, float alphaMod, float lStar) {
        boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
        // When the alpha is unchanged and there is no lightness target, the input is returned
        // untouched, including its own alpha.
        if (alphaMod == 1.0F && !hasLStar) {
            return color;
        }
        // The alpha is scaled, rounded half up and clamped to 0..255. For example, alpha 255 with
        // alphaMod 0.5 gives (int)(127.5 + 0.5) = 128.
        int alpha = (int) (Color.alpha(color) * alphaMod + 0.5F);
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 255) {
            alpha = 255;
        }
        if (hasLStar) {
            SuppressPackageLocation location = SuppressPackageLocation.c(color);
            float hue = location.b;
            float chroma = location.a;
            FirebaseCommonRegistrar registrar = FirebaseCommonRegistrar.e;
            // A near-gray input (chroma below 1), or a target that rounds to 0 or 100, skips the
            // search and uses UnlockMethod.e(lStar) directly.
            if (!(chroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                float clampedHue;
                if (hue < 0.0F) {
                    clampedHue = 0.0F;
                } else {
                    clampedHue = Math.min(360.0F, hue);
                }
                // Bisects the chroma, and for each chroma the tone, looking for a color of the requested lightness.
                float lowChroma = 0.0F;
                boolean firstPass = true;
                SuppressPackageLocation best = null;
                float targetChroma = chroma;
                while (Math.abs(lowChroma - chroma) >= 0.4F) {
                    float bestDelta = 1000.0F;
                    float lowTone = 0.0F;
                    float highTone = 100.0F;
                    float bestDistance = 1000.0F;
                    SuppressPackageLocation candidate = null;
                    // Bisects the tone over 0..100 until the range is within 0.01. The search
                    // moves up when the computed lightness is below lStar and down otherwise.
                    while (Math.abs(lowTone - highTone) > 0.01F) {
                        float tone = (highTone - lowTone) / 2.0F + lowTone;
                        int argb = SuppressPackageLocation.d(tone, targetChroma, clampedHue, FirebaseCommonRegistrar.e)
                                .a(FirebaseCommonRegistrar.e);
                        float lightness = UnlockMethod.b(argb);
                        float delta = Math.abs(lStar - lightness);
                        // A tone counts only if its lightness is within 0.2 of lStar and its
                        // distance from a reference rebuilt at the requested hue is at most 1. The
                        // last tone that qualifies is kept.
                        if (delta < 0.2F) {
                            SuppressPackageLocation found = SuppressPackageLocation.c(argb);
                            SuppressPackageLocation reference = SuppressPackageLocation.d(found.c, found.a, clampedHue,
                                    FirebaseCommonRegistrar.e);
                            float diffF = found.f - reference.f;
                            float diffE = found.e - reference.e;
                            float diffD = found.d - reference.d;
                            float distance = (float) (Math.pow(Math.sqrt(diffF * diffF + diffE * diffE + diffD * diffD), 0.63) * 1.41);
                            if (distance <= 1.0F) {
                                candidate = found;
                                bestDistance = distance;
                                bestDelta = delta;
                            }
                        }
                        if (bestDelta == 0.0F && bestDistance == 0.0F) {
                            break;
                        }
                        if (lightness < lStar) {
                            lowTone = tone;
                        } else {
                            highTone = tone;
                        }
                    }
                    // The first pass uses the full input chroma and returns at once on a match.
                    // Later passes bisect the chroma, raising the lower bound on a match and
                    // lowering the upper bound on a miss. For example, 40 fails, 20 matches, 30 is
                    // tried next, and so on until the gap is under 0.4.
                    if (firstPass) {
                        if (candidate != null) {
                            color = candidate.a(registrar);
                            return color & 0xffffff | alpha << 24;
                        }
                        targetChroma = (chroma - lowChroma) / 2.0F + lowChroma;
                        firstPass = false;
                    } else {
                        if (candidate == null) {
                            chroma = targetChroma;
                        } else {
                            lowChroma = targetChroma;
                            best = candidate;
                        }
                        targetChroma = (chroma - lowChroma) / 2.0F + lowChroma;
                    }
                }
                // If no chroma level produced a match, the color falls back to
                // UnlockMethod.e(lStar).
                if (best != null) {
                    color = best.a(registrar);
                } else {
                    color = UnlockMethod.e(lStar);
                }
            } else {
                color = UnlockMethod.e(lStar);
            }
        }
        // The low 24 bits keep the RGB and the scaled alpha goes into the top byte, so RGB
        // 0x112233 with alpha 128 gives 0x80112233.
        return color & 0xffffff | alpha << 24;
    }
}
