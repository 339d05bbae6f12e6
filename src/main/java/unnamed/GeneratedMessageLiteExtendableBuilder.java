/*
 * Reports which WebView package is in use and whether WebView runs in multi-process mode. The
 * package lookup picks a path by platform level: on API 26 and above it is handed to addExtension,
 * and below that it reflectively calls a hidden framework method and turns any reflection failure
 * into a null result. The multi-process query first checks that WebView supports the feature and
 * then asks the provider's boundary object. If the feature is missing it throws the exception
 * built by extensionsSerializedSize.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

public class GeneratedMessageLiteExtendableBuilder {
    private static final Uri WILDCARD_URI = Uri.parse("*");
    private static final Uri EMPTY_URI = Uri.parse("");
    private static boolean sEnforceSizeLimit = true;
    private static final WeakHashMap<WebView, Object> sMultiProcessBuggyWebViews = new WeakHashMap<>();

    public static PackageInfo getCurrentWebViewPackage() {
        PackageInfo packageInfo;
        // The platform check decides which lookup runs, so callers on API 26 and above never reach
        // the reflective path.
        if(Build.VERSION.SDK_INT >= 26) {
            return addExtension.getCurrentWebViewPackage();
        }
        else {
            try {
                packageInfo = GeneratedMessageLiteExtendableBuilder.getLoadedWebViewPackageInfo();
            }
            catch(ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException exception) {
                // Any of the four reflection failures gives null, so callers must treat null as
                // "package unknown".
                packageInfo = null;
            }
            return packageInfo;
        }
    }

    // Older releases expose the loaded package only through the hidden WebViewFactory class.
    private static PackageInfo getLoadedWebViewPackageInfo() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // The null receiver works because getLoadedPackageInfo is invoked as a static method; the
        // result is cast to PackageInfo unchecked.
        Object loaded = Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", null).invoke(null, null);
        return (PackageInfo)loaded;
    }

    public static boolean isMultiProcessEnabled() {
        // The feature must be confirmed before the provider boundary is touched; otherwise the
        // call throws instead of returning false.
        if(extensionsSerializedSize.multiProcessFeature.isSupportedByWebView()) {
            return GeneratedMessageLiteExtendableBuilder.getWebViewProvider().getBoundary().isMultiProcessEnabled();
        }
        throw extensionsSerializedSize.createUnsupportedException();
    }

    /**
     * Reads the provider from the shared static state held by
     * extensionsSerializedSizeAsMessageSet.write.
     */
    private static mergeMessageSetExtensionFromCodedStream getWebViewProvider() {
        return extensionsSerializedSizeAsMessageSet.write.provider;
    }
}
