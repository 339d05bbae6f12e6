/*
 * Single-method callback that takes a result and may throw setHammerTimeEventTimestamp.
 */
package unnamed;

public interface setSafetyDetectAttestationResult {
  void onResult(getValidUntil se) throws setHammerTimeEventTimestamp;
}
