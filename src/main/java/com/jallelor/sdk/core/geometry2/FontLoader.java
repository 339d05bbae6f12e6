/*
 * Loads Typeface objects from app font resources or from asset files, and applies a typeface to a
 * TextView. The three public methods pack their arguments into an Object array and call dispatch
 * with a fixed constant pair and values from UptimeSampler.sampleUptime. Dispatch computes an
 * operation code from those integers and casts the array slots for the chosen operation. A load
 * that fails is logged under TAG through LogFacade.dispatch and then surfaces as a
 * RuntimeException carrying the same message. Static counters are updated modulo 128 along the
 * way.
 */
package com.jallelor.sdk.core.geometry2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jallelor.sdk.core.flow.ResultCollector;
import com.jallelor.sdk.core.logging.LogFacade;
import com.jallelor.sdk.core.telemetry.UptimeSampler;

public class FontLoader {
    /**
     * Passed as the first entry of the LogFacade argument array, for both failure messages.
     */
    private static final String TAG = "short";

    private static int flowState = 1;
    private static int counterSeed = 119;
    private static int pending = 0;
    private static int flowBackup;

    // Picks the operation from the mixed arguments: 1 loads a font resource, 2 a font asset, else applies a typeface.
    public static Object dispatch(Object[] args, int n, int a1, int a, int a0, int poolKey, int poolId) {
        int mixA = poolId | poolKey | ~a;
        int mixB = ~(~poolId | poolKey) | ~(poolId | a);
        int mixC = ~(a | ~poolKey) | poolId;
        int sum = poolId + poolKey + a0 + -1069702238 * a1 + 1645725337 * n;
        int square = sum * sum;
        int partial = poolId * -999696423 + 1136243370 + -999696423 * poolKey + mixA * 830 + mixB * -830 + mixC * 830
                + -999695593 * a0 + 636963214 * a1 + -1077364033 * n + 980484096 * square;
        // int arithmetic wraps modulo 2^32, so code depends on the exact constants each caller
        // passes; any value other than 1 or 2 falls to the apply branch, which expects a TextView
        // or null and a Typeface.
        int code = poolId * 2084108943 - 1824784384 + poolKey * 2084108943 + mixA * -929364622 + mixB * 929364622
                + mixC * -929364622 + a0 * 1154744320 + a1 * -1977090048 + n * 448004096 + square * 1807155200
                + partial * partial * 1287192576;

        if (code == 1) {
            return loadResourceTypeface((Context) args[0], ((Number) args[1]).intValue());
        } else if (code == 2) {
            return loadAssetTypeface((Context) args[0], (String) args[1]);
        } else {
            final TextView textView = (TextView) args[0];
            final Typeface typeface = (Typeface) args[1];
            flowBackup = (flowState + 1) % 128;
            // A null TextView makes the apply a no-op rather than an exception.
            if (textView != null) {
                flowState = (flowBackup + 13) % 128;
                textView.setTypeface(typeface);
                // The OR keeps the existing paint flags and adds subpixel text positioning: flags
                // 0x01 become 0x81.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                flowState = (flowBackup + 93) % 128;
            }
            flowBackup = (flowState + 47) % 128;
        }

        return null;
    }

    private static android.graphics.Typeface loadAssetTypeface(Context context, String fontName) {
        int state = flowState + 93;
        flowBackup = state % 128;
        // getAssets is called outside the try, so a null context fails here instead of being
        // reported as a missing asset.
        AssetManager assets = context.getAssets();
        try {
            // createFromAsset throws a RuntimeException when the asset cannot be loaded; that case
            // falls through to the log-and-throw code below, whose message includes fontName.
            Typeface typeface = Typeface.createFromAsset(assets, fontName);
            if (state % 2 == 0) {
                flowBackup = (flowState + 105) % 128;
                flowState = (flowBackup + 125) % 128;
                return typeface;
            }
        } catch (RuntimeException e) {
            // reported as a missing asset below
        }
        Object[] args = new Object[]{TAG, "Font asset not found " + fontName};
        int first = ResultCollector.nextRandomSeed();
        int second = ResultCollector.nextRandomSeed();
        int third = ResultCollector.nextRandomSeed();
        LogFacade.dispatch(ResultCollector.nextRandomSeed(), third, 747757435, -747757432, args, first, second);
        throw new RuntimeException("Font asset not found " + fontName);
    }

    private static android.graphics.Typeface loadResourceTypeface(Context context, int resourceId) {
        flowState = (flowBackup + 61) % 128;
        Typeface typeface;
        try {
            // ResourcesCompat.getFont throws Resources.NotFoundException, a RuntimeException, for
            // an unknown id; it is logged and replaced by a RuntimeException with a fixed message.
            typeface = ResourcesCompat.getFont(context, resourceId);
        } catch (RuntimeException e) {
            Object[] args = new Object[]{TAG, "Font resource not found"};
            int first = ResultCollector.nextRandomSeed();
            int second = ResultCollector.nextRandomSeed();
            int third = ResultCollector.nextRandomSeed();
            LogFacade.dispatch(ResultCollector.nextRandomSeed(), third, 747757435, -747757432, args, first, second);
            throw new RuntimeException("Font resource not found");
        }
        int state = flowBackup + 63;
        flowState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        int next = flowState + 85;
        flowBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return typeface;
    }

    /**
     * Accepts a null TextView, in which case nothing is changed.
     */
    public static void applyTypeface(TextView textView, Typeface typeface) {
        Object[] args = new Object[]{textView, typeface};
        int first = UptimeSampler.sampleUptime();
        int second = UptimeSampler.sampleUptime();
        int third = UptimeSampler.sampleUptime();
        dispatch(args, UptimeSampler.sampleUptime(), third, first, second, 2007009333, -2007009333);
    }

    public static Typeface fromResource(Context context, int resourceId) {
        // resourceId is boxed to Integer here, and dispatch reads it back through Number.intValue.
        Object[] args = new Object[]{context, resourceId};
        int first = UptimeSampler.sampleUptime();
        int second = UptimeSampler.sampleUptime();
        int third = UptimeSampler.sampleUptime();
        return (Typeface) dispatch(args, UptimeSampler.sampleUptime(), third, first, second, -1727922583, 1727922584);
    }

    public static Typeface fromAsset(Context context, String assetPath) {
        Object[] args = new Object[]{context, assetPath};
        int first = UptimeSampler.sampleUptime();
        int second = UptimeSampler.sampleUptime();
        int third = UptimeSampler.sampleUptime();
        return (Typeface) dispatch(args, UptimeSampler.sampleUptime(), third, first, second, -1287829886, 1287829888);
    }
}
