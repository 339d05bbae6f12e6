/*
 * Builds a new ProcessInfoHolder on every get, using the context and settings its two providers
 * return at that moment; nothing is cached between calls.
 */
package unnamed;

import android.content.Context;

public final class ProcessInfoHolderFactory implements ObjectFactory {
    private final DependencySource<Context> contextProvider;
    private final DependencySource<AppSettings> settingsProvider;

    public ProcessInfoHolderFactory(DependencySource<Context> provider, DependencySource<AppSettings> provider2) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public final Object get() {
        return new ProcessInfoHolder(this.contextProvider.get(), this.settingsProvider.get());
    }
}
