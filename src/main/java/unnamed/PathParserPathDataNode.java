/*
 * Abstract source of android.util.Size values: three methods return a single Size and six return
 * maps from Integer keys to Size. The package-private constructor limits subclasses to this
 * package.
 */
package unnamed;

import java.util.Map;

public abstract class PathParserPathDataNode {

    PathParserPathDataNode() {
    }

    public abstract android.util.Size a();

    public abstract Map<Integer, android.util.Size> b();

    public abstract Map<Integer, android.util.Size> c();

    public abstract android.util.Size d();

    public abstract Map<Integer, android.util.Size> e();

    public abstract Map<Integer, android.util.Size> f();

    public abstract Map<Integer, android.util.Size> g();

    public abstract android.util.Size h();

    public abstract Map<Integer, android.util.Size> i();
}
