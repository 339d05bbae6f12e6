package unnamed;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

public class ResourcesCompatFontCallback {
    private static final ResourcesCompatFontCallback EMPTY = new ResourcesCompatFontCallback(new ArrayMap<>());
    protected final Map<String, Object> map;

    protected ResourcesCompatFontCallback(Map<String, Object> map) {
        this.map = map;
    }

    public static ResourcesCompatFontCallback empty() {
        return EMPTY;
    }

    public static ResourcesCompatFontCallback of(android.util.Pair<String, Object> pair) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put((String) pair.first, pair.second);
        return new ResourcesCompatFontCallback(arrayMap);
    }

    public static ResourcesCompatFontCallback copyOf(ResourcesCompatFontCallback immutableCaptureRequestOptions) {
        ArrayMap arrayMap = new ArrayMap();
        for (String str : immutableCaptureRequestOptions.map.keySet()) {
            arrayMap.put(str, immutableCaptureRequestOptions.map.get(str));
        }
        return new ResourcesCompatFontCallback(arrayMap);
    }

    public final Object get(String str) {
        return map.get(str);
    }

    public final Set<String> keys() {
        return map.keySet();
    }

    @Override
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
