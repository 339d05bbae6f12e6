/*
 * Tracking contract in which every operation takes a TrackingContext and a name. It covers
 * checking or toggling whether a name is enabled, logging events with string parameter maps,
 * logging a Throwable with parameters, setting a named user property and starting a named trace.
 */
package unnamed;

import java.util.Map;

public interface EventTracker {
    boolean isEnabled(TrackingContext context, String name);

    void logEvent(TrackingContext context, String name, Map<String, String> params);

    void logEventWithParams(TrackingContext context, String name, Map<String, String> params);

    void logException(TrackingContext context, String name, Throwable error, Map<String, String> params);

    void setEnabled(TrackingContext context, String name, boolean enabled);

    void setUserProperty(TrackingContext context, String name, String value);

    void startTrace(TrackingContext context, String name);
}
