/*
 * Wraps one safe-browsing response that may be held in either of two forms: the framework
 * SafeBrowsingResponse or a support-library boundary proxy. Each constructor fills exactly one
 * form. showInterstitial picks the framework path if that feature is supported, otherwise the
 * WebView path. Whichever form is missing is converted on first use and cached in its field for
 * later calls. If neither path supports the feature, it throws the exception built by
 * extensionsSerializedSize.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

public final class GeneratedMessageLiteExtendableMessage extends toBuilder {
    /**
     * Set directly by the framework constructor, or filled on the first framework-path call when
     * the object was built from a handler.
     */
    private SafeBrowsingResponse frameworkResponse;
    /**
     * Typed proxy over an InvocationHandler; it stays null for framework-built objects until the
     * WebView path first needs it.
     */
    private SafeBrowsingResponseBoundaryInterface supportResponse;

    public GeneratedMessageLiteExtendableMessage(InvocationHandler invocationHandler) {
        // createProxy turns the raw handler into a typed SafeBrowsingResponseBoundaryInterface, so
        // later calls are typed method calls.
        this.supportResponse = getLastCloneDetectionTimestampMillis.createProxy(SafeBrowsingResponseBoundaryInterface.class, invocationHandler);
    }

    public GeneratedMessageLiteExtendableMessage(SafeBrowsingResponse safeBrowsingResponse) {
        this.frameworkResponse = safeBrowsingResponse;
    }

    @Override  // unnamed.toBuilder
    public final void showInterstitial(boolean proceed) {
        ensureExtensionsAreMutable feature = extensionsSerializedSize.showInterstitialFeature;
        // The framework path is tested first, so when both paths are supported the framework
        // response is the one used.
        if(feature.isSupportedByFramework()) {
            // Lazily convert the support-library response into the framework one.
            if(this.frameworkResponse == null) {
                this.frameworkResponse = extensionsSerializedSizeAsMessageSet.IconCompatParcelizer.converter.handlerToSafeBrowsingResponse(Proxy.getInvocationHandler(this.supportResponse));
            }
            getExtension.showInterstitial(this.frameworkResponse, proceed);
            return;
        }
        // This branch is reached only when the framework lacks the feature; its conversion runs
        // the opposite way to the one above.
        if(feature.isSupportedByWebView()) {
            // Lazily convert the framework response into the support-library one.
            if(this.supportResponse == null) {
                this.supportResponse = getLastCloneDetectionTimestampMillis.createProxy(SafeBrowsingResponseBoundaryInterface.class, extensionsSerializedSizeAsMessageSet.IconCompatParcelizer.converter.safeBrowsingResponseToHandler(this.frameworkResponse));
            }
            this.supportResponse.showInterstitial(proceed);
            return;
        }
        // Neither side supports the feature, so no response form can act on the request.
        throw extensionsSerializedSize.createUnsupportedException();
    }
}
