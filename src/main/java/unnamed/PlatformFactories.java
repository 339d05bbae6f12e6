/*
 * Supplies the default lists of call-adapter and body-converter factories. The base class gives
 * only an executor-backed adapter and no converters. DefaultPlatform puts a
 * BasicCallAdapterFactory ahead of the executor adapter and adds a BuiltInConverterFactory.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

class PlatformFactories {
    List<? extends CallAdapters.Factory> createReaders(Executor executor) {
        return Collections.singletonList((CallAdapters.Factory)(new ExecutorAdapterFactory(executor)));
    }

    List<? extends BodyConverter.Factory> createProviders() {
        // The shared immutable empty list, cast to the expected element type.
        return (List<? extends BodyConverter.Factory>)Collections.EMPTY_LIST;
    }

    static final class DefaultPlatform extends PlatformFactories {
        @Override
        final List<? extends CallAdapters.Factory> createReaders(Executor executor) {
            // Arrays.asList gives a fixed-size list backed by the array, so entries cannot be
            // added or removed.
            return Arrays.asList(new CallAdapters.Factory[]{new BasicCallAdapterFactory(), new ExecutorAdapterFactory(executor)});
        }

        @Override
        final List<? extends BodyConverter.Factory> createProviders() {
            return Collections.singletonList((BodyConverter.Factory)(new BuiltInConverterFactory()));
        }
    }

}
