/*
 * Thin adapter around a WebkitToCompatConverterBoundaryInterface that translates framework webkit
 * objects to InvocationHandlers and back. It also wraps WebSettings in a typed boundary proxy. It
 * keeps no state beyond the converter given at construction.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class GeneratedMessageLiteExtendableMessageExtensionWriter {
    /**
     * Set once in the constructor; every method delegates to it.
     */
    private final WebkitToCompatConverterBoundaryInterface converter;

    public GeneratedMessageLiteExtendableMessageExtensionWriter(WebkitToCompatConverterBoundaryInterface converter) {
        this.converter = converter;
    }

    public mergeMessageSetExtensionFromBytes createSettingsAdapter(WebSettings webSettings) {
        // The converted settings handler is wrapped in a WebSettingsBoundaryInterface proxy and
        // then in mergeMessageSetExtensionFromBytes.
        return new mergeMessageSetExtensionFromBytes(getLastCloneDetectionTimestampMillis.createProxy(WebSettingsBoundaryInterface.class, this.converter.convertSettings(webSettings)));
    }

    public InvocationHandler webResourceErrorToHandler(WebResourceError webResourceError) {
        return this.converter.convertWebResourceError(webResourceError);
    }

    public WebResourceError handlerToWebResourceError(InvocationHandler invocationHandler) {
        // The same converter method name serves both directions, with the overload chosen by
        // argument type; a returned object of another type would throw ClassCastException here.
        return (WebResourceError)this.converter.convertWebResourceError(invocationHandler);
    }

    public InvocationHandler safeBrowsingResponseToHandler(SafeBrowsingResponse safeBrowsingResponse) {
        return this.converter.convertSafeBrowsingResponse(safeBrowsingResponse);
    }

    public SafeBrowsingResponse handlerToSafeBrowsingResponse(InvocationHandler invocationHandler) {
        // Reverse of safeBrowsingResponseToHandler; the cast to SafeBrowsingResponse throws
        // ClassCastException on any other returned type.
        return (SafeBrowsingResponse)this.converter.convertSafeBrowsingResponse(invocationHandler);
    }
}
