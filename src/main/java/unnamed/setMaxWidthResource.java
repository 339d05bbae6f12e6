/*
 * Default factories that build a size spec for this resource. Each narrower factory fills in a
 * default and then delegates: createDefault supplies showConnectionError.defaultMap(), and
 * createWithMap supplies a null configurer.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface setMaxWidthResource extends setExpandedHintEnabled{
    static setHintTextColor createDefault(setMaxWidthResource resource, int width, int height, Function1 function1) {
        return resource.createWithMap(width, height, showConnectionError.defaultMap(), function1);
    }

   default setHintTextColor createWithMap(int width, int height, Map<setEndIconTintMode, Integer> map, Function1<? super setStartIconDrawable.read, Unit> function1) {
        return createWithCallbacks(width, height, map, null, function1);
    }

    default setHintTextColor createWithCallbacks(int width, int height, Map<setEndIconTintMode, Integer> map, Function1<? super setStartIconScaleType, Unit> function1, Function1<? super setStartIconDrawable.read, Unit> function12) {
        // Each dimension has to fit into 24 bits.
        if ((width & ~0xffffff) != 0 || (height & ~0xffffff) != 0) {
            // 0xffffff is 16777215. A width of 16777216 sets bit 24 and throws. Any negative value
            // also fails, because its high bits are set.
            throw new IllegalStateException("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        // Passes this as the resource, so invokeCallback later checks the type of this object.
        return new setMaxWidthResource$RemoteActionCompatParcelizer(width, height, map, function1, this, function12);
    }
}
