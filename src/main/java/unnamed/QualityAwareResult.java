/*
 * A capture result that additionally receives a quality criterion outcome.
 */
package unnamed;

@InternalApi

public interface QualityAwareResult extends CaptureResult {
    void onQualityResult(QualityCriterionResult result);
}
