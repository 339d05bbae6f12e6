/*
 * Supplies a ComponentName as a ComponentSource by returning its held field unchanged.
 */
package unnamed;

import android.content.ComponentName;

public final class ComponentNameHolder implements ComponentSource {
    private ComponentName componentName;
    public final ComponentName getComponentName() {
        return this.componentName;
    }
}
