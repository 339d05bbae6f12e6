/*
 * Kotlin zero-argument function that hands host.source to SummaryFactory.create on every invoke;
 * no result is cached between calls.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SummarySupplier implements Function0 {
    private SummaryHost host;

    public SummarySupplier(SummaryHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        SummaryHost host = this.host;
        SummaryFactory factory = SummaryFactory.INSTANCE;
        return SummaryFactory.create(host.source);
    }
}
