/*
 * Makes a single pass over the registrar's components and keeps their order in the returned list;
 * components whose name is null are added unchanged.
 */
package unnamed;

import android.os.Trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factories of all named components so that their creation is traced under the
 * component's name.
 */
public final class TracingComponentRegistrar implements GX {

  @Override
  public final List<F<?>> e(ComponentRegistrar registrar) {
    List<F<?>> processed = new ArrayList<>();
    for (F<?> component : registrar.getComponents()) {
      String name = component.c;
      if (name != null) {
        Nl originalFactory = component.e;
        // The finally block ends the section even when the original factory throws, so each
        // beginSection is matched by an endSection on that thread.
        Nl wrappedFactory = container -> {
          try {
            Trace.beginSection(name);
            return originalFactory.e(container);
          } finally {
            Trace.endSection();
          }
        };
        // Six of the seven constructor arguments are taken from the original component; only the
        // factory is replaced.
        component =
            new F<>(
                component.c,
                component.a,
                component.d,
                component.b,
                component.g,
                wrappedFactory,
                component.h);
      }
      processed.add(component);
    }
    return processed;
  }
}
