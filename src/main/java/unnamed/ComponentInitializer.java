package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Creates a component from a context; {@link #dependencies()} lists the initializers this one depends on.
 *
 * @param <T> the type of the created component.
 */
public interface ComponentInitializer<T> {
    /**
     * Entries are initializer classes, not instances.
     */
    List<Class<? extends ComponentInitializer<?>>> dependencies();

    /**
     * Builds the component from the application context.
     */
    T create(Context applicationContext);
}
