/*
 * Marker type for reasons that describe a failure, extending Reason.
 */
package unnamed

interface FailureReason : Reason
