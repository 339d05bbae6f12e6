/*
 * A CaptureResult that also exposes a CancellationException through getCancellation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

@InterfaceMarker
public interface QualityCriterionResult extends CaptureResult {
    CancellationException getCancellation();
}
