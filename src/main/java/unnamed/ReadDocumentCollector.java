/*
 * Collector whose emit takes each value as a ReadDocumentEvent and runs an NfcStateHandler, built
 * from the held view model, flow and session, through ContextSwitcher.switchTo on the context from
 * ContextProvider.getFallbackResult.
 */
package unnamed;

import kotlin.Unit;

import nl.galtatia.mrtd.model.ReadIDSession;

public final class ReadDocumentCollector implements ReadNFCDocumentUseCaseKt {
    private NfcViewModel stateHolder;
    private com.pelmelin.core.flows.base.Flow flow;
    private ReadIDSession session;

    public ReadDocumentCollector(NfcViewModel stateHolder, com.pelmelin.core.flows.base.Flow flow, ReadIDSession session) {
        this.stateHolder = stateHolder;
        this.flow = flow;
        this.session = session;
    }

    @Override
    public final Object emit(Object value, SuspendContinuation continuation) {
        ReadDocumentEvent event = (ReadDocumentEvent) value;
        Object e = ContextSwitcher.switchTo(ContextProvider.getFallbackResult(), new NfcStateHandler(this.stateHolder, event, this.flow, this.session, null), continuation);
        // Returning the suspension marker lets the caller suspend; any other outcome is reported
        // as Unit.
        return e == SuspendState.COROUTINE_SUSPENDED ? e : Unit.INSTANCE;
    }
}
