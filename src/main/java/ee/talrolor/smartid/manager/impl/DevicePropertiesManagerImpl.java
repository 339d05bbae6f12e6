/*
 * Gathers facts about the Android device and writes them into a DeviceProperties object. The facts
 * are the OS release and SDK level, the model, manufacturer, device and product names from Build,
 * the screen height, width and density, and a capability list. fillDeviceProperties is the entry
 * point: it takes the application context from ServiceAccess and calls each public getter in turn,
 * then returns the same object. Screen dimensions come from the real display size, with the window
 * size as a fallback. Two static counters are shared by every method and are rewritten modulo 128
 * on most calls.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import ee.talrolor.smartid.dto.HardwareKeyStoreCapabilitiesReport;
import ee.talrolor.smartid.inter.CoreDeviceProperties;
import ee.talrolor.smartid.inter.DeviceProperties;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.DevicePropertiesManager;
import ee.talrolor.smartid.util.Util;

import java.util.ArrayList;

public class DevicePropertiesManagerImpl implements DevicePropertiesManager {

    /**
     * Static counters shared by all instances and methods. Every update in this class adds a
     * positive constant and keeps the result modulo 128, so both stay in 0..127. The parity of
     * each new sum picks between two branches.
     */
    private static int stateIndex ;
    private static int stateSeed ;

    /**
     * Provides the application context, the properties manager and the hardware keystore tester
     * used by the methods below.
     */
    private final ServiceAccess serviceAccess;

    public DevicePropertiesManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    static {
        stateIndex = 0;
        stateSeed = 1;
    }

    /**
     * Returns the default display's size as WindowManager reports it, or null when the window
     * service is unavailable. getRealScreenSize uses it only as a fallback. Display.getSize may
     * exclude system decoration areas, so it can be smaller than the real size.
     */
    private static Point getWindowSize(Context context) {
        int i = 2 % 2;
        int i2 = stateSeed + 105;
        stateIndex = i2 % 128;
        WindowManager windowManager;
        if (i2 % 2 != 0) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int i3 = 29 / 0;
            if (windowManager == null) {
                int i4 = stateIndex + 111;
                stateSeed = i4 % 128;
                int i5 = i4 % 2;
                return null;
            }
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                int i6 = stateIndex + 111;
                stateSeed = i6 % 128;
                int i7 = i6 % 2;
                return null;
            }
        }
        // getSize fills this point in place rather than returning a new one.
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Reports NFC when the package manager declares FEATURE_NFC, or else when a default NfcAdapter
     * exists. The adapter lookup runs only when the feature flag is absent, so false needs both
     * checks to fail.
     */
    private static boolean hasNfc(Context context) {
        int i = 2 % 2;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            int i2 = stateSeed + 29;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            return true;
        } else if (NfcAdapter.getDefaultAdapter(context) == null) {
            return false;
        } else {
            int i4 = stateIndex + 43;
            stateSeed = i4 % 128;
            int i5 = i4 % 2;
            return true;
        }
    }

    /**
     * Reads the real size of the default display through DisplayManager, which includes system
     * decoration areas. When the display service is null it falls back to getWindowSize, which can
     * itself return null.
     */
    private static Point getRealScreenSize(Context context) {
        int i = 2 % 2;
        int i2 = stateSeed + 125;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            ((Object) null).hashCode();
            throw null;
        }
        DisplayManager displayManager2 = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager2 == null) {
            Point windowSize = getWindowSize(context);
            int i3 = stateSeed + 31;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            return windowSize;
        }
        Point point = new Point();
        displayManager2.getDisplay(Display.DEFAULT_DISPLAY).getRealSize(point);
        return point;
    }

    /**
     * Writes every basic field into the given object and returns that same instance, so a caller
     * passing a subtype keeps its static type. Each screen and capability getter fetches the
     * context from serviceAccess again. The screen fields may be set to null when the display
     * services are unavailable.
     */
    @Override
    public <T extends DeviceProperties> T fillDeviceProperties(T deviceProperties) {
        int i = 2 % 2;
        int i2 = stateSeed + 35;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        deviceProperties.setPlatformVersion(getDeviceBuildVersion());
        deviceProperties.setApiVersion(getDeviceApiVersion());
        deviceProperties.setModelName(getDeviceModel());
        deviceProperties.setManufacturer(getDeviceManufacturer());
        deviceProperties.setDeviceCodeName(getDeviceCodeName());
        deviceProperties.setProductCodeName(getProductCodeName());
        deviceProperties.setScreenHeightPx(getDeviceScreenHeightInPx(serviceAccess.getApplicationContext()));
        deviceProperties.setScreenWidthPx(getDeviceScreenWidthInPx(serviceAccess.getApplicationContext()));
        deviceProperties.setScreenDensity(getDeviceScreenDensityInDpi(serviceAccess.getApplicationContext()));
        deviceProperties.setCapabilityList(getDeviceCapabilityList(serviceAccess.getApplicationContext()));
        // Only CoreDeviceProperties can carry a hardware crypto test report. Other subtypes skip
        // both the flag lookup and the tester call.
        if (deviceProperties instanceof CoreDeviceProperties) {
            int i4 = stateSeed + 115;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            // The double negation leaves the flag as it is. The report is generated only when the
            // properties manager allows hardware keystore testing.
            if (!!serviceAccess.getPropertiesManager().getPropAllowHardwareKeyStoreTesting()) {
                ((CoreDeviceProperties) deviceProperties).setHardwareCryptoTestReport(getHardwareKeyStoreCapabilitiesReport());
            }
        }
        return deviceProperties;
    }

    /**
     * Returns SDK_INT as a decimal string, so API level 33 becomes "33".
     */
    @Override
    public String getDeviceApiVersion() {
        int i = 2 % 2;
        int i2 = stateSeed + 85;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        String valueOf = String.valueOf(Build.VERSION.SDK_INT);
        int i4 = stateIndex + 95;
        stateSeed = i4 % 128;
        int i5 = i4 % 2;
        return valueOf;
    }

    /**
     * Returns the user-visible release string from Build.VERSION.RELEASE, unchanged.
     */
    @Override
    public String getDeviceBuildVersion() {
        int i = 2 % 2;
        int i2 = stateSeed + 55;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        String str = Build.VERSION.RELEASE;
        int i4 = stateSeed + 31;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        return str;
    }

    /**
     * Builds a fresh list on each call in a fixed order: build tags, then each supported ABI
     * except "unknown", then "LTR" or "RTL", then the NFC flag. For example, tags "release-keys",
     * ABIs arm64-v8a and armeabi-v7a, a left-to-right layout and NFC present give [release-keys,
     * arm64-v8a, armeabi-v7a, LTR, NFC_supported].
     */
    @Override
    public ArrayList<String> getDeviceCapabilityList(Context context) {
        int i = 2 % 2;
        ArrayList<String> arrayList = new ArrayList<>();
        addBuildTags(arrayList);
        addAbiList(arrayList);
        addLayoutDirection(context, arrayList);
        addNfcCapability(context, arrayList);
        int i2 = stateSeed + 39;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return arrayList;
    }

    /**
     * Returns Build.DEVICE as it is.
     */
    @Override
    public String getDeviceCodeName() {
        int i = 2 % 2;
        int i2 = stateIndex + 69;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        String str = Build.DEVICE;
        if (i3 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Returns Build.MANUFACTURER as it is.
     */
    @Override
    public String getDeviceManufacturer() {
        int i = 2 % 2;
        int i2 = stateSeed + 123;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        String str = Build.MANUFACTURER;
        int i4 = stateSeed + 119;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        return str;
    }

    /**
     * Returns Build.MODEL as it is.
     */
    @Override
    public String getDeviceModel() {
        int i = 2 % 2;
        int i2 = stateSeed + 3;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        String str = Build.MODEL;
        int i4 = stateSeed + 105;
        stateIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Reads densityDpi from the default display's metrics and returns it as a decimal string such
     * as "420". Returns null when the window service is unavailable.
     */
    @Override
    public String getDeviceScreenDensityInDpi(Context context) {
        int i = 2 % 2;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            int i2 = stateSeed + 53;
            int i3 = i2 % 128;
            stateIndex = i3;
            if (i2 % 2 != 0) {
                int i4 = 96 / 0;
            }
            int i5 = i3 + 83;
            stateSeed = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return null;
        }
        // getMetrics fills the DisplayMetrics created above in place.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return String.valueOf(displayMetrics.densityDpi);
    }

    /**
     * Takes the larger of the two screen dimensions, so the result does not depend on orientation.
     * A landscape size of (2400, 1080) still gives "2400". Returns null when no size could be
     * read.
     */
    @Override
    public String getDeviceScreenHeightInPx(Context context) {
        int i = 2 % 2;
        int i2 = stateIndex + 17;
        stateSeed = i2 % 128;
        if (i2 % 2 == 0) {
            getScreenSize(context);
            ((Object) null).hashCode();
            throw null;
        }
        Point screenSize = getScreenSize(context);
        if (screenSize == null) {
            return null;
        }
        String valueOf = String.valueOf(Math.max(screenSize.x, screenSize.y));
        int i3 = stateIndex + 53;
        stateSeed = i3 % 128;
        int i4 = i3 % 2;
        return valueOf;
    }

    /**
     * Takes the smaller of the two screen dimensions, so both (1080, 2400) and (2400, 1080) give
     * "1080". Returns null when no size could be read.
     */
    @Override
    public String getDeviceScreenWidthInPx(Context context) {
        int i = 2 % 2;
        int i2 = stateSeed + 17;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        Point screenSize = getScreenSize(context);
        if (screenSize == null) {
            int i4 = stateSeed + 79;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            return null;
        }
        return String.valueOf(Math.min(screenSize.x, screenSize.y));
    }

    /**
     * Delegates to the tester from serviceAccess on every call. Nothing is cached here, so
     * repeated calls ask the tester again.
     */
    @Override
    public HardwareKeyStoreCapabilitiesReport getHardwareKeyStoreCapabilitiesReport() {
        int i = 2 % 2;
        int i2 = stateIndex + 7;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        HardwareKeyStoreCapabilitiesReport hardwareKeyStoreCapabilitiesReport = this.serviceAccess.getHardwareKeyStoreCapabilitiesTester().getHardwareKeyStoreCapabilitiesReport();
        int i4 = stateSeed + 31;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        return hardwareKeyStoreCapabilitiesReport;
    }

    /**
     * Returns Build.PRODUCT as it is.
     */
    @Override
    public String getProductCodeName() {
        int i = 2 % 2;
        int i2 = stateIndex + 83;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        String str = Build.PRODUCT;
        if (i3 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Shared source for both the height and the width getters. It returns the real display size,
     * or the window size when DisplayManager is missing, or null.
     */
    private static Point getScreenSize(Context context) {
        int i = 2 % 2;
        int i2 = stateIndex + 29;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        Point realScreenSize = getRealScreenSize(context);
        int i4 = stateIndex + 23;
        stateSeed = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 73 / 0;
        }
        return realScreenSize;
    }

    /**
     * Appends Build.TAGS as a single entry, without splitting it even when it holds several
     * comma-separated tags.
     */
    private static void addBuildTags(ArrayList arrayList) {
        int i = 2 % 2;
        int i2 = stateIndex + 117;
        stateSeed = i2 % 128;
        if (i2 % 2 == 0) {
            arrayList.add(Build.TAGS);
            throw null;
        }
        arrayList.add(Build.TAGS);
        int i3 = stateIndex + 115;
        stateSeed = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Only LAYOUT_DIRECTION_LTR maps to "LTR". Any other configured direction is recorded as
     * "RTL".
     */
    private static void addLayoutDirection(Context context, ArrayList arrayList) {
        String str;
        int i = 2 % 2;
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
            int i2 = stateIndex + 3;
            stateSeed = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            str = "LTR";
        } else {
            int i3 = stateIndex + 125;
            stateSeed = i3 % 128;
            int i4 = i3 % 2;
            str = "RTL";
        }
        arrayList.add(str);
    }

    /**
     * Prefers Build.SUPPORTED_ABIS and falls back to the legacy CPU_ABI and CPU_ABI2 pair only
     * when that array is null. Entries equal to "unknown", ignoring case, are dropped, so a
     * fallback pair of "armeabi-v7a" and "unknown" adds only "armeabi-v7a". Duplicates are kept.
     */
    private static void addAbiList(ArrayList arrayList) {
        int i = 2 % 2;
        String[] strArr = Build.SUPPORTED_ABIS;
        if (strArr == null) {
            strArr = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        int length = strArr.length;
        int i2 = stateIndex + 9;
        stateSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 5 / 4;
        }
        for (int i4 = 0; i4 < length; i4++) {
            int i5 = stateSeed + 115;
            stateIndex = i5 % 128;
            String str;
            if (i5 % 2 != 0) {
                str = strArr[i4];
                boolean equalsIgnoreCase = Util.equalsIgnoreCase("unknown", str);
                int i6 = 71 / 0;
                if (equalsIgnoreCase) {
                    continue;
                }
            } else {
                str = strArr[i4];
                if (Util.equalsIgnoreCase("unknown", str)) {
                    continue;
                }
            }
            arrayList.add(str);
        }
    }

    /**
     * Appends exactly one of "NFC_supported" or "NFC_unsupported", based on hasNfc.
     */
    private static void addNfcCapability(Context context, ArrayList arrayList) {
        int i = 2 % 2;
        int i2 = stateIndex + 123;
        stateSeed = i2 % 128;
        if (i2 % 2 == 0) {
            hasNfc(context);
            ((Object) null).hashCode();
            throw null;
        }
        arrayList.add(hasNfc(context) ? "NFC_supported" : "NFC_unsupported");
        int i3 = stateSeed + 21;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }
}
