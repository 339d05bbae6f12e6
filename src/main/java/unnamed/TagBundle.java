package unnamed;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

public class TagBundle {
    private static final TagBundle EMPTY = new TagBundle(new ArrayMap<>());
    protected final Map<String, Object> map;

    protected TagBundle(Map<String, Object> map) {
        this.map = map;
    }

    public static TagBundle empty() {
        return EMPTY;
    }

    public static TagBundle of(android.util.Pair<String, Object> pair) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put(pair.first, pair.second);
        return new TagBundle(arrayMap);
    }

    public static TagBundle copyOf(TagBundle other) {
        ArrayMap arrayMap = new ArrayMap();
        for (String str : other.map.keySet()) {
            arrayMap.put(str, other.map.get(str));
        }
        return new TagBundle(arrayMap);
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
