/*
 * Result callback bound to a ResponseHeader. A delivered result either starts the header's
 * fallback or is reported and passed to handleResult. Success is reported as
 * DataBufferRef.SUCCESS.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class SafeParcelReaderParseException extends readChar {

    public SafeParcelReaderParseException(ResponseHeader header, int i, Bundle bundle) {
        // A null header fails here, before the field is assigned.
        super(Objects.requireNonNull(header), i, bundle);
        this.header = header;
    }

    @Override
    protected final void deliverResult(DataBufferRef dataBufferRef) {
        ResponseHeader header = this.header;
        // The fallback runs only when it is both enabled and available. In that case the result is
        // neither reported nor handled.
        if (header.isFallbackEnabled() && header.hasFallback()) {
            header.startFallback(16);
        } else {
            header.reporter.report(dataBufferRef);
            header.handleResult(dataBufferRef);
        }
    }

    @Override
    protected final boolean deliverSuccess() {
        this.header.reporter.report(DataBufferRef.SUCCESS);
        return true;
    }

    final ResponseHeader header;

}
