/*
 * Creates Typefaces from several font files by calling the platform's android.graphics.FontFamily
 * class through reflection. The static block resolves the class, its no-argument constructor,
 * addFontWeightStyle and Typeface.createFromFamiliesWithDefault once; if any lookup fails, all
 * stay null and isSupported() reports false. Each create method makes a new family, adds every
 * font buffer to it in order, and turns the family into a Typeface, returning null as soon as any
 * step fails.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

class TransportRegistrar extends androidx.core.graphics.TypefaceCompatBaseImpl {
    private static final Class<?> fontFamilyClass;
    private static final Constructor<?> fontFamilyConstructor;
    private static final Method addFontWeightStyleMethod;
    private static final Method createFromFamiliesMethod;

    static {
        Method addFontMethod;
        Method createFamiliesMethod;
        Class<?> familyClass;
        // Starts as null because the catch branch does not assign it, and the final field below
        // needs a value on both paths.
        Constructor<?> constructor = null;
        try {
            Class<?>[] familyArrayType = new Class[1];
            familyClass = Class.forName("android.graphics.FontFamily");
            Constructor<?> lookedUpConstructor = familyClass.getConstructor(new Class[0]);
            Method lookedUpAddMethod = familyClass.getMethod("addFontWeightStyle", new Class[]{ByteBuffer.class, Integer.TYPE, List.class, Integer.TYPE, Boolean.TYPE});
            // Creating a one-element FontFamily array and taking its class yields the FontFamily[]
            // type, which the method lookup needs because the class is only known at run time.
            familyArrayType[0] = Array.newInstance(familyClass, 1).getClass();
            createFamiliesMethod = Typeface.class.getMethod("createFromFamiliesWithDefault", familyArrayType);
            // The locals are filled only after every lookup has succeeded, so a non-null add
            // method means the other three are present too.
            addFontMethod = lookedUpAddMethod;
            constructor = lookedUpConstructor;
        } catch (ClassNotFoundException | NoSuchMethodException unused) {
            addFontMethod = null;
            createFamiliesMethod = null;
            familyClass = null;
        }
        fontFamilyConstructor = constructor;
        fontFamilyClass = familyClass;
        addFontWeightStyleMethod = addFontMethod;
        createFromFamiliesMethod = createFamiliesMethod;
    }

    public static boolean isSupported() {
        return addFontWeightStyleMethod != null;
    }

    /**
     * Needs isSupported() to be true, as the constructor field is null otherwise; a reflection
     * failure while constructing gives null.
     */
    private static Object newFontFamily() {
        try {
            return fontFamilyConstructor.newInstance(new Object[0]);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException unused) {
            return null;
        }
    }

    private static boolean addFontToFamily(Object family, ByteBuffer byteBuffer, int ttcIndex, int weight, boolean italic) {
        try {
            // The List parameter is passed as null; a false result from the platform method, like
            // a reflection error, makes both callers give up with null.
            return ((Boolean) addFontWeightStyleMethod.invoke(family, new Object[]{byteBuffer, Integer.valueOf(ttcIndex), null, Integer.valueOf(weight), Boolean.valueOf(italic)})).booleanValue();
        } catch (IllegalAccessException | InvocationTargetException unused) {
            return false;
        }
    }

    private static Typeface createTypeface(Object family) {
        try {
            // The array is built with Array.newInstance so its runtime type is FontFamily[], and
            // it is wrapped in an Object[] so invoke passes it as the single argument instead of
            // spreading it.
            Object[] objArr = (Object[]) Array.newInstance(fontFamilyClass, 1);
            objArr[0] = family;
            return (Typeface) createFromFamiliesMethod.invoke(null, new Object[]{objArr});
        } catch (IllegalAccessException | InvocationTargetException unused) {
            return null;
        }
    }

    @Override // androidx.core.graphics.TypefaceCompatBaseImpl
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fontInfoArr, int style) {
        ByteBuffer fontBuffer;
        Object newFontFamily = newFontFamily();
        if (newFontFamily == null) {
            return null;
        }
        // Caches each loaded buffer by Uri, so entries that share one file but differ in ttc
        // index, weight or style read it only once.
        LookupMap bufferCache = new LookupMap<>();
        for (FontsContractCompat.FontInfo fontInfo : fontInfoArr) {
            Uri uri = fontInfo.getUri();
            ByteBuffer byteBuffer = (ByteBuffer) bufferCache.get(uri);
            if (byteBuffer == null) {
                fontBuffer = FontBufferLoader.loadFromUri(context, cancellationSignal, uri);
                bufferCache.put(uri, fontBuffer);
            } else {
                fontBuffer = byteBuffer;
            }
            // A failed load or a false result from the add aborts the whole family with null
            // rather than returning a partial Typeface.
            if (fontBuffer == null || !addFontToFamily(newFontFamily, fontBuffer, fontInfo.getTtcIndex(), fontInfo.getWeight(), fontInfo.isItalic())) {
                return null;
            }
        }
        Typeface createTypeface = createTypeface(newFontFamily);
        if (createTypeface == null) {
            return null;
        }
        // The combined family is re-created with the requested style before it is returned.
        return Typeface.create(createTypeface, style);
    }

    @Override // androidx.core.graphics.TypefaceCompatBaseImpl
    public Typeface createFromFontFamilyFilesResourceEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyFilesResourceEntry, Resources resources, int style) {
        Object newFontFamily = newFontFamily();
        if (newFontFamily == null) {
            return null;
        }
        // Unlike the font-info path, each resource is loaded without a cache and the requested
        // style is not applied to the result.
        for (FontResourcesParserCompat.FontFileResourceEntry fontFileResourceEntry : fontFamilyFilesResourceEntry.getEntries()) {
            ByteBuffer buffer = FontBufferLoader.loadFromResource(context, resources, fontFileResourceEntry.getResourceId());
            if (buffer == null || !addFontToFamily(newFontFamily, buffer, fontFileResourceEntry.getTtcIndex(), fontFileResourceEntry.getWeight(), fontFileResourceEntry.isItalic())) {
                return null;
            }
        }
        return createTypeface(newFontFamily);
    }
}
