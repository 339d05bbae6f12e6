/*
 * Immutable size spec returned by createWithCallbacks. It reports the width, height, size map and
 * optional configurer given at creation. invokeCallback later calls the stored callback with a
 * value chosen from the resource that created it.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class setMaxWidthResource$RemoteActionCompatParcelizer implements setHintTextColor {
    private final int width;
    private final int height;
    private final Map<setEndIconTintMode, Integer> sizeMap;
    private final Function1<setStartIconScaleType, Unit> configurer;

    /**
     * Copies of the width and the creating resource, used only by invokeCallback. capturedWidth
     * always equals width.
     */
    final  int capturedWidth;
    final  setMaxWidthResource capturedResource;
    final  Function1<setStartIconDrawable.read, Unit> capturedCallback;

    setMaxWidthResource$RemoteActionCompatParcelizer(int i, int i2, Map<setEndIconTintMode, Integer> map, Function1<? super setStartIconScaleType, Unit> configurer, setMaxWidthResource resource, Function1<? super setStartIconDrawable.read, Unit> callback) {
        super();
        this.capturedWidth = i;
        this.capturedResource = resource;
        this.capturedCallback = (Function1<setStartIconDrawable.read, Unit>) callback;
        this.width = i;
        this.height = i2;
        this.sizeMap = map;
        // May be null, since createWithMap passes no configurer.
        this.configurer = (Function1<setStartIconScaleType, Unit>) configurer;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Map<setEndIconTintMode, Integer> getSizeMap() {
        return this.sizeMap;
    }

    @Override
    public final Function1<setStartIconScaleType, Unit> getConfigurer() {
        return this.configurer;
    }

    @Override
    public final void invokeCallback() {
        // A setWebViewRequestMode resource supplies its own scope object. Any other resource gets
        // a new setStartIconTintMode built from the width and the resource's getPresent value.
        if (this.capturedResource instanceof setWebViewRequestMode) {
            this.capturedCallback.invoke(((setWebViewRequestMode) this.capturedResource).getScope());
            return;
        }
        this.capturedCallback.invoke(new setStartIconTintMode(this.capturedWidth, this.capturedResource.getPresent()));
    }
}
